/*
 * Shows a full-width popup of share targets; tapping one records the chosen SHARE_MEDIA and asks
 * the presenter for share content of the current shareType. The presenter answers through the
 * ShareContract.ShareView callbacks. showShare copies the returned ShareModel into ShareHelper's
 * static fields, closes the popup and starts a web share to the recorded platform. setShareType
 * should be called before a target is tapped, otherwise requests carry the default type 0.
 */
package com.belvalor.sports.service.share.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.share.contract.ShareContract;
import com.belvalor.sports.service.share.model.ShareModel;
import com.belvalor.sports.service.share.presenter.SharePresenter;
import com.belvalor.sports.service.share.umeng.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopupWindow extends PopupWindow implements ShareContract.ShareView {


    /**
     * Built in the constructor with this popup as its view, so its results come back through the
     * overrides below.
     */
    private ShareContract.SharePresenterBase presenter;
    private Activity activity;
    /**
     * Set by the last tapped target and read later in showShare; null until a target is tapped.
     */
    private SHARE_MEDIA selectedPlatform;
    /**
     * Passed unchanged to every loadShare call.
     */
    private int shareType;

    public SharePopupWindow(Activity context) {
        super(context);
        this.activity = context;
        // Created before initView wires up the click handlers that call it.
        presenter = new SharePresenter(context, this);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_share, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is set so that, together with setOutsideTouchable, a tap outside
        // the popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupwindowAnim);
        update();

        LinearLayout shareByWechat = view.findViewById(R.id.share_by_wechat);
        LinearLayout shareByPYQ = view.findViewById(R.id.share_by_pyq);
        LinearLayout shareByQQ = view.findViewById(R.id.share_by_qq);
        LinearLayout shareByQzone = view.findViewById(R.id.share_by_qzone);
        LinearLayout shareByWeibo = view.findViewById(R.id.share_by_weibo);
        shareByWeibo.setEnabled(false);
        // Every target follows the same two steps: remember the platform, then request content.
        // The share itself starts only when showShare is called back.
        shareByWechat.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPlatform = SHARE_MEDIA.WEIXIN;
                presenter.loadShare(shareType);
            }
        });

        shareByPYQ.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                presenter.loadShare(shareType);
            }
        });

        shareByQQ.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPlatform = SHARE_MEDIA.QQ;
                presenter.loadShare(shareType);
            }
        });

        shareByQzone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPlatform = SHARE_MEDIA.QZONE;
                presenter.loadShare(shareType);
            }
        });

        shareByWeibo.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                selectedPlatform = SHARE_MEDIA.SINA;
                presenter.loadShare(shareType);
            }
        });
    }


    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public void showNoNetwork() {
       UiUtils.showToast(activity.getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... params) {
        // The message is read from the second argument, so callers must pass at least two values
        // with a String at index 1.
        UiUtils.showToast((String) params[1]);
    }

    @Override
    public void showShare(ShareModel shareModel) {
        // ShareHelper reads these static fields rather than parameters, so they must be filled
        // before shareWeb is called below.
        ShareHelper.setTitle(shareModel.getTitle());
        ShareHelper.setPicUrl(shareModel.getPic());
        ShareHelper.setDescription(shareModel.getDesc());
        // The invite URL gets inviteCode and channel query parameters, which appendQueryParameter
        // encodes. For example, a URL ending in /invite with code AB12 and channel 3 becomes
        // /invite?inviteCode=AB12&channel=3. The channel is turned into text by concatenation.
        ShareHelper.setShareUrl(Uri.parse(shareModel.getInviteUrl()).buildUpon()
                .appendQueryParameter("inviteCode", shareModel.getInviteCode())
                .appendQueryParameter("channel", shareModel.getChannel() + "").build().toString());
        // The popup is closed before the share screen opens.
        dismiss();
        ShareHelper.shareWeb(selectedPlatform,activity);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(activity).show();
    }
}
