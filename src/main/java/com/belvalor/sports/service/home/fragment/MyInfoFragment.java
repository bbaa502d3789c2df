package com.belvalor.sports.service.home.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseFragment;
import com.belvalor.sports.service.certification.activity.CertificationListActivity;
import com.belvalor.sports.service.certification.activity.IDCardCheckActivity;
import com.belvalor.sports.service.certification.activity.IDCardCheckSuccActivity;
import com.belvalor.sports.service.certification.api.IdCardApi;
import com.belvalor.sports.service.certification.model.IDCardModel;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.setting.activity.AccountSettingActivity;
import com.belvalor.sports.service.setting.activity.FeedBackActivity;
import com.belvalor.sports.service.setting.activity.UpdateUserInfoActivity;
import com.belvalor.sports.service.share.popup.SharePopupWindow;
import com.belvalor.sports.service.wallet.activity.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的: 当前用户与各功能入口
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void initListeners() {
        int[] entries = {R.id.my_edit_profile, R.id.my_wallet, R.id.my_certification, R.id.my_real_name, R.id.my_setting, R.id.my_feedback, R.id.my_invite};
        for (int id : entries) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showUser();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void onVisibleAgain() {
    }

    @Override
    protected void onInvisible() {
    }

    private void showUser() {
        UserModel user = LoginCache.getInstance().getUserInfo();
        if (user != null) {
            ((TextView) rootView.findViewById(R.id.my_nickname)).setText(user.getNickName());
            ImageLoader.getInstance().loadImage(context, user.getAvatar(), 3, (ImageView) rootView.findViewById(R.id.my_avatar), R.mipmap.default_photo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdated(EventMessage message) {
        if ("updateUserInfo".equals(message.tag)) {
            showUser();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_edit_profile:
                startPage(UpdateUserInfoActivity.class);
                break;
            case R.id.my_wallet:
                startPage(WalletActivity.class);
                break;
            case R.id.my_certification:
                startPage(CertificationListActivity.class);
                break;
            case R.id.my_real_name:
                openRealName();
                break;
            case R.id.my_setting:
                startPage(AccountSettingActivity.class);
                break;
            case R.id.my_feedback:
                startPage(FeedBackActivity.class);
                break;
            case R.id.my_invite:
                new SharePopupWindow(getActivity()).showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 已实名的显示实名信息, 否则去实名认证
     */
    private void openRealName() {
        new IdCardApi(context).getIdCard().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<APIResult<IDCardModel>>(context, true) {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(APIResult<IDCardModel> result) {
                        if (result.getData() != null && result.getData().getRealName() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("idcardModel", result.getData());
                            startPageWithBundle(IDCardCheckSuccActivity.class, bundle);
                        } else {
                            startPage(IDCardCheckActivity.class);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (code == 2011) {
                            onSessionExpired();
                        } else {
                            startPage(IDCardCheckActivity.class);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
