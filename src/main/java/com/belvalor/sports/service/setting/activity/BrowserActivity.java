/*
 * Shows one web page in an embedded WebView. handleExtras reads the title and address from the
 * launch bundle, and initListeners uses both to set the header, configure the WebView and start
 * loading, so the extras must be read before it runs. Link taps stay inside this WebView. The view
 * is hidden while a page loads and shown when it finishes, and a progress bar follows the load.
 * The page's own title is used only when no title was passed in.
 */
package com.belvalor.sports.service.setting.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;

/**用于浏览web页面的activity
 */
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.wb)
    WebView mWb;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;


    private String url;
    private String title;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
            }

        }
    };

    @Override
    protected void initListeners() {
        setTitleText(title);
        setLeftClickListener(clickListener);

        // 设置可使用javascript
        mWb.getSettings().setJavaScriptEnabled(true);
        // 设置缩放
        mWb.getSettings().setSupportZoom(true);
        mWb.setScrollContainer(false);
        mWb.setScrollbarFadingEnabled(false);
        mWb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 禁止长按事件
        mWb.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the WebView gets no long-press
                // handling of its own.
                return true;
            }
        });
        mWb.loadUrl(url);
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 该句是说   不用系统默认的浏览器打开页面
                return true;// 加后：只有在当前页面跳转
            }
        });
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 该句是说   不用系统默认的浏览器打开页面
                // Loads the url in this WebView, which then need not load it again.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 页面开始加载的时候隐藏
                mWb.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载完成的时候显示
                mWb.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        mWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //进度完成隐藏进度条，否则显示并且设置进度
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String currentTitle) {
                super.onReceivedTitle(view, currentTitle);
                // A title passed in always wins: the page title replaces the header only when the
                // page reports a non-empty one and the browserTitle extra was empty or absent.
                if (!TextUtils.isEmpty(currentTitle)) {
                    if (TextUtils.isEmpty(title)) {
                        setTitleText(currentTitle);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borwser;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void handleExtras(Bundle intent) {
        // These keys and their empty-string defaults are the launch contract; with no browserUrl,
        // an empty string is what reaches loadUrl.
        title = intent.getString("browserTitle", "");
        url = intent.getString("browserUrl", "");
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        mWb.clearCache(true);
        // The true flag makes clearCache remove disk files as well as memory; history is cleared
        // too before the superclass tears the activity down.
        mWb.clearHistory();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the page and returns true as consumed, so it never steps back through
        // the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
