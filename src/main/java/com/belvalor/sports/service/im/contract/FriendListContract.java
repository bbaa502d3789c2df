/*
 * Pairs the friend-list screen with its presenter. loadFriends takes a starting offset, and
 * FriendListPresenterImpl answers with showFriends for a page holding at least one friend or
 * showEmpty otherwise.
 */
package com.belvalor.sports.service.im.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.im.model.ImUserModel;

public interface FriendListContract {

    interface FriendListView extends BaseView {

        void showFriends(ListModel<ImUserModel> model);

        void showEmpty();
    }

    abstract class FriendListPresenter extends BasePresenter<FriendListView> {
        public FriendListPresenter(FriendListView view) {
            super(view);
        }

        /**
         * The page size is not a parameter; FriendListPresenterImpl fixes it at 10.
         */
        public abstract void loadFriends(int offset);
    }
}
