/*
 * Renders rows of the Rong IM conversation list by overriding newView and bindView of
 * ConversationListAdapter. newView inflates a row and stores a ConversationViewHolder in the
 * view's tag, which bindView reads back each time the row is reused. bindView resets the unread
 * views, hides the divider on the last row, and shows a gender icon for private chats from a
 * gender query parameter on the icon URL. It then sets the title, avatar and preview text, with
 * unread indicators that depend on the notification block status, and a time label chosen through
 * DateUtils.
 */
package com.belvalor.sports.service.im.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class ConversationAdapter extends ConversationListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shown in the badge when there are more than 99 unread messages.
     */
    public static final String MAX_UNREAD_TEXT = "99+";
    private TextPaint textPaint;
    private int badgeWidth;

    public ConversationAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        textPaint = new TextPaint();
        // Measured with a default TextPaint, so the width reflects the paint's default text size
        // rather than the badge's.
        badgeWidth = (int) textPaint.measureText(MAX_UNREAD_TEXT);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_conversation_list, group, false);
        ConversationViewHolder holder = new ConversationViewHolder(view);
        // The tag lets bindView get the holder back without repeating the findViewById lookups.
        view.setTag(holder);
        return view;
    }


    /**
     * 单聊：gender 为 1 时显示男性图标，其余显示女性图标
     */
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        ConversationViewHolder holder = (ConversationViewHolder) v.getTag();
        // Rows are recycled, so these views are reset first; otherwise a previous conversation's
        // unread state could remain.
        holder.unreadWithBlock.setVisibility(View.GONE);
        holder.unreadBadge.setVisibility(View.GONE);

        // Only the last row hides its divider; with 5 conversations, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (data.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // Stays 0 when there is no icon URL or no gender parameter, which shows the female
            // icon; an icon URL ending in "?gender=1" gives 1 and the male icon.
            int gender = 0;
            if (data.getIconUrl() != null) {
                String genderStr = data.getIconUrl().getQueryParameter("gender");
                if (!TextUtils.isEmpty(genderStr)) {
                    gender = Integer.parseInt(genderStr);
                }
            }

            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(gender == 1 ? R.mipmap.man_square : R.mipmap.woman_squar);
        } else if (data.getConversationType() == Conversation.ConversationType.GROUP) {
            // Group rows never show a gender icon.
            holder.genderImage.setVisibility(View.GONE);
            MessageContent messageContent = data.getMessageContent();
            if (messageContent instanceof InformationNotificationMessage) {
                InformationNotificationMessage infoMsg = (InformationNotificationMessage) messageContent;
                String groupId = infoMsg.getExtra();
                // Looks up group info for the id carried in the notification message's extra
                // field.
                RongUserInfoManager.getInstance().getGroupInfo(groupId);
            }
        }

        holder.nameText.setText(data.getUIConversationTitle());
        ImageLoader.getInstance().loadImage(context, data.getIconUrl(), 3, holder.headImage, R.mipmap.default_photo_square);

        String contentText = "";
        // When the block status is true the count goes in the numeric badge; when false the
        // unreadWithBlock view is shown and the count is prefixed to the preview instead.
        if (data.getNotificationBlockStatus()) {
            holder.unreadWithBlock.setVisibility(View.GONE);
            if (data.getUnReadMessageCount() > 0) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                // For example 150 unread shows "99+" at size 9, while 42 unread shows "42" at size
                // 14.
                if (data.getUnReadMessageCount() > 99) {
                    holder.unreadBadge.setText(MAX_UNREAD_TEXT);
                    // The smaller size is set back to the row's 14 for a count of 99 or less.
                    holder.unreadBadge.setTextSize(9);
                } else {
                    holder.unreadBadge.setText("" + data.getUnReadMessageCount());
                    holder.unreadBadge.setTextSize(14);
                }
            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }

            contentText = data.getConversationContent().toString();
        } else {
            holder.unreadWithBlock.setVisibility(View.VISIBLE);

            if (data.getUnReadMessageCount() > 0) {
                // For example 3 unread messages put the count in brackets ahead of the
                // conversation content and show the unread dot.
                contentText = "[" + data.getUnReadMessageCount() + "条]" + data.getConversationContent();
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                contentText = data.getConversationContent().toString();
                holder.unreadDot.setVisibility(View.GONE);
            }
        }

        holder.messageText.setText(contentText, TextView.BufferType.SPANNABLE);

        // The day label picks the format: one fixed label is replaced by the hour and minute, the
        // other is shown as is, otherwise DateUtils.isRecent chooses formatRecent and older times
        // fall back to month and day.
        String timeStr = DateUtils.getDayLabel(data.getUIConversationTime());
        if (timeStr.equals("今天")) {
            timeStr = DateUtils.format(data.getUIConversationTime(), "HH:mm");
            holder.timeText.setText(timeStr);
        } else if (timeStr.equals("昨天")) {
            holder.timeText.setText(timeStr);
        } else if (DateUtils.isRecent(data.getUIConversationTime())) {
            holder.timeText.setText(DateUtils.formatRecent(data.getUIConversationTime()));
        } else {
            timeStr = DateUtils.format(data.getUIConversationTime(), "MM-dd");
            holder.timeText.setText(timeStr);
        }
    }

    /**
     * Holds a row's child views so each bind reuses one set of lookups.
     */
    class ConversationViewHolder {
        ImageView headImage;
        TextView nameText;
        ImageView genderImage;
        TextView messageText;
        TextView timeText;
        TextView unreadBadge;
        View divider;
        LinearLayout unreadWithBlock;
        ImageView blockIcon;
        View unreadDot;

        public ConversationViewHolder(View view) {
            headImage = view.findViewById(R.id.im_conversation_list_head_img);
            nameText = view.findViewById(R.id.im_conversation_list_name);
            genderImage = view.findViewById(R.id.im_conversation_list_gender);
            messageText = view.findViewById(R.id.im_conversation_list_msg);
            timeText = view.findViewById(R.id.im_conversation_list_time);
            unreadBadge = view.findViewById(R.id.im_conversation_list_unread);
            divider = view.findViewById(R.id.im_conversation_list_divider);
            unreadWithBlock = view.findViewById(R.id.im_list_unread_with_block);
            blockIcon = view.findViewById(R.id.im_list_block);
            unreadDot = view.findViewById(R.id.im_list_unread_dot);
        }
    }
}
