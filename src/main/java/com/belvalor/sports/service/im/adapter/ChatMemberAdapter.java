/*
 * Feeds a RecyclerView with chat members, each row showing the member's nickname and avatar from
 * ImUserModel. The adapter owns its list: addUser, addUsers and clear change it and then call
 * notifyDataSetChanged, which redraws every row. onCreateViewHolder and onBindViewHolder delegate
 * to public helpers that inflate item_conversation_detail and fill a MemberViewHolder.
 */
package com.belvalor.sports.service.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.im.model.ImUserModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ImUserModel> users;
    private LayoutInflater inflater;

    public ChatMemberAdapter(Context context) {
        this.context = context;
        this.users = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void addUser(ImUserModel user) {
        users.add(user);
        notifyDataSetChanged();
    }

    public void addUsers(List<ImUserModel> users) {
        // Items are appended in the given order and duplicates are kept; the caller's list is
        // copied in, not kept as the backing list.
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_conversation_detail, parent, false);
        return new MemberViewHolder(view);
    }

    public void bindMemberViewHolder(MemberViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so the lookup stays in range
        // while the list is only changed through this adapter's methods.
        ImUserModel user = users.get(position);

        holder.nameText.setText(user.getNickName());
        // The default square photo is passed as the placeholder, with the same arguments the other
        // list adapters use.
        ImageLoader.getInstance().loadImage(context, user.getAvatar(), 3, holder.headImage, R.mipmap.default_photo_square);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MemberViewHolder instances.
        bindMemberViewHolder((MemberViewHolder) holder, position);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // Looking the views up once per holder keeps findViewById out of every bind.
            headImage = itemView.findViewById(R.id.item_detail_head_img);
            nameText = itemView.findViewById(R.id.item_detail_name);
        }

    }
}
