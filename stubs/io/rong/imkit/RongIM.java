/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public enum SentMessageErrorCode {UNKNOWN}

    public interface OnSendMessageListener {
        /** @return the message to send, or null to send nothing */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    private static final RongIM INSTANCE = new RongIM();
    public static UserInfoProvider userInfoProvider;
    public static GroupInfoProvider groupInfoProvider;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static Context context;
    private static String connectedToken;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    /** Screens that show conversations; told when a message arrives or a user or group changes. */
    private final List<Runnable> observers = new ArrayList<>();

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void changed() {
        for (Runnable observer : new ArrayList<>(observers)) observer.run();
    }

    public static void init(Context appContext, String appKey) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (RongExtensionManager.getInstance().getExtensionModules().isEmpty()) {
            RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
        }
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts any non-empty token at once and calls back on the caller's thread, while the real
     * SDK checks the token with its server and answers later.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            connectedToken = token;
            callback.onSuccess(token);
        }
    }

    public static String getConnectedToken() {
        return connectedToken;
    }

    /**
     * The cache flag is ignored, and RongUserInfoManager keeps every user it finds, while the real
     * SDK caches only when the flag is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
    }

    /**
     * The provider is dropped, so group nicknames are never asked for, unlike in the real SDK.
     */
    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean cache) {
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void logout() {
        disconnect();
        conversations.clear();
    }

    public void disconnect() {
        connectedToken = null;
    }

    public Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = type.getName() + ":" + targetId;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Conversations that hold messages, pinned ones first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) if (c.top && !c.messages.isEmpty()) list.add(c);
        for (Conversation c : conversations.values()) if (!c.top && !c.messages.isEmpty()) list.add(c);
        return list;
    }

    /** A message that reaches this device, as the IM server would deliver it. */
    public void receiveMessage(Message message) {
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        conversation.messages.add(message);
        conversation.unreadCount++;
        if (receiveListener != null) receiveListener.onReceived(message, 0);
        changed();
    }

    private void startChat(Context from, Conversation.ConversationType type, String targetId, String title) {
        conversation(type, targetId);
        Uri uri = Uri.parse("rong://" + from.getApplicationInfo().packageName).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        from.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(from.getPackageName()));
    }

    public void startPrivateChat(Context from, String targetId, String title) {
        startChat(from, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context from, String targetId, String title) {
        startChat(from, Conversation.ConversationType.GROUP, targetId, title);
    }

    /**
     * Succeeds at once and never calls onError, and push content and data are ignored, whereas the
     * real SDK hands them to its offline push.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        OnSendMessageListener listener = RongContext.getInstance().getOnSendMessageListener();
        Message toSend = listener == null ? message : listener.onSend(message);
        if (toSend == null) {
            return;
        }
        conversation(toSend.getConversationType(), toSend.getTargetId()).messages.add(toSend);
        if (callback != null) {
            callback.onAttached(toSend);
            callback.onSuccess(toSend);
        }
        if (listener != null) listener.onSent(toSend, null);
    }

    /**
     * Reports full progress at once and uploads nothing, while the real SDK uploads the image
     * first and reports progress along the way.
     */
    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        conversation(message.getConversationType(), message.getTargetId()).messages.add(message);
        callback.onAttached(message);
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        changed();
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        changed();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback callback) {
        callback.onSuccess(conversation(type, targetId).notificationStatus);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback callback) {
        conversation(type, targetId).notificationStatus = status;
        callback.onSuccess(status);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback callback) {
        conversation(type, targetId).top = top;
        callback.onSuccess(true);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback callback) {
        callback.onSuccess(conversation(type, targetId));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback callback) {
        Conversation conversation = conversation(type, targetId);
        conversation.messages.clear();
        conversation.unreadCount = 0;
        callback.onSuccess(true);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback callback) {
        int total = 0;
        for (Conversation c : conversations.values()) total += c.unreadCount;
        callback.onSuccess(total);
    }
}
