package com.belvalor.sports.service.order.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.AndroidUtils;
import com.belvalor.sports.service.common.utils.MapHelper;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.LoadingDialog;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.order.contract.OrderDetailContract;
import com.belvalor.sports.service.order.model.OrderModel;
import com.belvalor.sports.service.order.presenter.OrderDetailPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity<OrderDetailContract.OrderDetailPresenter>
        implements AMap.OnMyLocationChangeListener, OrderDetailContract.OrderDetailView {

    @BindView(R.id.order_detail_map)
    TextureMapView orderDetailMap;
    @BindView(R.id.order_detail_avatar)
    ImageView orderDetailAvatar;
    @BindView(R.id.order_detail_user_name)
    TextView orderDetailUserName;
    @BindView(R.id.order_detail_phone)
    ImageView orderDetailPhone;
    @BindView(R.id.order_detail_service_name)
    TextView orderDetailServiceName;
    @BindView(R.id.order_detail_player_format)
    TextView orderDetailPlayerFormat;
    @BindView(R.id.order_detail_sub_service)
    LinearLayout orderDetailSubService;
    @BindView(R.id.order_detail_service_price)
    TextView orderDetailServicePrice;
    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;
    @BindView(R.id.order_detail_meter)
    TextView orderDetailMeter;
    @BindView(R.id.order_detail_address)
    TextView orderDetailAddress;
    @BindView(R.id.order_detail_accept)
    TextView orderDetailAccept;
    @BindView(R.id.order_detail_refuse)
    TextView orderDetailRefuse;
    @BindView(R.id.order_detail_talk)
    ImageView orderDetailTalk;
    @BindView(R.id.order_detail_layout)
    RelativeLayout orderDetailLayout;
    @BindView(R.id.order_detail_status_hint)
    TextView orderDetailStatusHint;
    @BindView(R.id.order_detail_bottom_layout)
    RelativeLayout orderDetailBottomLayout;
    @BindView(R.id.order_detail_location_info)
    LinearLayout orderDetailLocationInfo;

    private AMap aMap;
    private Marker locationMarker;
    private Double latitude, longitude;
    private MapHelper mapHelper;
    private int orderId;
    private LoadingDialog loadingDialog;
    private int layoutHeight;
    private int screenHeight;

    private Dialog callDialog;
    private float scaledDensity;//屏幕密度

    private static final int REQUEST_LOCATION_PERMISSION = 1001;
    private static final int REQUEST_CALL_PERMISSION = 1002;

    private OrderModel orderModel;
    private int touchOffsetX = 25;
    private int touchOffsetY = 70;

    private boolean refuseEnabled = true, acceptEnabled = true;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;

                case R.id.order_detail_refuse:
                    presenter.cancelOrder();
                    break;

                case R.id.order_detail_accept:
                    // The same button deletes or accepts depending on its current label.
                    // updateStatus(99) sets that label to order_cancel, so any change to that text
                    // also changes which presenter call runs here.
                    if (orderDetailAccept.getText().toString().equals(getString(R.string.order_cancel)))
                        presenter.deleteOrder();
                    else
                        presenter.confirmReceipt();
                    break;

                case R.id.call_cancel:
                    callDialog.dismiss();
                    break;

                case R.id.call:
                    checkCallPermission();
                    break;

                case R.id.order_detail_phone:
                    if (orderModel != null && !TextUtils.isEmpty(orderModel.getMobile()))
                        showCallDialog();
                    break;

                case R.id.order_detail_talk:
                    // A chat is opened only when both user ids are non-zero. It is opened with the
                    // user id and the presenter is told the service uid.
                    if (orderModel != null && orderModel.getUid() != 0 && orderModel.getServiceUid() != 0) {
                        RongImManager.requireInstance().startPrivateChat(OrderDetailActivity.this, orderModel.getUid() + "", orderModel.getNickName());
                        presenter.startChat(orderModel.getServiceUid());
                    }
                    break;

                case R.id.order_detail_location_info:
                    // The row is clickable from initListeners on; a tap before showOrder has set
                    // orderModel does nothing.
                    if (orderModel != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("latLon", new LatLng(orderModel.getLat(), orderModel.getLng()));
                        bundle.putString("gymAddress", orderModel.getAddress());
                        startPageWithBundle(MapActivity.class, bundle);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void handleExtras(Bundle bundle) {
        orderId = bundle.getInt("orderId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The map view must receive every lifecycle callback. onCreate runs here with the saved
        // state, and pause, resume, save and destroy are forwarded below.
        orderDetailMap.onCreate(savedInstanceState);
        aMap = orderDetailMap.getMap();
    }

    @Override
    protected void initListeners() {
        setTitleText(getString(R.string.order_detail));
        setLeftClickListener(clickListener);
        orderDetailTalk.setOnClickListener(clickListener);
        orderDetailPhone.setOnClickListener(clickListener);
        orderDetailAccept.setOnClickListener(clickListener);
        orderDetailRefuse.setOnClickListener(clickListener);
        orderDetailLocationInfo.setOnClickListener(clickListener);

        mapHelper = new MapHelper();
        loadingDialog = LoadingDialog.newInstance(this);

        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        scaledDensity = metrics.density;

        // Both action buttons start hidden until a status arrives, so nothing can be tapped before
        // the order loads.
        orderDetailRefuse.setVisibility(View.GONE);
        orderDetailAccept.setVisibility(View.GONE);

        orderDetailMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                orderDetailMap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // This runs once, after the map has a size. It places the map's centre point at
                // half the width and one fifth of the height. For example, a 1080x1500 map gives
                // the point (540, 300), so the marker sits near the top, above the bottom panel.
                aMap.setPointToCenter(orderDetailMap.getWidth() >> 1,
                        orderDetailMap.getHeight() / 5);
            }
        });

        locationMarker = mapHelper.addMarker(aMap, R.mipmap.map_location_icon);

        orderDetailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                orderDetailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The panel height is captured once for the touch filter. If the panel resizes
                // later, the stored value goes stale.
                layoutHeight = orderDetailLayout.getHeight();
            }
        });

        // The loading dialog is dismissed by showOrder, showToast, showNotice or showNoNetwork. A
        // path that reaches none of these leaves it showing.
        loadingDialog.show();
        checkLocationPermission();
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            } else {
                mapHelper.enableLocation(aMap, this);
            }
        } else {
            mapHelper.enableLocation(aMap, this);
        }
    }

    /**
     * 检查拨打电话权限
     */
    private void checkCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CALL_PERMISSION);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // The number comes straight from the loaded order. The permission is checked again here
        // because this method is also called from the permission result callback.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderModel.getMobile()));
        if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            startActivity(intent);
    }

    /**
     * 显示拨打电话弹出提示
     */
    private void showCallDialog() {
        View callView = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
        TextView callBtn = callView.findViewById(R.id.call);
        TextView callCancel = callView.findViewById(R.id.call_cancel);
        TextView callPhone = callView.findViewById(R.id.call_phone);
        callPhone.setText(orderModel.getMobile());

        callCancel.setOnClickListener(clickListener);
        callBtn.setOnClickListener(clickListener);

        // A new dialog is built on every tap, and callDialog always points to the latest one. The
        // content view is set after show().
        callDialog = new AlertDialog.Builder(OrderDetailActivity.this, R.style.dialog).create();
        callDialog.show();
        callDialog.setContentView(callView);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Each location fix saves the coordinates and reloads the order, so the presenter can read
        // getLatitude/getLongitude. A later fix triggers another load.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        presenter.loadOrder();
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderDetailPresenterImpl(this);
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    /**
     * 显示订单详情
     */
    @Override
    public void showOrder(OrderModel dataObject) {
        orderModel = dataObject;
        ImageLoader.getInstance().loadImage(this, dataObject.getSavatar(),
                3, orderDetailAvatar, 0);
        orderDetailUserName.setText(dataObject.getNickName());
        orderDetailServiceName.setText(dataObject.getServiceTypeStr());
        orderDetailPlayerFormat.setText(dataObject.getPlayerTypeStr());
        // The price is truncated to an int for display, so 12.9 shows as 12.
        orderDetailServicePrice.setText(dataObject.getPrice().intValue() + "");
        orderDetailTime.setText(dataObject.getTimeRegion());
        orderDetailAddress.setText(dataObject.getAddress());

        // Below 1000 the distance shows in metres; otherwise it shows the kilometre value,
        // trimmed.
        orderDetailMeter.setText(dataObject.getDistMeter() < 1000 ? getString(R.string.meter_m, dataObject.getDistMeter()) :
                getString(R.string.meter_km, AndroidUtils.formatDoubleTrimmed(dataObject.getDistKm())));
        if (dataObject.getServiceSubTypeStr() != null && dataObject.getServiceSubTypeStr().size() > 0) {
            UiUtils.addServiceDescList(orderDetailSubService, dataObject.getServiceSubTypeStr());
        }

        LatLng currentLocation = new LatLng(dataObject.getLat(), dataObject.getLng());
        locationMarker.setPosition(currentLocation);
        // The marker marks the order's location, not the device's, and the camera zooms to level
        // 17 on it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 17));

        updateStatus(dataObject.getStatus());
        loadingDialog.dismiss();
    }

    /**
     * Maps the server status code to the hint text, the buttons' visibility and the touch-enable
     * flags. 90 shows both accept and refuse; 99 turns accept into a cancel button and hides
     * refuse; -1 to -4 and 127 hide both buttons. Any other code changes nothing, so the state
     * from initListeners or the previous call stays.
     */
    private void updateStatus(int status) {
        switch (status) {
            case 99:
                orderDetailStatusHint.setText(R.string.accept_order_hint);
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.VISIBLE);
                orderDetailAccept.setText(R.string.order_cancel);
                orderDetailAccept.setBackgroundResource(R.drawable.label_normal_bg);
                // Accept and refuse flags must agree with visibility, because dispatchTouchEvent
                // consults the flags rather than visibility.
                orderDetailAccept.setTextColor(getResources().getColor(R.color.text_color_deep));
                acceptEnabled = true;
                refuseEnabled = false;
                break;
            case 90:
                orderDetailStatusHint.setText(R.string.refuse_or_accept_order_hint);
                orderDetailRefuse.setVisibility(View.VISIBLE);
                orderDetailAccept.setVisibility(View.VISIBLE);
                orderDetailAccept.setText(R.string.accept);
                orderDetailAccept.setBackgroundResource(R.drawable.selector_app_main_button);
                orderDetailAccept.setTextColor(getResources().getColor(R.color.white));
                acceptEnabled = true;
                refuseEnabled = true;
                break;
            case -3:
                orderDetailStatusHint.setText(R.string.order_cancel_hint);
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.GONE);
                acceptEnabled = false;
                refuseEnabled = false;
                break;
            case -1:
                orderDetailStatusHint.setText(R.string.order_user_cancel_hint);
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.GONE);
                acceptEnabled = false;
                refuseEnabled = false;
                break;
            case -2:
                orderDetailStatusHint.setText(getString(R.string.refuse_order_hint));
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.GONE);
                acceptEnabled = false;
                refuseEnabled = false;
                break;
            case -4:
                orderDetailStatusHint.setText(R.string.order_pending_time_out_hint);
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.GONE);
                acceptEnabled = false;
                refuseEnabled = false;
                break;
            case 127:
                orderDetailStatusHint.setText(R.string.order_over_hint);
                orderDetailRefuse.setVisibility(View.GONE);
                orderDetailAccept.setVisibility(View.GONE);
                acceptEnabled = false;
                refuseEnabled = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(Object... o) {
        super.showToast(o);
        loadingDialog.dismiss();
    }

    @Override
    public void showNotice(String s) {
        loadingDialog.dismiss();
        UiUtils.showToast(s);
        // A notice always closes the screen after the toast.
        finishWithAnimation();
    }

    @Override
    public void showNoNetwork() {
        super.showNoNetwork();
        loadingDialog.dismiss();
    }

    @Override
    public void onConfirmed() {
        // Each order action posts a refresh event so other screens reload, then updates this
        // screen locally instead of refetching.
        EventBus.getDefault().post(new EventMessage("refreshOrder", null));
        updateStatus(99);
    }

    @Override
    public void onCancelled() {
        EventBus.getDefault().post(new EventMessage("refreshOrder", null));
        updateStatus(-2);
    }

    @Override
    public void onDeleted() {
        EventBus.getDefault().post(new EventMessage("refreshOrder", null));
        updateStatus(-3);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 根据底部布局高度大体判断下方可点击项的点击区域
        boolean result;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press that starts below the top of the bottom panel (screen height minus
                // the panel height) is filtered here; anywhere else, and every non-DOWN event,
                // passes through unchanged. layoutHeight stays 0 until the first layout pass, so
                // until then every press is filtered.
                if (ev.getY() > screenHeight - layoutHeight) {
                    // Hit boxes are built from getX/getY of each control plus the fixed offsets
                    // scaled by scaledDensity. The left edge is shifted by (touchOffsetX - 5) and
                    // the top by (touchOffsetY + 7.5) units; at scaledDensity 3 that is 60 px and
                    // 232.5 px. Changing those fields or the layout moves every box.
                    if ((ev.getX() >= orderDetailPhone.getX() + (touchOffsetX - 5) * scaledDensity) &&
                            (ev.getX() <= orderDetailPhone.getX() + orderDetailPhone.getWidth()) &&
                            (ev.getY() >= (orderDetailPhone.getY() + orderDetailLayout.getY() + (touchOffsetY + 7.5) * scaledDensity)) &&
                            (ev.getY() <= orderDetailPhone.getY() + orderDetailPhone.getHeight() + orderDetailLayout.getY() + touchOffsetY * scaledDensity)) {
                        result = super.dispatchTouchEvent(ev);
                    } else if ((ev.getX() >= orderDetailTalk.getX() + (touchOffsetX - 5) * scaledDensity) &&
                            (ev.getX() <= orderDetailTalk.getX() + orderDetailTalk.getWidth()) &&
                            (ev.getY() >= (orderDetailTalk.getY() + (touchOffsetY + 7.5) * scaledDensity + orderDetailLayout.getY())) &&
                            (ev.getY() <= orderDetailTalk.getY() + orderDetailTalk.getHeight() + orderDetailLayout.getY() + touchOffsetY * scaledDensity)) {
                        result = super.dispatchTouchEvent(ev);
                    } else {
                        int[] location = new int[2];
                        orderDetailLocationInfo.getLocationInWindow(location);
                        // The location row is tested in window coordinates from
                        // getLocationInWindow, unlike the other controls, which use
                        // parent-relative positions plus offsets.
                        if (ev.getX() >= location[0] && ev.getX() <= location[0] + orderDetailLocationInfo.getWidth()
                                && ev.getY() >= location[1] && ev.getY() <= location[1] + orderDetailLocationInfo.getHeight()) {
                            result = super.dispatchTouchEvent(ev);
                        } else if (acceptEnabled &&
                                (ev.getX() >= (orderDetailAccept.getX() + (touchOffsetX - 5) * scaledDensity)) &&
                                (ev.getX() <= (orderDetailAccept.getX() + orderDetailAccept.getWidth())) &&
                                (ev.getY() >= (orderDetailAccept.getY() + (touchOffsetY + 7.5) * scaledDensity +
                                        orderDetailLayout.getY() + orderDetailBottomLayout.getY())) &&
                                (ev.getY() <= (orderDetailAccept.getY() + orderDetailAccept.getHeight() +
                                        orderDetailLayout.getY() + (touchOffsetY + 7.5) * scaledDensity + orderDetailBottomLayout.getY()))) {
                            result = super.dispatchTouchEvent(ev);
                        } else if (refuseEnabled &&
                                (ev.getX() >= (orderDetailRefuse.getX() + (touchOffsetX - 5) * scaledDensity)) &&
                                (ev.getX() <= (orderDetailRefuse.getX() + orderDetailRefuse.getWidth())) &&
                                (ev.getY() >= (orderDetailRefuse.getY() + (touchOffsetY + 7.5) * scaledDensity +
                                        orderDetailLayout.getY() + orderDetailBottomLayout.getY())) &&
                                (ev.getY() <= (orderDetailRefuse.getY() + orderDetailRefuse.getHeight() +
                                        orderDetailLayout.getY() + (touchOffsetY + 7.5) * scaledDensity + orderDetailBottomLayout.getY()))) {
                            result = super.dispatchTouchEvent(ev);
                        } else {
                            // A press inside the panel but outside every box returns true without
                            // dispatching, so the views under it never see that gesture. That
                            // includes the accept and refuse buttons whenever their enabled flags
                            // are false.
                            result = true;
                        }
                    }
                } else {
                    result = super.dispatchTouchEvent(ev);
                }
                break;

            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapHelper.enableLocation(aMap, this);
            } else {
                // If location is denied, the order is still loaded, with latitude and longitude
                // left null.
                presenter.loadOrder();
            }
        } else if (requestCode == REQUEST_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                // Denied call permission shows a toast through the override, which also dismisses
                // the loading dialog.
                showToast(1, getString(R.string.no_permisson));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderDetailMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderDetailMap.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        orderDetailMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderDetailMap.onDestroy();
    }

}
