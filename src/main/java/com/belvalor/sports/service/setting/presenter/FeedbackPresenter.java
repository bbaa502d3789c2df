/*
 * Submits the text the view holds as user feedback through FeedbackRequest, after checking that a
 * network is available and that the text is not empty. The server's reply is handled like the
 * other settings screens. Code 2011 calls onSessionExpired, any other failure shows a toast, and
 * success calls onSubmitSuccess.
 */
package com.belvalor.sports.service.setting.presenter;

import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.setting.contract.FeedbackContract;
import com.belvalor.sports.service.setting.request.FeedbackRequest;

import io.reactivex.disposables.Disposable;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    private FeedbackRequest feedbackRequest;

    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        super(view);
        feedbackRequest = new FeedbackRequest(context);
    }

    @Override
    public void submitFeedback() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else if (TextUtils.isEmpty(getView().getContent())) {
            getView().showToast(1, context.getString(R.string.content_empty));
        } else {
            applySchedulers(feedbackRequest.submitFeedback(getView().getContent())).subscribe(new BaseObserver<APIResult>(context, true) {
                @Override
                public void onStart(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (code == 2011) {
                        getView().onSessionExpired();
                    } else {
                        getView().showToast(code, message);
                    }
                }

                @Override
                public void onSuccess(APIResult result) {
                    getView().onSubmitSuccess();
                }
            });
        }
    }
}
