/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own message list, which the real model lacks, and has only private and group types.
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), GROUP("group");
        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {DO_NOT_DISTURB, NOTIFY}

    public final ConversationType type;
    public final String targetId;
    public final List<Message> messages = new ArrayList<>();
    public ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
    public boolean top;
    public int unreadCount;

    public Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public boolean isTop() {
        return top;
    }
}
