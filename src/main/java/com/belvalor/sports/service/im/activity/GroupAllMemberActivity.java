/*
 * Lists every member of a group in a five-column grid. The group id and member total come as
 * extras from ConversationDetailActivity. initListeners sets up the grid and asks the presenter
 * for that many members in one request. The presenter answers through showMembers, which appends
 * them to the adapter. Its presenter is created in initPresenter.
 */
package com.belvalor.sports.service.im.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.im.adapter.ChatMemberAdapter;
import com.belvalor.sports.service.im.contract.GroupMemberContract;
import com.belvalor.sports.service.im.model.ImUserModel;
import com.belvalor.sports.service.im.presenter.GroupMemberPresenterImpl;

public class GroupAllMemberActivity extends BaseActivity<GroupMemberContract.GroupMemberPresenter>
    implements GroupMemberContract.GroupMemberView {

    @BindView(R.id.im_detail_group_member) RecyclerView mImDetailGroupMember;

    private int groupId;

    private ChatMemberAdapter memberAdapter;
    private int allMemberCount;

    @Override protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override protected void initListeners() {
        setLeftClickListener(clickListener);
        setTitle(R.string.group_all_member);

        memberAdapter = new ChatMemberAdapter(this);
        mImDetailGroupMember.setLayoutManager(new GridLayoutManager(this, 5));
        mImDetailGroupMember.setAdapter(memberAdapter);
        memberAdapter.clear();

        // The known total is used as the page size so one request can return the whole list; a
        // total of 0 is passed through unchanged.
        presenter.loadGroupMembers(groupId, allMemberCount);
    }

    @Override protected void initPresenter() {
        presenter = new GroupMemberPresenterImpl(this);
    }

    @Override public void showNoMembers() {

    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override public void handleExtras(Bundle extras) {
        // Requires extras holding gid as a numeric String and allMember as an int, the keys
        // ConversationDetailActivity.showGroupMembers writes.
        groupId = Integer.parseInt(extras.getString("gid"));
        allMemberCount = extras.getInt("allMember");
    }

    @Override public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override public void showToast(Object... args) {
        // Expects at least two arguments, the second being the message String; the first is
        // ignored.
        UiUtils.showToast((String) args[1]);
    }

    @Override public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override public void showMembers(ListModel<ImUserModel> result) {
        // Appends without clearing; the grid was emptied once in initListeners before the request.
        memberAdapter.addUsers(result.getList());
    }
}
