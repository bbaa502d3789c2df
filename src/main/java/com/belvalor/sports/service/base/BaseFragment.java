/*
 * Base fragment that inflates the layout from getLayoutId, binds views with ButterKnife and gives
 * the attached context to the presenter. onViewCreated runs initViews, then initListeners, then
 * marks the view as created. setUserVisibleHint turns visibility changes into onFirstVisible,
 * onVisibleAgain or onInvisible once the view exists. It also offers the toast, network and
 * session-expired callbacks and page-launch helpers that go through the host activity.
 */
package com.belvalor.sports.service.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public Context context;
    public View rootView;
    public T presenter;
    private Unbinder unbinder;
    // 是否初次加载碎片
    private boolean firstVisit = true;
    //碎片当前是否可见
    private boolean visible;
    //碎片视图是否已创建
    private boolean viewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the presenter and the session-expired dialog. Set before any view callback
        // runs.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // Inflated with no parent, so layout_ attributes on the root are not applied. A 0 id
            // falls back to super, which returns no view.
            rootView = inflater.inflate(getLayoutId(), null);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        if (null != presenter) {
            // The presenter gets its context here, after initViews and before initListeners.
            presenter.context = context;
        }
        initListeners();
        // Set last, so a hint is only treated as first or repeat visibility after setup has
        // finished.
        viewCreated = true;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes outstanding requests when the fragment itself is destroyed, not merely its
        // view.
        if (null != presenter) {
            presenter.detachView();
        }
    }


    public abstract int getLayoutId();

    public abstract void initViews();

    protected abstract void initListeners();


    /**
     * 粗粒度碎片可见性分发
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // For example, a true hint before onViewCreated calls onInvisible and keeps firstVisit
        // true. The first true hint after the view exists then calls onFirstVisible, and later
        // true hints call onVisibleAgain.
        if (isVisibleToUser && viewCreated) {
            if (firstVisit) {
                firstVisit = false;
                onFirstVisible();
            } else {
                onVisibleAgain();
            }
        } else {
            // Reached for a false hint and also for a true hint that arrives before the view is
            // created.
            onInvisible();
        }
    }

    /**
     * 第一次可见
     */
    protected abstract void onFirstVisible();

    /**
     * 再次可见
     */
    protected abstract void onVisibleAgain();


    /**
     * 不可见或视图尚未创建时调用
     */
    protected abstract void onInvisible();


    public void onSessionExpired() {
        try {
            // Any exception from creating or showing the dialog is caught and dropped.
            SessionExpiredDialog.create(context).show();
        } catch (Exception e) {
            // 对话框无法显示时忽略
        }
    }


    public void showToast(Object... messages) {
        // Same contract as BaseActivity.showToast: only the second argument, a String, is shown.
        String msg = (String) messages[1];
        UiUtils.showToast(msg);
    }

    public void showNoNetwork() {
        UiUtils.showToastResource(R.string.not_network);
    }


    public void startPage(Class<?> classInfo) {
        startActivity(new Intent(getActivity(), classInfo));
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startPageWithBundle(Class<?> classInfo, Bundle bundle) {
        Intent startPage = new Intent(getActivity(), classInfo);
        if (null != bundle) {
            startPage.putExtras(bundle);
        }
        startActivity(startPage);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


    public void replacePageWithBundle(Class<?> classInfo, Bundle bundle) {
        Intent startPage = new Intent(getActivity(), classInfo);
        if (null != bundle) {
            startPage.putExtras(bundle);
        }
        startActivity(startPage);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


    public void startPageForResult(Class<?> classInfo, int requestCode) {
        Intent startPage = new Intent(getActivity(), classInfo);
        // Started from the host activity, so the result arrives in the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(startPage, requestCode);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startPageForResultWithBundle(Class<?> classInfo, int requestCode, Bundle bundle) {
        Intent startPage = new Intent(getActivity(), classInfo);
        if (null != bundle)
            startPage.putExtras(bundle);
        getActivity().startActivityForResult(startPage, requestCode);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


}
