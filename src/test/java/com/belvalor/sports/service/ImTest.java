package com.belvalor.sports.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.im.activity.ConversationDetailActivity;
import com.belvalor.sports.service.im.activity.GroupAllMemberActivity;
import com.belvalor.sports.service.im.activity.IMConversationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImTest extends AppTestBase {

    /**
     * Builds an incoming text message. The first argument is used as the target id: the sender for
     * a private chat, or the group id for a group chat.
     */
    private static Message text(String from, Conversation.ConversationType type, String text) {
        return Message.obtain(from, type, TextMessage.obtain(text));
    }

    private static Conversation conversation(Conversation.ConversationType type, String id) {
        // Returns the conversation object kept by RongIM for this type and id, so tests can read
        // and set its fields directly.
        return RongIM.getInstance().conversation(type, id);
    }

    private IMConversationActivity openChat(Conversation.ConversationType type, String id, String title) {
        // The path segment comes from the type's name (private or group) and the query carries
        // targetId and title. title is appended without encoding.
        Uri uri = Uri.parse("rong://com.belvalor.sports.service/conversation/" + type.getName() + "?targetId=" + id + "&title=" + title);
        return start(IMConversationActivity.class, new Intent(Intent.ACTION_VIEW, uri));
    }

    @Test
    public void conversationListShowsEachConversationAndOpensIt() {
        signIn();
        // 120 messages push the unread count past 99, so the badge must read 99+. The last one is
        // numbered 119, which the row must show as its latest message.
        for (int i = 0; i < 120; i++) {
            RongIM.getInstance().receiveMessage(text("2", Conversation.ConversationType.PRIVATE, "第" + i + "条"));
        }
        RongIM.getInstance().receiveMessage(text("3", Conversation.ConversationType.PRIVATE, "静音"));
        // Conversation 3 is set to do-not-disturb so the second row can be checked for the mute
        // mark while the first row lacks it.
        conversation(Conversation.ConversationType.PRIVATE, "3").notificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        MainActivity main = start(MainActivity.class, null);
        ListView list = (ListView) page(main, 2, 0).getView();
        // A ListView only creates child rows after measure and layout. The 1000 by 2000 bounds
        // give enough room for both rows checked below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("王先生", ((TextView) row.findViewById(R.id.im_conversation_list_name)).getText().toString());
        assertEquals("99+", ((TextView) row.findViewById(R.id.im_conversation_list_unread)).getText().toString());
        assertEquals("第119条", ((TextView) row.findViewById(R.id.im_conversation_list_msg)).getText().toString());
        // Only the format is checked: a message received today shows a time as two digits, a colon
        // and two digits.
        assertTrue(((TextView) row.findViewById(R.id.im_conversation_list_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertFalse("only a muted conversation shows the mute mark", row.findViewById(R.id.im_list_block).isShown());
        assertTrue(list.getChildAt(1).findViewById(R.id.im_list_block).isShown());
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Clicking a row opens the chat through a view URI whose path names the conversation type
        // and whose query names the target.
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void friendsLoadWhenShownPageByTenAndOpenAChat() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        Fragment friends = page(main, 2, 1);
        RecyclerView list = friends.getView().findViewById(R.id.list);
        // The inner adapter is counted so the header and footer views are excluded; the first page
        // holds 10 friends.
        assertEquals(10, ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        backendDown();
        // The scroll fails while the backend is down and leaves the footer as a retry. Bringing
        // the backend back before the click lets the retry load the remaining 6.
        scrollToEnd(list);
        View footer = ((HeaderFooterAdapter) list.getAdapter()).getFooterView();
        backendUp();
        resetClickThrottle();
        footer.performClick();
        idle();
        assertEquals("the retry asks for friends 11 to 16", 16, ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        // After scrolling to the top and idling, the view holder for position 0 is bound, so it is
        // not null when clicked.
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        assertEquals("王先生", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void privateChatFetchesTheUserAndSendsMessages() {
        signIn();
        IMConversationActivity chat = openChat(Conversation.ConversationType.PRIVATE, "3", "张女士");
        assertEquals("张女士", text(chat, R.id.title));
        idle();
        // After idling, the user info for id 3 has been fetched and cached, and the name matches
        // the title passed in the URI.
        assertEquals("张女士", io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance().getUserInfo("3").getName());
        View fragment = chat.getSupportFragmentManager().getFragments().get(0).getView();
        // The input and the send control are found by position: children 1 and 2 of the
        // conversation fragment's root view.
        EditText input = (EditText) ((android.view.ViewGroup) fragment).getChildAt(1);
        input.setText("明天见");
        ((android.view.ViewGroup) fragment).getChildAt(2).performClick();
        // Sending adds the message at index 0 of conversation 3, and its content's toString is the
        // typed text.
        assertEquals("明天见", conversation(Conversation.ConversationType.PRIVATE, "3").messages.get(0).getContent().toString());
        click(chat, R.id.right_icon);
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("targetId"));
    }

    @Test
    public void groupMessagesCarryTheGroupId() {
        signIn();
        // The group name is cached first, so the group chat can open with known info before the
        // message is sent.
        RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group("301", "周末足球群", null));
        openChat(Conversation.ConversationType.GROUP, "301", "周末足球群");
        RongIM.getInstance().sendMessage(text("301", Conversation.ConversationType.GROUP, "集合"), null, null, null);
        // A message sent in a group carries the group id in its content extra.
        assertEquals("301", conversation(Conversation.ConversationType.GROUP, "301").messages.get(0).getContent().getExtra());
    }

    @Test
    public void privateSettingsSwitchAndClearHistory() {
        signIn();
        openChat(Conversation.ConversationType.PRIVATE, "2", "王先生");
        RongIM.getInstance().receiveMessage(text("2", Conversation.ConversationType.PRIVATE, "你好"));
        // One received message and the top flag are set before the settings screen opens, so the
        // screen's first state can be checked against them.
        conversation(Conversation.ConversationType.PRIVATE, "2").top = true;
        ConversationDetailActivity details = start(ConversationDetailActivity.class, new Intent()
                .putExtra("targetId", "2").putExtra("conversationType", Conversation.ConversationType.PRIVATE));
        SwitchCompat mute = details.findViewById(R.id.im_private_disturbing);
        SwitchCompat top = details.findViewById(R.id.im_private_top);
        assertFalse(mute.isChecked());
        assertTrue(top.isChecked());
        // For a private chat the detail list holds exactly one item.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.im_conversation_detail_list)).getAdapter().getItemCount());
        mute.setChecked(true);
        top.setChecked(false);
        // Both switch changes take effect only after the looper idles, and then show up as the
        // conversation's notificationStatus and top flag.
        idle();
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation(Conversation.ConversationType.PRIVATE, "2").notificationStatus);
        assertFalse(conversation(Conversation.ConversationType.PRIVATE, "2").top);
        click(details, R.id.im_private_clear_msg);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(details.getString(R.string.im_message_clear_succ), toast());
        assertTrue(conversation(Conversation.ConversationType.PRIVATE, "2").messages.isEmpty());

        ConversationDetailActivity notCached = start(ConversationDetailActivity.class, new Intent()
                .putExtra("targetId", "4").putExtra("conversationType", Conversation.ConversationType.PRIVATE));
        // Target 4 has no cached user, so the detail list stays empty instead of failing.
        assertEquals(0, ((RecyclerView) notCached.findViewById(R.id.im_conversation_detail_list)).getAdapter().getItemCount());
    }

    @Test
    public void pushOpenedChatShowsWithARejectedTokenAndBackGoesToMain() throws Exception {
        signIn();
        UserModel user = LoginCache.getInstance().getUserInfo();
        // ryToken is a private field of UserModel, so reflection blanks it before the user is
        // saved back. The IM token is then empty, and the chat opened from the push must still
        // build its single fragment.
        java.lang.reflect.Field token = UserModel.class.getDeclaredField("ryToken");
        token.setAccessible(true);
        token.set(user, "");
        LoginCache.getInstance().saveUserInfo(user);
        IMConversationActivity chat = start(IMConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.belvalor.sports.service/conversation/private?targetId=3&title=张女士&isFromPush=true")));
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
        // A chat opened with isFromPush=true has no MainActivity beneath it, so back has to start
        // MainActivity.
        chat.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupSettingsShowFifteenMembersAndTheRestOnMore() {
        signIn();
        ConversationDetailActivity details = start(ConversationDetailActivity.class, new Intent()
                .putExtra("targetId", "301").putExtra("conversationType", Conversation.ConversationType.GROUP));
        // Group 301 has 17 members. The settings screen shows 15 of them and a show-more control
        // that leads to the full list below.
        assertEquals(15, ((RecyclerView) details.findViewById(R.id.im_conversation_detail_list)).getAdapter().getItemCount());
        assertTrue(visible(details, R.id.im_detail_show_more));
        click(details, R.id.im_detail_show_more);
        GroupAllMemberActivity all = next(details, GroupAllMemberActivity.class);
        assertEquals(17, ((RecyclerView) all.findViewById(R.id.im_detail_group_member)).getAdapter().getItemCount());
    }

    @Test
    public void imUnreadCountDrivesTheDot() {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        View dot = ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint);
        // The dot is hidden first, so seeing it visible later can only come from the unread
        // refresh.
        dot.setVisibility(View.GONE);
        RongIM.getInstance().receiveMessage(text("2", Conversation.ConversationType.PRIVATE, "在吗"));
        // Receiving a message alone is not relied on here; refreshUnreadCount is called so that
        // the count reaches the main screen.
        com.belvalor.sports.service.common.utils.RongImManager.requireInstance().refreshUnreadCount();
        idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
