/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** One row of the conversation list, read from a conversation and the user / group cache. */
public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.type;
    }

    public String getConversationTargetId() {
        return conversation.targetId;
    }

    private Message last() {
        return conversation.messages.isEmpty() ? null : conversation.messages.get(conversation.messages.size() - 1);
    }

    public Uri getIconUrl() {
        if (conversation.type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.targetId);
            return group == null ? null : group.getPortraitUri();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.targetId);
        return user == null ? null : user.getPortraitUri();
    }

    public String getUIConversationTitle() {
        if (conversation.type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.targetId);
            return group == null ? conversation.targetId : group.getName();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.targetId);
        return user == null ? conversation.targetId : user.getName();
    }

    public MessageContent getMessageContent() {
        return last() == null ? null : last().getContent();
    }

    /**
     * The preview is the content's toString, while the real SDK asks the message type's provider
     * for a summary.
     */
    public CharSequence getConversationContent() {
        return last() == null || last().getContent() == null ? "" : String.valueOf(last().getContent());
    }

    public long getUIConversationTime() {
        return last() == null ? 0 : last().getSentTime();
    }

    /** true while notifications are on, as the SDK reports it. */
    public boolean getNotificationBlockStatus() {
        return conversation.notificationStatus == Conversation.ConversationNotificationStatus.NOTIFY;
    }

    public int getUnReadMessageCount() {
        return conversation.unreadCount;
    }
}
