/*
 * Hosts one Rong IM chat. The conversation is described by the launching intent's data URI: its
 * last path segment names the conversation type, and its query carries targetId and title.
 * initListeners reads these, picks the detail icon and installs a send hook that tags group
 * messages. loadConversation then places the Rong ConversationFragment into the layout,
 * reconnecting first when the chat was opened from a push. The fromPush flag set there later
 * decides whether back closes only this screen or returns to MainActivity.
 */
package com.belvalor.sports.service.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.home.activity.MainActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Locale;

public class IMConversationActivity extends BaseActivity {

    private String targetId;

    private Conversation.ConversationType conversationType;

    private String title;

    private ConversationFragment conversationFragment;

    @Override protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override protected void initListeners() {
        setLeftClickListener(clickListener);
        setRightClickListener(clickListener);

        Intent intent = getIntent();
        // Without a data URI nothing is read or loaded, though the back and right-icon listeners
        // are already in place.
        if (intent == null || intent.getData() == null) return;

        targetId = intent.getData().getQueryParameter("targetId");
        // The segment is upper-cased with a fixed locale before valueOf, so a URI ending in
        // /private?targetId=12&title=Bob yields PRIVATE; a segment naming no ConversationType
        // makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData()
            .getLastPathSegment()
            .toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");

        if (conversationType == Conversation.ConversationType.GROUP) {
            setRightIconRes(R.mipmap.im_group_detail);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            setRightIconRes(R.mipmap.im_private_detail);
            // The other user's info is requested only for private chats, the one type whose detail
            // screen reads a single cached UserInfo.
            RongImManager.requireInstance().fetchUserInfo(targetId);
        }

        setTitleText(title);
        loadConversation(intent);

        // The hook is set on the shared RongContext, so it applies to every message sent while it
        // stays installed, not only those of this conversation.
        RongContext.getInstance().setOnSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override public Message onSend(Message message) {

                // 群聊消息在 extra 字段中附带群组 id，其他会话类型的消息原样发送
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {

                    // Group info is looked up by the message's target id, and its id is what gets
                    // written into the extra.
                    Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(message.getTargetId());
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        textMessage.setExtra(groupInfo.getId());
                    } else if (message.getContent() instanceof LocationMessage) {
                        LocationMessage locationMessage = (LocationMessage) message.getContent();
                        locationMessage.setExtra(groupInfo.getId());
                    } else if (message.getContent() instanceof VoiceMessage) {
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                        voiceMessage.setExtra(groupInfo.getId());
                    } else if (message.getContent() instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) message.getContent();
                        imageMessage.setExtra(groupInfo.getId());
                    } else if (message.getContent() instanceof RichContentMessage) {
                        RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                        richContentMessage.setExtra(groupInfo.getId());
                    } else if (message.getContent() instanceof MediaMessageContent) {
                        MediaMessageContent mediaMessageContent = (MediaMessageContent) message.getContent();
                        mediaMessageContent.setExtra(groupInfo.getId());
                    }
                }

                return message;
            }

            @Override public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });
    }

    /**
     * True only for a chat opened from a rong push link; it stays set after loading so handleBack
     * can send the user to MainActivity instead of just closing.
     */
    private boolean fromPush = false;

    private void loadConversation(Intent intent) {

        if (intent == null || intent.getData() == null) return;

        // The query value is checked for null before equals, so a link without isFromPush leaves
        // the flag false.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null
            && intent.getData().getQueryParameter("isFromPush").equals("true")) {

            //push 过来的时候,重新连接融云
            fromPush = true;
        }

        if (fromPush) {
            // The chat is reconnected with the cached user's token; the fragment is created on
            // success and also on a token or connection error, so the chat shows and back works.
            RongIM.connect(LoginCache.getInstance().getUserInfo().getRyToken(), new RongIMClient.ConnectCallback() {
                @Override public void onTokenIncorrect() {
                    onConnected(null);
                }

                @Override public void onSuccess(String userId) {
                    onConnected(userId);
                }

                public void onConnected(String userId) {
                    conversationFragment = RongImManager.requireInstance()
                        .createConversationFragment(IMConversationActivity.this, conversationType, targetId,
                            R.id.im_conversation_content);
                }

                @Override public void onError(RongIMClient.ErrorCode errorCode) {
                    onConnected(null);
                }
            });
        } else {

            conversationFragment = RongImManager.requireInstance()
                .createConversationFragment(this, conversationType, targetId, R.id.im_conversation_content);
        }
    }

    @Override protected void initPresenter() {

    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.right_icon:
                    // Uses the same bundle keys that ConversationDetailActivity reads in
                    // handleExtras.
                    Bundle bundle = new Bundle();
                    bundle.putString("targetId", targetId);
                    bundle.putSerializable("conversationType", conversationType);
                    startPageWithBundle(ConversationDetailActivity.class, bundle);
                    break;

                case R.id.left_icon:
                    handleBack();
                    break;
            }
        }
    };

    @Override public void handleExtras(Bundle extras) {

    }

    /**
     * Hardware back goes through handleBack, like the toolbar arrow; the method then returns false
     * for every key.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return false;
    }

    private void handleBack() {
        // Acts only once the fragment exists and has not consumed the back press itself; before
        // the fragment is created, back does nothing here.
        if (conversationFragment != null && !conversationFragment.onBackPressed()) {
            if (fromPush) {
                fromPush = false;
                // Starts MainActivity first, then finishes the activities ActivityStack tracks, so
                // leaving a push-opened chat lands on the main screen.
                startPage(MainActivity.class);
                ActivityStack.getInstance().finishAll();
            } else {
                finishWithAnimation();
            }
        }
    }
}
