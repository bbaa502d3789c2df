/*
 * Presenter for identity verification: it reads a name, ID number and photo file from the view,
 * checks them in that order, and uploads them with IdCardApi only when all three are present. The
 * upload goes through applySchedulers and registers its Disposable on start. Success is reported
 * through onSubmitted, failure code 2011 through onSessionExpired, and any other failure as a
 * toast.
 */
package com.belvalor.sports.service.certification.presenter;

import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.certification.contract.IdCardContract;
import com.belvalor.sports.service.certification.api.IdCardApi;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * 身份证认证
 *
 */

public class RealNamePresenter extends IdCardContract.IdCardPresenter {

    /**
     * Built in a field initialiser, after the superclass constructor, from the inherited context.
     */
    private IdCardApi certificationApi = new IdCardApi(context);

    public RealNamePresenter(IdCardContract.IdCardView view) {
        super(view);
    }

    @Override
    public void submitIdCard() {
        String name = getView().getName();
        String idNo = getView().getIdNo();
        File file = getView().getPhotoFile();
        // TextUtils.isEmpty rejects both null and "", but a name made only of spaces passes this
        // check.
        if(TextUtils.isEmpty(name)){
            getView().showToast(1, context.getString(R.string.realname_not_null));
        }else if(TextUtils.isEmpty(idNo)){
            getView().showToast(2, context.getString(R.string.idcard_no_not_null));
        }else if (file == null || !file.exists()){
            // The file must be non-null and exist on disk, so a path whose file has since been
            // deleted gets the same prompt as no photo.
            getView().showToast(3, context.getString(R.string.add_idcard_image));
        } else {
            // Each failed check above shows one toast and sends nothing; only this branch makes a
            // request.
            applySchedulers(certificationApi.uploadIdCard(name, idNo, file))
                    .subscribe(new BaseObserver<APIResult>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            // Code 2011 is routed to onSessionExpired; every other failure code shows
                            // its message.
                            if (code == 2011) {
                                getView().onSessionExpired();
                            } else {
                                getView().showToast(code, msg);
                            }
                        }

                        @Override
                        public void onSuccess(APIResult result) {
                            getView().onSubmitted();
                        }
                    });
        }
    }
}
