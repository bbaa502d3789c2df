/*
 * Sends a friend deletion through FriendApi on the schedulers from applySchedulers and reports the
 * outcome to the view. Any success calls onDeleteSuccess whatever the reply body holds. A failure
 * with code 2011 calls onSessionExpired, and any other failure calls showToast with its code and
 * message. The subscription is handed to addDisposable as it starts.
 */
package com.belvalor.sports.service.im.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.im.api.FriendApi;
import com.belvalor.sports.service.im.contract.DeleteFriendContract;

import io.reactivex.disposables.Disposable;

public class DeleteFriendPresenterImpl extends DeleteFriendContract.DeleteFriendPresenter {

    /**
     * Field initialisers run after super(view) returns, so FriendApi gets whatever context the
     * BasePresenter constructor has set.
     */
    private FriendApi api = new FriendApi(context);
    public DeleteFriendPresenterImpl(DeleteFriendContract.DeleteFriendView view) {
        super(view);
    }

    @Override
    public void deleteFriend(int friendUid) {
        applySchedulers(api.deleteFriend(friendUid)).subscribe(new BaseObserver<APIResult>(context, false) {

            @Override
            protected void onFailure(int code, String msg) {
                // Code 2011 shows loading; every other failure shows its message.
                if (code == 2011) {
                    getView().onSessionExpired();
                } else {
                    getView().showToast(code, msg);
                }
            }

            @Override
            public void onSuccess(APIResult baseResponse) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }
}
