/*
 * Pairs the group-member screen with its presenter. GroupMemberPresenterImpl answers
 * loadGroupMembers with showMembers for a non-empty list and with showNoMembers otherwise.
 */
package com.belvalor.sports.service.im.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.im.model.ImUserModel;

public interface GroupMemberContract {

    interface GroupMemberView extends BaseView {

        void showMembers(ListModel<ImUserModel> model);

        void showNoMembers();
    }

    abstract class GroupMemberPresenter extends BasePresenter<GroupMemberView> {

        public GroupMemberPresenter(GroupMemberView view) {
            super(view);
        }

        /**
         * No offset is taken, so only the first limit members can be loaded; FriendApi always
         * sends offset 0.
         */
        public abstract void loadGroupMembers(int groupId, int limit);
    }
}
