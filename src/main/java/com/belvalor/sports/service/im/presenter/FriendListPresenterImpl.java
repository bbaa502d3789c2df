/*
 * Loads one page of ten friends at the given offset and turns the reply into a single view call.
 * showFriends gets a page with at least one entry, and showEmpty gets null data or an empty list.
 * Code 2011 goes to onSessionExpired and any other failure to showToast. The fragment depends on
 * this split, because its showToast steps offset back for a retry.
 */
package com.belvalor.sports.service.im.presenter;

import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.im.api.FriendApi;
import com.belvalor.sports.service.im.contract.FriendListContract;
import com.belvalor.sports.service.im.model.ImUserModel;

import io.reactivex.disposables.Disposable;

public class FriendListPresenterImpl extends FriendListContract.FriendListPresenter {

    /**
     * Built after super(view) has run, so it uses the context that BasePresenter set.
     */
    private FriendApi api = new FriendApi(context);

    public FriendListPresenterImpl(FriendListContract.FriendListView view) {
        super(view);
    }

    @Override
    public void loadFriends(int offset) {
        // Page size is fixed at 10, the step by which the fragment moves its offset.
        applySchedulers(api.fetchFriends(offset, 10)).subscribe(new BaseObserver<APIResult<ListModel<ImUserModel>>>(context, false) {
            @Override
            protected void onFailure(int code, String msg) {
                if (code == 2011) {
                    getView().onSessionExpired();
                } else {
                    getView().showToast(code, msg);
                }
            }

            @Override
            public void onSuccess(APIResult<ListModel<ImUserModel>> result) {
                // The checks run in this order so that getList is never read on null data; an
                // empty list is treated the same as a missing one.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() < 1) {
                    getView().showEmpty();
                } else {
                    getView().showFriends(result.getData());
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }
}
