/*
 * Shows the friend list in a RecyclerView and opens a private chat when a row is tapped. Friends
 * are appended with addFriends or removed with clear, each followed by notifyDataSetChanged.
 * Binding fills nickname, gender icon and avatar from ImUserModel and sets a click listener that
 * passes the friend's id and nickname to RongImManager.startPrivateChat. The letter header views
 * are looked up, but every bind hides them.
 */
package com.belvalor.sports.service.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.im.model.ImUserModel;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImUserModel> friends;

    public FriendListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.friends = new ArrayList<>();
    }

    public void addFriends(List<ImUserModel> friends) {
        // Appends in the given order and keeps duplicates, so adding the same list twice shows
        // each friend twice.
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    public void clear() {
        friends.clear();
        notifyDataSetChanged();
    }

    public FriendViewHolder createFriendViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_im_friend, parent, false);
        FriendViewHolder holder = new FriendViewHolder(view);

        return holder;
    }

    public void bindFriendViewHolder(FriendViewHolder holder, int position) {
        // Final so the anonymous click listener can capture it; each bind replaces the listener,
        // so a recycled row opens the chat for the friend it now shows.
        final ImUserModel friend = friends.get(position);
        holder.genderImage.setVisibility(View.VISIBLE);
        // Every row shows the gender icon and hides the letter header, whatever state the recycled
        // row had.
        holder.letterBackground.setVisibility(View.GONE);

        // Only the last row hides its border; with 3 friends, position 2 hides it.
        if (position == friends.size() - 1) {
            holder.border.setVisibility(View.GONE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(friend.getNickName());
        // A gender of 1 shows the male icon; any other value, 0 included, shows the female icon.
        holder.genderImage.setImageResource(friend.getGender() == 1 ? R.mipmap.man_square : R.mipmap.woman_squar);
        ImageLoader.getInstance().loadImage(context, friend.getAvatar(), 3, holder.headImage, R.mipmap.default_photo_square);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(friend);
            }
        });
    }

    private void openChat(ImUserModel friend) {
        // The manager is fetched when the row is tapped, not when the row is bound.
        RongImManager imManager = RongImManager.requireInstance();
        // The numeric id becomes a String by concatenation, so id 42 is passed as "42".
        imManager.startPrivateChat(context, ""+friend.getId(), friend.getNickName());
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only FriendViewHolder instances.
        bindFriendViewHolder((FriendViewHolder) holder, position);
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout letterBackground;
        TextView letterText;
        ImageView headImage;
        TextView nameText;
        ImageView genderImage;
        View border;

        public FriendViewHolder(View itemView) {
            super(itemView);
            letterBackground = itemView.findViewById(R.id.item_im_list_letter_bg);
            letterText = itemView.findViewById(R.id.item_im_list_letter);
            headImage = itemView.findViewById(R.id.item_im_list_head_img);
            nameText = itemView.findViewById(R.id.item_im_list_name);
            genderImage = itemView.findViewById(R.id.item_im_list_gender_img);
            border = itemView.findViewById(R.id.item_im_border);
        }
    }
}
