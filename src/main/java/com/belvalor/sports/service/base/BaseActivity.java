/*
 * Base for activities. It shows a shared frame with a toolbar (title, left icon, right icon, right
 * text) and inflates each subclass's layout into a content container below it. onCreate runs a
 * fixed sequence: register in ActivityStack, lock portrait, build the frame, create the presenter
 * and give it this activity as context, inflate the content, bind views, read extras, then
 * initData and initListeners. onDestroy unregisters and detaches the presenter. The other methods
 * adjust toolbar widgets, open or replace pages with paired animations, and provide the BaseView
 * callbacks.
 */
package com.belvalor.sports.service.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.utils.statusBarUtil.StatusBarHelper;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 将整个activity的显示抽出来,子Activity只需要替换自己对应的内容即可
 */

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Filled by the subclass in initPresenter. It may stay null, and both uses in this class check
     * for that.
     */
    public T presenter;
    Toolbar toolbar;
    TextView titleText;
    ImageView leftIcon;
    ImageView rightIcon;
    TextView rightText;
    FrameLayout contentContainer;
    /**
     * Taken from this activity in onCreate and used by setContentLayout.
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before bindViews, because the toolbar, title, icons and content container are
        // looked up in this base layout.
        setContentView(R.layout.activity_base);
        inflater = LayoutInflater.from(this);
        initPresenter();
        // The presenter gets its context after initPresenter returns and before initData and
        // initListeners run.
        if (null != presenter)
            presenter.context = this;
        bindViews();
        setSupportActionBar(toolbar);
        // A layout id of 0 leaves the content container empty.
        if (getLayoutId() != 0)
            setContentLayout(getLayoutId());
        // Bound after the subclass layout is inflated so its views can be found.
        ButterKnife.bind(this);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.white), 30);
        // handleExtras runs only when the launching intent carried extras, and it runs before
        // initData.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            handleExtras(bundle);
        }
        //1.绑定控件,初始化
        initData(savedInstanceState);
        //2.绑定监听
        initListeners();
    }


    /**
     * 绑定控件
     */
    private void bindViews() {
        leftIcon = findViewById(R.id.left_icon);
        titleText = findViewById(R.id.title);
        rightIcon = findViewById(R.id.right_icon);
        rightText = findViewById(R.id.right_text);
        toolbar = findViewById(R.id.toolbar);
        contentContainer = findViewById(R.id.content);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to MobclickAgent for every subclass.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 子类需要实现
     */
    protected abstract void initListeners();

    protected abstract void handleExtras(Bundle extras);

    protected abstract int getLayoutId();

    /**
     * 初始化逻辑层
     */
    protected abstract void initPresenter();

    /**
     * 子类可以复写
     */
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleColor(int color) {
        // Overrides the platform title-color method to paint the toolbar background instead. A
        // value of 0 is ignored, so a fully transparent color cannot be set this way.
        if (color != 0) {
            toolbar.setBackgroundColor(color);
        }
    }


    public void setLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }


    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }


    public void setTitleTextColor(int color) {
        if (color != 0) {

            titleText.setTextColor(color);
        }
    }

    public void setLeftIconRes(int resId) {
        if (resId != 0) {

            leftIcon.setImageResource(resId);
        }
    }


    public void setRightIconRes(int resId) {
        if (resId != 0) {
            // Right icon and right text share one slot: setting either shows it and hides the
            // other. A 0 id or empty text changes nothing.
            rightIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            rightIcon.setImageResource(resId);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightIcon.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (color != 0) {
            rightText.setTextColor(color);
        }
    }

    public void setRightTextEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
    }


    public void setRightTextRes(int resId) {
        if (resId != 0) {
            rightIcon.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(resId);
        }
    }


    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
    }


    @Override
    public void setTitle(int resId) {
        if (resId != 0) {
            titleText.setText(resId);
        }
    }


    /**
     * True hides the title and false shows it. setRightTextVisible and setLeftIconVisible use the
     * same sense.
     */
    public void setTitleVisible(Boolean flag) {
        if (flag)
            titleText.setVisibility(View.GONE);
        else
            titleText.setVisibility(View.VISIBLE);
    }

    public void setRightTextVisible(Boolean flag) {
        if (flag)
            rightText.setVisibility(View.GONE);
        else
            rightText.setVisibility(View.VISIBLE);
    }

    public void setLeftIconVisible(Boolean flag) {
        if (flag)
            leftIcon.setVisibility(View.GONE);
        else
            leftIcon.setVisibility(View.VISIBLE);
    }


    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }


    public void setContentLayout(int layoutId) {
        // Does nothing when the base layout has no content container. Otherwise any earlier
        // content is removed before the new layout is added.
        if (contentContainer != null) {
            clearContent();
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            View rootView = inflater.inflate(layoutId, null);
            contentContainer.addView(rootView);
        }
    }

    public void clearContent() {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching disposes pending requests and drops the presenter's view reference.
        ActivityStack.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 关闭当前界面，并且自带动画切换效果
     */
    public void finishWithAnimation() {
        finish();
        // Called right after finish so these animations replace the default close transition.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit);
    }


    /**
     * startActivity(classInfo) + overridePendingTransition
     *
     * @param classInfo
     */
    public void startPage(Class<?> classInfo) {
        startActivity(new Intent(this, classInfo));
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startPageWithBundle(Class<?> classInfo, Bundle bundle) {
        Intent startPage = new Intent(this, classInfo);
        if (null != bundle) {
            startPage.putExtras(bundle);
        }
        startActivity(startPage);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    /**
     * Starts the target, then finishes this activity, so going back from the new page skips this
     * one.
     */
    public void replacePage(Class<?> classInfo) {
        startActivity(new Intent(this, classInfo));
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


    public void replacePageWithBundle(Class<?> classInfo, Bundle bundle) {
        Intent startPage = new Intent(this, classInfo);
        if (null != bundle) {
            startPage.putExtras(bundle);
        }
        startActivity(startPage);
        finish();
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


    public void startPageForResult(Class<?> classInfo, int requestCode) {
        // The requestCode comes back in this activity's onActivityResult.
        startActivityForResult(new Intent(this, classInfo), requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }

    public void startPageForResultWithBundle(Class<?> classInfo, int requestCode, Bundle bundle) {
        Intent startPage = new Intent(this, classInfo);
        if (null != bundle) {
            startPage.putExtras(bundle);
        }
        startActivityForResult(startPage, requestCode);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_close_exit);
    }


    /**
     * 显示加载对话框
     */
    public void onSessionExpired() {
        // Shows the session-expired dialog; called through the BaseView contract.
        SessionExpiredDialog.create(this).show();
    }


    public void showToast(Object... messages) {
        // Only the second argument is used, and it must be a String: showToast(3, "text") shows
        // "text" and ignores the 3. Fewer than two arguments throws.
        String msg = (String) messages[1];
        UiUtils.showToast(msg);
    }

    public void showNoNetwork() {
        UiUtils.showToastResource(R.string.not_network);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            // For the back key super.onKeyDown is skipped, so its default back handling does not
            // run after the animated finish.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
