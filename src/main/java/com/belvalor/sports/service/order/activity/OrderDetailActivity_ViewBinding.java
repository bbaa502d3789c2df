package com.belvalor.sports.service.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.belvalor.sports.service.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no source view, the lookups start from the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.orderDetailMap = Utils.findRequiredViewAsType(source, R.id.order_detail_map, "field 'orderDetailMap'", TextureMapView.class);
    target.orderDetailAvatar = Utils.findRequiredViewAsType(source, R.id.order_detail_avatar, "field 'orderDetailAvatar'", ImageView.class);
    target.orderDetailUserName = Utils.findRequiredViewAsType(source, R.id.order_detail_user_name, "field 'orderDetailUserName'", TextView.class);
    target.orderDetailPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'orderDetailPhone'", ImageView.class);
    target.orderDetailServiceName = Utils.findRequiredViewAsType(source, R.id.order_detail_service_name, "field 'orderDetailServiceName'", TextView.class);
    target.orderDetailPlayerFormat = Utils.findRequiredViewAsType(source, R.id.order_detail_player_format, "field 'orderDetailPlayerFormat'", TextView.class);
    target.orderDetailSubService = Utils.findRequiredViewAsType(source, R.id.order_detail_sub_service, "field 'orderDetailSubService'", LinearLayout.class);
    target.orderDetailServicePrice = Utils.findRequiredViewAsType(source, R.id.order_detail_service_price, "field 'orderDetailServicePrice'", TextView.class);
    target.orderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderDetailTime'", TextView.class);
    target.orderDetailMeter = Utils.findRequiredViewAsType(source, R.id.order_detail_meter, "field 'orderDetailMeter'", TextView.class);
    target.orderDetailAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'orderDetailAddress'", TextView.class);
    target.orderDetailAccept = Utils.findRequiredViewAsType(source, R.id.order_detail_accept, "field 'orderDetailAccept'", TextView.class);
    target.orderDetailRefuse = Utils.findRequiredViewAsType(source, R.id.order_detail_refuse, "field 'orderDetailRefuse'", TextView.class);
    target.orderDetailTalk = Utils.findRequiredViewAsType(source, R.id.order_detail_talk, "field 'orderDetailTalk'", ImageView.class);
    target.orderDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_layout, "field 'orderDetailLayout'", RelativeLayout.class);
    target.orderDetailStatusHint = Utils.findRequiredViewAsType(source, R.id.order_detail_status_hint, "field 'orderDetailStatusHint'", TextView.class);
    target.orderDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_layout, "field 'orderDetailBottomLayout'", RelativeLayout.class);
    target.orderDetailLocationInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_location_info, "field 'orderDetailLocationInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Unbinding twice throws. The first call clears the target, so later calls cannot null fields
    // on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are nulled so the activity drops its view references. Any use after this
    // point sees null.
    target.orderDetailMap = null;
    target.orderDetailAvatar = null;
    target.orderDetailUserName = null;
    target.orderDetailPhone = null;
    target.orderDetailServiceName = null;
    target.orderDetailPlayerFormat = null;
    target.orderDetailSubService = null;
    target.orderDetailServicePrice = null;
    target.orderDetailTime = null;
    target.orderDetailMeter = null;
    target.orderDetailAddress = null;
    target.orderDetailAccept = null;
    target.orderDetailRefuse = null;
    target.orderDetailTalk = null;
    target.orderDetailLayout = null;
    target.orderDetailStatusHint = null;
    target.orderDetailBottomLayout = null;
    target.orderDetailLocationInfo = null;
  }
}
