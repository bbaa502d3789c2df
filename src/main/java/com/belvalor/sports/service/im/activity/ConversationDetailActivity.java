/*
 * Shows the settings screen for one IM conversation: a do-not-disturb switch, a pin-to-top switch,
 * a clear-history action and a grid of members. The target id and conversation type arrive as
 * extras. initListeners then builds the member grid, either from the single cached user of a
 * private chat or from a presenter request for a group. It also asks RongImManager for the current
 * switch states. Those states, switch updates and the clear result come back later as EventMessage
 * posts handled in onEvent, so the activity stays registered with EventBus from initListeners
 * until onDestroy.
 */
package com.belvalor.sports.service.im.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ConfirmDialog;
import com.belvalor.sports.service.common.view.NoScrollGridLayoutManager;
import com.belvalor.sports.service.im.adapter.ChatMemberAdapter;
import com.belvalor.sports.service.im.contract.GroupMemberContract;
import com.belvalor.sports.service.im.model.ImUserModel;
import com.belvalor.sports.service.im.presenter.GroupMemberPresenterImpl;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationDetailActivity extends BaseActivity<GroupMemberContract.GroupMemberPresenter>
    implements GroupMemberContract.GroupMemberView {

    @BindView(R.id.im_private_disturbing) SwitchCompat imPrivateDisturbing;

    @BindView(R.id.im_private_top) SwitchCompat imPrivateTop;

    @BindView(R.id.im_private_clear_msg) TextView imPrivateClearMsg;

    @BindView(R.id.im_conversation_detail_list) RecyclerView imConversationDetailList;
    @BindView(R.id.im_detail_show_more) RelativeLayout imDetailShowMore;

    private Conversation.ConversationType conversationType;

    private String targetId;

    private ConfirmDialog confirmDialog;

    private ChatMemberAdapter memberAdapter;

    /**
     * Number of members previewed on this screen; it is both the page size sent to
     * loadGroupMembers and the threshold for showing the show-more row.
     */
    private static final int MAX_SHOW_COUNT = 15;
    /**
     * Total member count reported by the last showMembers call, forwarded to
     * GroupAllMemberActivity; it stays 0 for a private chat, where showMembers is not triggered
     * here.
     */
    private int memberCount = 0;

    @Override protected int getLayoutId() {
        return R.layout.activity_private_detail;
    }

    @Override protected void initPresenter() {
        presenter = new GroupMemberPresenterImpl(this);
    }

    @Override public void showNoMembers() {

    }

    @Override protected void initListeners() {

        // Registered before the status queries below are issued, so their result events cannot
        // arrive before this subscriber exists.
        EventBus.getDefault().register(this);

        // A non-empty target that is not a group gets the chat-settings title; otherwise the group
        // title is shown and the first MAX_SHOW_COUNT members are requested, which needs targetId to
        // parse as an int.
        if (!TextUtils.isEmpty(targetId) && conversationType != Conversation.ConversationType.GROUP) {
            setTitle(R.string.im_talk_setting);
        } else {
            setTitleText(getString(R.string.detail_group_info));
            presenter.loadGroupMembers(Integer.parseInt(targetId), MAX_SHOW_COUNT);
        }

        setLeftClickListener(clickListener);

        memberAdapter = new ChatMemberAdapter(this);
        // Five columns with scrolling turned off, so the grid lays out all its rows inside the
        // page instead of scrolling on its own.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 5);
        manager.setScrollEnabled(false);
        imConversationDetailList.setLayoutManager(manager);
        imConversationDetailList.setAdapter(memberAdapter);

        // A private chat has exactly one member to show, the other user, built from the cached
        // UserInfo, if cached; its userId is parsed as an int, so it must be numeric.
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (userInfo != null) {
                memberAdapter.clear();
                ImUserModel imUserModel = new ImUserModel();
                imUserModel.setUid(Integer.parseInt(userInfo.getUserId()));
                imUserModel.setNickName(userInfo.getName());
                imUserModel.setAvatar(userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
                memberAdapter.addUser(imUserModel);
            }
        }

        // Both switch listeners are attached before the state is loaded, so the setChecked calls
        // in onEvent also fire them whenever a loaded value differs from the switch's current
        // state.
        imPrivateDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RongImManager.requireInstance().setConversationStatus(conversationType, targetId, isChecked);
            }
        });

        imPrivateTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RongImManager.requireInstance().setConversationToTop(conversationType, targetId, isChecked);
            }
        });

        // The answers arrive later as events tagged getConversationStatus and getIsTop.
        RongImManager.requireInstance().getConversationStatus(conversationType, targetId);
        RongImManager.requireInstance().getConversationIsTop(conversationType, targetId);

        imPrivateClearMsg.setOnClickListener(clickListener);
        imDetailShowMore.setOnClickListener(clickListener);
    }

    private void showGroupMembers() {
        // The keys allMember and gid must match those read by GroupAllMemberActivity.handleExtras;
        // the group id travels as a String and is parsed there.
        Bundle bundle = new Bundle();
        bundle.putInt("allMember", memberCount);
        bundle.putString("gid", targetId);
        startPageWithBundle(GroupAllMemberActivity.class, bundle);
    }

    @Override public void showMembers(ListModel<ImUserModel> result) {
        // Visibility follows the server total, not the page: with a total of 20 and MAX_SHOW_COUNT
        // 15 the show-more row appears, with exactly 15 it stays hidden.
        memberCount = result.getTotalCount();
        if (memberCount > MAX_SHOW_COUNT) {
            imDetailShowMore.setVisibility(View.VISIBLE);
        } else {
            imDetailShowMore.setVisibility(View.GONE);
        }
        // Clearing first makes a repeated load replace the grid rather than append to it.
        memberAdapter.clear();
        memberAdapter.addUsers(result.getList());
    }

    /**
     * Reads the keys IMConversationActivity puts in its bundle; with no extras both fields stay
     * null.
     */
    @Override public void handleExtras(Bundle extras) {
        if (extras != null) {
            targetId = extras.getString("targetId");
            conversationType = (Conversation.ConversationType) extras.getSerializable("conversationType");
        }
    }

    /**
     * Delivered on the main thread so the switches can be updated directly; get and set results
     * for the same setting are applied the same way, leaving each switch showing what
     * RongImManager last reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<Boolean> eventMessage) {
        if (eventMessage.tag.equals("getConversationStatus")) {

            imPrivateDisturbing.setChecked(eventMessage.content);

        } else if (eventMessage.tag.equals("setConversationStatus")) {

            imPrivateDisturbing.setChecked(eventMessage.content);

        } else if ("getIsTop".equals(eventMessage.tag)) {

            imPrivateTop.setChecked(eventMessage.content);

        } else if ("setIsToTop".equals(eventMessage.tag)) {

            imPrivateTop.setChecked(eventMessage.content);

        } else if ("clearMessage".equals(eventMessage.tag)) {
            // The content flag is the outcome of the clear started from the confirm dialog and
            // only chooses which toast is shown.
            if (eventMessage.content) {
                UiUtils.showToastResource(R.string.im_message_clear_succ);
            } else {
                UiUtils.showToastResource(R.string.im_message_clear_fail);
            }
        }
    }

    /**
     * Only confirming starts the clear; cancelling just closes the dialog. The result is reported
     * later through the clearMessage event.
     */
    private void showClearDialog(String string) {
        confirmDialog = ConfirmDialog.create(this, null, string, null, null);
        confirmDialog.setListener(new ConfirmDialog.Listener() {

            @Override public void onConfirm() {
                RongImManager.requireInstance().clearConversationMessages(conversationType, targetId);
            }

            @Override public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * One listener serves the back icon, the clear-history row and the show-more row, dispatching
     * on the clicked view's id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.im_private_clear_msg:
                    showClearDialog(getString(R.string.confirm_clear_message));
                    break;
                case R.id.im_detail_show_more:
                    showGroupMembers();
                    break;
            }
        }
    };

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
