/*
 * Loads the members of one group through FriendApi, always from offset 0 with the caller's limit,
 * and reports to the view. showMembers gets a non-empty list and showNoMembers anything else. Code
 * 2011 goes to onSessionExpired and any other failure to showToast with its code and message.
 */
package com.belvalor.sports.service.im.presenter;

import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.im.api.FriendApi;
import com.belvalor.sports.service.im.contract.GroupMemberContract;
import com.belvalor.sports.service.im.model.ImUserModel;

import io.reactivex.disposables.Disposable;

public class GroupMemberPresenterImpl extends GroupMemberContract.GroupMemberPresenter {
    /**
     * Built during field initialisation, before BaseActivity sets the context; the request only
     * needs the user and token it snapshots.
     */
    private FriendApi api = new FriendApi(context);

    /**
     * super(view) runs before the api field initialiser, so FriendApi is built with the context
     * that BasePresenter leaves.
     */
    public GroupMemberPresenterImpl(GroupMemberContract.GroupMemberView view) {
        super(view);
    }

    @Override
    public void loadGroupMembers(int groupId, int limit) {
        // applySchedulers wraps the request before subscribing, and the BaseObserver callbacks
        // below reach the view through getView().
        applySchedulers(api.fetchGroupMembers(groupId, limit)).subscribe(new BaseObserver<APIResult<ListModel<ImUserModel>>>(context, false) {
            @Override
            protected void onFailure(int code, String msg) {
                // This is the same failure split as in the friend-list and delete presenters: 2011
                // goes to onSessionExpired, anything else to showToast.
                if (code == 2011) {
                    getView().onSessionExpired();
                } else {
                    getView().showToast(code, msg);
                }
            }

            @Override
            public void onSuccess(APIResult<ListModel<ImUserModel>> result) {
                // A null or empty result goes to showNoMembers; only a non-empty list reaches
                // showMembers.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() < 1) {
                    getView().showNoMembers();
                } else {
                    getView().showMembers(result.getData());
                }
            }

            // The disposable is handed to addDisposable when the request starts, so the presenter
            // base holds it along with those of its other requests.
            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }
}
