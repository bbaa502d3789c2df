/*
 * RecyclerView adapter showing each order as a row of avatar, nickname, service type, time range
 * and status text. Callers fill it through clearOrders and addOrders, and each call refreshes the
 * whole list. Tapping a row opens OrderDetailActivity with that order's id under "orderId".
 */
package com.belvalor.sports.service.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.order.activity.OrderDetailActivity;
import com.belvalor.sports.service.order.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表, 点击进入订单详情
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Used to inflate rows, to load avatars and to start the detail screen.
     */
    private final Context context;
    private final List<OrderModel> orders = new ArrayList<>();

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name, service, time, status;

        OrderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_order_avatar);
            name = itemView.findViewById(R.id.item_order_name);
            service = itemView.findViewById(R.id.item_order_service);
            time = itemView.findViewById(R.id.item_order_time);
            status = itemView.findViewById(R.id.item_order_status);
        }
    }

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing orders, so pages accumulate; call clearOrders first to replace
     * them.
     */
    public void addOrders(List<OrderModel> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final OrderModel order = orders.get(position);
        // Avatar corners are rounded at 3 dp, which ImageLoader converts to pixels.
        ImageLoader.getInstance().loadImage(context, order.getSavatar(), 3, holder.avatar, R.mipmap.default_photo_square);
        holder.name.setText(order.getNickName());
        holder.service.setText(order.getServiceTypeStr());
        holder.time.setText(order.getTimeRegion());
        // statusText returns a string resource id, which setText(int) resolves to text.
        holder.status.setText(statusText(order.getStatus()));
        // The listener captures this order object, so a click opens the order most recently bound
        // to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", order.getId()));
            }
        });
    }

    /**
     * Maps each listed status code to its own string resource. Any unlisted value, such as 0 or
     * 100, falls to order_over_hint.
     */
    private int statusText(int status) {
        switch (status) {
            case 90:
                return R.string.refuse_or_accept_order_hint;
            case 99:
                return R.string.accept_order_hint;
            case -1:
                return R.string.order_user_cancel_hint;
            case -2:
                return R.string.refuse_order_hint;
            case -3:
                return R.string.order_cancel_hint;
            case -4:
                return R.string.order_pending_time_out_hint;
            default:
                return R.string.order_over_hint;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
