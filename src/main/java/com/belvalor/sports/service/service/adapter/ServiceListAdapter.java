/*
 * Renders service cards in which each row shows fields of one service next to player details taken
 * from the logged-in user. The user is read once from LoginCache when the adapter is created. On
 * bind, the card's price text, unit labels, button style and tag list are reset from the service,
 * because holders are reused. Tapping a card opens ServiceDetailActivity with the service id in a
 * Bundle. The context must be a BaseActivity, since it is cast for image loading and navigation.
 */
package com.belvalor.sports.service.service.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.service.activity.ServiceDetailActivity;
import com.belvalor.sports.service.service.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:服务列表适配器
 */
public class ServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServiceModel> services = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, so every card shows the same player, and a later login change
     * is not picked up by this adapter instance.
     */
    private UserModel user;

    public static class ServiceViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        TextView name;
        TextView playerType;
        LinearLayout descLayout;
        TextView reserveButton;
        TextView price, priceUnitLeft, priceUnitRight;

        ImageView headImage;
        TextView playerName, gender, age;
        TextView address;
        ImageView level;
        View subLine;
        RelativeLayout infoLayout;

        public ServiceViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            name = (TextView) this.rootView.findViewById(R.id.service_name);
            playerType = (TextView) this.rootView.findViewById(R.id.service_player_format);
            descLayout = (LinearLayout) this.rootView.findViewById(R.id.service_desc_layout);
            reserveButton = (TextView) this.rootView.findViewById(R.id.service_reserve_button);
            price = (TextView) this.rootView.findViewById(R.id.service_price);
            priceUnitLeft = rootView.findViewById(R.id.service_price_unit_left);
            priceUnitRight = rootView.findViewById(R.id.service_price_unit_right);

            headImage = rootView.findViewById(R.id.service_info_head_img);
            playerName = rootView.findViewById(R.id.service_info_name);
            gender = rootView.findViewById(R.id.service_info_gender);
            age = rootView.findViewById(R.id.service_info_age);
            address = rootView.findViewById(R.id.service_info_address);
            level = rootView.findViewById(R.id.service_info_level);

            infoLayout = rootView.findViewById(R.id.service_info);
            subLine = rootView.findViewById(R.id.sub_line);
        }
    }

    public ServiceListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cached user is dereferenced on every bind for avatar, name, gender and age, so it
        // must be present by then.
        user = LoginCache.getInstance().getUserInfo();
    }

    /**
     * Appends to the existing list; call clearServices first to replace it.
     */
    public void addServices(List<ServiceModel> serviceList) {
        services.addAll(serviceList);
        notifyDataSetChanged();
    }

    public void clearServices() {
        services.clear();
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored; every row uses the same item_service layout.
     */
    public ServiceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_service, parent, false);
        return new ServiceViewHolder(view);
    }

    public void bindService(ServiceViewHolder holder, int position){
        final ServiceModel service = services.get(position);

        holder.name.setText(service.getServiceTypeStr());
        holder.playerType.setText(service.getPlayerTypeStr());

        //移除之前添加的服务标签
        if (holder.descLayout.getChildCount() > 0){
            // Without this, a recycled holder would show the tags of the earlier service plus this
            // one's.
            holder.descLayout.removeAllViews();
        }

        // The left unit becomes INVISIBLE and keeps its space, while the right unit becomes GONE
        // and collapses.
        if (service.getServicePrice().doubleValue() == -1){
            //negotiable for price
            holder.priceUnitLeft.setVisibility(View.INVISIBLE);
            holder.priceUnitRight.setVisibility(View.GONE);
            holder.price.setText(R.string.negotiable);
        }else {
            // Other prices are shown as whole numbers with the fractional part dropped, e.g. 150.8
            // displays as "150". Both units are made visible again because a recycled holder may
            // have hidden them.
            holder.price.setText(service.getServicePrice().intValue()+"");
            holder.priceUnitLeft.setVisibility(View.VISIBLE);
            holder.priceUnitRight.setVisibility(View.VISIBLE);
        }

        //设置上线按钮背景及字体颜色
        if (service.getReviewFlag() == 1){
            // With review flag 1 the style follows status: 1 gets the up background and main
            // color, 2 gets the down background and middle text color.
            if (service.getStatus() == 1){
                //上线
                holder.reserveButton.setBackgroundResource(R.drawable.service_up_bg);
                holder.reserveButton.setTextColor(context.getResources().getColor(R.color.app_main_color));
            }else if (service.getStatus() == 2){
                //下线
                holder.reserveButton.setBackgroundResource(R.drawable.service_down_bg);
                holder.reserveButton.setTextColor(context.getResources().getColor(R.color.text_color_middle));
            }

        } else if (service.getReviewFlag() == 2 || service.getReviewFlag() == -1){
            // Flags 2 and -1 get the down style whatever the status.
            holder.reserveButton.setBackgroundResource(R.drawable.service_down_bg);
            holder.reserveButton.setTextColor(context.getResources().getColor(R.color.text_color_middle));
        }
        // The text always comes from the review flag string, independent of which style branch
        // ran.
        holder.reserveButton.setText(service.getReviewFlagStr());

        //填充球员信息
        ImageLoader.getInstance().displayImage((BaseActivity)context, user.getSavatar(), holder.headImage, 0);
        holder.playerName.setText(user.getRealName());
        UiUtils.setGender(user.getGender(), holder.gender);
        UiUtils.setAge(user.getAge(), holder.age);
        // City and certificate come from the service itself; the other player fields come from the
        // cached user.
        UiUtils.setAddress(service.getCityName() , holder.address);
        UiUtils.setLevelIcon(service.getCertificateType(), service.getCertificateLevel(), holder.level);

        // Tags are added only for a non-null, non-empty list; otherwise descLayout stays empty
        // after the clear above.
        if (service.getServiceSubTypeStr() != null && service.getServiceSubTypeStr().size() > 0 )
            UiUtils.addServiceDescList(holder.descLayout, service.getServiceSubTypeStr());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's service, so a tap opens the service that this
                // holder currently shows.
                openDetail(service.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindService((ServiceViewHolder) holder, position);
    }

    private void openDetail(int serviceId){
        Bundle bundle = new Bundle();
        // The detail page must read the id under this same "serviceId" key.
        bundle.putInt("serviceId", serviceId);
        ((BaseActivity) context).startPageWithBundle(ServiceDetailActivity.class, bundle);
    }
}
