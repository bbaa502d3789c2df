/*
 * A footer view for load-more lists that shows one of five states, each with its own child
 * inflated lazily from a ViewStub the first time that state is entered. setState funnels into
 * updateState, which hides the other states' children, shows the chosen one and toggles the whole
 * footer; Normal hides everything. The state field is the only record of the current state, and
 * FooterHelper reads it through getState.
 */
package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalor.sports.service.R;

/**
 * 封装了RecyclerView加载更多尾部的常见状态
 */

public class RecyclerViewFooter extends RelativeLayout {

    /**
     * Holds what View.inflate returns when given this as root, which is this footer itself. Its
     * visibility therefore hides or shows the whole footer.
     */
    private View footerLayout;
    private LinearLayout loadingContainer;
    /**
     * Each state child stays null until its state is first entered. After ViewStub.inflate the
     * stub leaves the hierarchy, so the child is found again through the cached field, not through
     * a second lookup of the stub id.
     */
    private View loadingView;
    private View endView;
    private View noContentView;
    private View networkErrorView;

    public RecyclerViewFooter(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Normal means no footer content; each of the other four maps to one lazily inflated child.
     */
    public enum FooterState {
        Normal, TheEnd, Loading, NetWorkError, NoContent
    }

    /**
     * Starts as Normal, which is also the value updateState compares against on its first call.
     */
    protected FooterState state = FooterState.Normal;

    public void init(Context context) {
        footerLayout = inflate(context, R.layout.layout_recyclerview_footer, this);
        loadingContainer = footerLayout.findViewById(R.id.loading_view);
        setOnClickListener(null);
        updateState(FooterState.Normal, true);
    }

    public FooterState getState() {
        return state;
    }

    /**
     * Always passes isVisible true, so the chosen state's child is shown.
     */
    public void setState(FooterState state) {
        updateState(state, true);
    }

    /**
     * Returns at once when the requested state equals the current one, so repeating a state
     * neither reinflates nor reapplies isVisible. isVisible governs only the state's own child:
     * for example, Loading with false shows the footer but keeps the loading child hidden.
     */
    public void updateState(FooterState state, boolean isVisible) {
        if (this.state == state) {
            return;
        }
        this.state = state;

        switch (state) {
            case Normal:
                this.setOnClickListener(null);
                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }
                if (null != this.endView) {
                    this.endView.setVisibility(View.GONE);
                }
                if (null != this.networkErrorView) {
                    this.networkErrorView.setVisibility(View.GONE);
                }
                if (null != this.noContentView) {
                    this.noContentView.setVisibility(View.GONE);
                }
                // Normal hides the footer root itself, not just its children.
                footerLayout.setVisibility(GONE);
                break;
            case Loading:
                footerLayout.setVisibility(VISIBLE);
                this.setOnClickListener(null);
                if (null != this.endView) {
                    this.endView.setVisibility(View.GONE);
                }
                if (null != this.networkErrorView) {
                    this.networkErrorView.setVisibility(View.GONE);
                }
                if (null != this.noContentView) {
                    this.noContentView.setVisibility(View.GONE);
                }
                if (null == loadingView) {
                    // The first entry into Loading inflates the stub, and the inflated child
                    // starts out visible. Later entries just show the cached child again.
                    loadingView = ((ViewStub) findViewById(R.id.loading_viewstub)).inflate();
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            case TheEnd:
                footerLayout.setVisibility(VISIBLE);
                this.setOnClickListener(null);
                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }
                if (null != this.networkErrorView) {
                    this.networkErrorView.setVisibility(View.GONE);
                }
                if (null != this.noContentView) {
                    this.noContentView.setVisibility(View.GONE);
                }
                if (null == this.endView) {
                    this.endView = ((ViewStub) findViewById(R.id.end_viewstub)).inflate();
                } else {
                    this.endView.setVisibility(View.VISIBLE);
                }
                this.endView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            // Unlike the other branches, NetWorkError leaves the click listener in place, so a
            // retry listener attached by the caller survives the state change.
            case NetWorkError:
                footerLayout.setVisibility(VISIBLE);

                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }
                if (null != endView) {
                    endView.setVisibility(View.GONE);
                }
                if (null != noContentView) {
                    noContentView.setVisibility(View.GONE);
                }
                if (null == networkErrorView) {
                    networkErrorView = ((ViewStub) findViewById(R.id.network_error_viewstub)).inflate();
                } else {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
                networkErrorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            case NoContent:
                footerLayout.setVisibility(VISIBLE);

                this.setOnClickListener(null);
                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }
                if (null != this.networkErrorView) {
                    this.networkErrorView.setVisibility(View.GONE);
                }
                if (null != this.endView) {
                    this.endView.setVisibility(View.GONE);
                }
                if (null == noContentView) {
                    noContentView = ((ViewStub) findViewById(R.id.nodata_viewstub)).inflate();
                } else {
                    noContentView.setVisibility(View.VISIBLE);
                }
                noContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }

    }
}
