/*
 * Pairs the view and presenter for removing a friend. Success reaches the view only through
 * onDeleteSuccess, while failures use the BaseView callbacks.
 */
package com.belvalor.sports.service.im.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

public interface DeleteFriendContract {

    interface DeleteFriendView extends BaseView {
        void onDeleteSuccess();
    }

    abstract class DeleteFriendPresenter extends BasePresenter<DeleteFriendView> {

        public DeleteFriendPresenter(DeleteFriendView view) {
            super(view);
        }

        public abstract void deleteFriend(int friendUid);
    }
}
