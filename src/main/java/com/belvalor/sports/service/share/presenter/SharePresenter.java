/*
 * Loads share content of a given type through ShareRequest and hands the returned ShareModel to
 * the view. Unlike the settings presenters, it takes its Context as a constructor argument and
 * issues the request without first checking the network. Failure code 2011 calls onSessionExpired,
 * and other failures show a toast.
 */
package com.belvalor.sports.service.share.presenter;

import android.content.Context;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.share.contract.ShareContract;
import com.belvalor.sports.service.share.model.ShareModel;
import com.belvalor.sports.service.share.request.ShareRequest;

import io.reactivex.disposables.Disposable;

/**
 * 分享服务
 */

public class SharePresenter extends ShareContract.SharePresenterBase {

    private ShareRequest shareRequest;

    public SharePresenter(Context context, ShareContract.ShareView view) {
        super(view);
        // The context is assigned before ShareRequest is built, so both the request and the
        // observer in loadShare use the context passed in here.
        this.context = context;
        this.shareRequest = new ShareRequest(this.context);
    }


    @Override
    public void loadShare(int type) {
        this.applySchedulers(shareRequest.requestShare(type))
                .subscribe(new BaseObserver<APIResult<ShareModel>>(this.context, true) {
                    @Override
                    protected void onFailure(int code, String message) {
                        if (code == 2011) {
                            getView().onSessionExpired();
                        } else {
                            getView().showToast(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(APIResult<ShareModel> shareModelResult) {
                        getView().showShare(shareModelResult.getData());
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
