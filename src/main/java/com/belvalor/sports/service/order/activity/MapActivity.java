/*
 * Shows one destination on an embedded AMap map and offers to hand route planning to an external
 * map app. The caller's extras give the point and its address. initListeners wires one shared
 * click handler, builds the map with a marker whose info window shows the address, and slides in
 * the bottom bar that holds the navigation choices. Tapping the map area or cancel hides that bar,
 * and tapping the info window brings it back. If the chosen app is not installed, a dialog offers
 * a store link instead. The activity's lifecycle callbacks are forwarded to the map view.
 */
package com.belvalor.sports.service.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.CoordinateUtils;
import com.belvalor.sports.service.common.utils.AndroidUtils;
import com.belvalor.sports.service.common.view.ConfirmDialog;

public class MapActivity extends BaseActivity {
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.navigation_amap)
    TextView navigationAmap;
    @BindView(R.id.navigation_bmap)
    TextView navigationBmap;
    @BindView(R.id.navigation_cancel)
    TextView navigationCancel;
    @BindView(R.id.map_bottom)
    LinearLayout mapBottom;

    private AMap aMap;
    private MarkerOptions markerOptions;
    /**
     * Set in initMap; fillInfoWindow reads its snippet, so info windows can only be built once
     * this is assigned.
     */
    private Marker locationMarker;
    private LatLng destination;
    private String gymAddress;

    /**
     * Replaced on each showNavigationDialog call, so only the most recent dialog is referenced.
     */
    private ConfirmDialog navigationDialog;

    @Override
    protected void handleExtras(Bundle bundle) {
        // Both extras are read without a null check; initMap later builds the marker and camera
        // position from destination, so a caller must always supply "latLon".
        destination = (LatLng) bundle.getParcelable("latLon");
        gymAddress = bundle.getString("gymAddress");
    }

    @Override
    protected void initListeners() {
        setTitle(R.string.location);
        setLeftClickListener(clickListener);
        navigationAmap.setOnClickListener(clickListener);
        navigationBmap.setOnClickListener(clickListener);
        navigationCancel.setOnClickListener(clickListener);

        // Reads destination and gymAddress, so handleExtras must already have run.
        initMap();

        // The bar slides in on opening, so the navigation choices show without a tap.
        showBottomBar();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is intercepted; every other action is dispatched normally.
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 点击地图区域（标题栏以下、底栏以上）时收起底栏
                if (ev.getY() >= 75 * getResources().getDisplayMetrics().density && mapBottom.getVisibility() == View.VISIBLE && ev.getY() <= mapBottom.getY()) {
                    hideBottomBar();
                } else {
                    // Taps above the cutoff, on the bar itself, or while the bar is not visible go
                    // through unchanged.
                    result = super.dispatchTouchEvent(ev);
                }
                break;
            default:
                result = super.dispatchTouchEvent(ev);
        }
        return result;
    }

    private void initMap() {
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        // The snippet carries gymAddress, so fillInfoWindow can read the address back from the
        // marker.
        markerOptions = new MarkerOptions()
                .position(destination)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_icon))
                .snippet(gymAddress)
                .draggable(false);
        // Centres on the destination at zoom level 17 before the marker is added.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 17));
        locationMarker = aMap.addMarker(markerOptions);
        // Restores the bar only when it is fully GONE, so a tap while it is shown does not replay
        // the slide-in.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (mapBottom.getVisibility() == View.GONE)
                    showBottomBar();
            }
        });
        // Both callbacks inflate the same layout and fill it the same way, so the window looks the
        // same whichever one the map calls.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = getLayoutInflater().inflate(R.layout.map_info_window, null);
                fillInfoWindow(infoWindow);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View infoWindow = getLayoutInflater().inflate(R.layout.map_info_window, null);
                fillInfoWindow(infoWindow);
                return infoWindow;
            }
        });
        // Called after the adapter is set, so the first display already uses the custom view.
        locationMarker.showInfoWindow();
    }

    private void fillInfoWindow(View infoWindow) {
        TextView address = infoWindow.findViewById(R.id.map_address);
        address.setText(locationMarker.getSnippet());
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.navigation_amap:
                    // When this package is installed, a route-plan URI carrying destination's raw
                    // latitude, longitude and gymAddress is sent to it explicitly. Otherwise the
                    // install dialog opens with its store link.
                    if (AndroidUtils.isPackageInstalled(MapActivity.this, "com.autonavi.minimap")) {
                        Intent intent = new Intent();
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("amapuri://route/plan/?sid=BGVIS1&sname=我的位置&did=BGVIS2&dlat=" + destination.latitude + "&dlon=" + destination.longitude + "&dname=" + gymAddress + "&dev=0&t=0"));
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent);
                    } else {
                        showNavigationDialog("您尚未安装高德地图", "market://details?id=com.autonavi.minimap");
                    }
                    break;
                case R.id.navigation_bmap:
                    if (AndroidUtils.isPackageInstalled(MapActivity.this, "com.baidu.BaiduMap")) {
                        // Unlike the AMap branch, the point first goes through
                        // CoordinateUtils.convertToBd09. Index 0 and index 1 of the result fill
                        // the latlng pair in that order.
                        double[] latLng = CoordinateUtils.convertToBd09(destination.latitude, destination.longitude);
                        Intent intent = new Intent();
                        // No package is set on this intent, so the system picks the handler for
                        // the baidumap URI scheme.
                        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + latLng[0] + "," + latLng[1] + "|name:" + gymAddress + "&mode=driving"));
                        startActivity(intent);
                    } else {
                        showNavigationDialog("您尚未安装百度地图", "market://details?id=com.baidu.BaiduMap");
                    }
                    break;
                case R.id.navigation_cancel:
                    // The visibility check stops a second tap from replaying the slide-out on a
                    // bar that is already hidden.
                    if (mapBottom.getVisibility() == View.VISIBLE) {
                        hideBottomBar();
                    }
                    break;
            }
        }
    };

    private void showBottomBar() {
        // Starts one parent height below its laid-out place and slides up to it over 500 ms.
        // Visibility is set to VISIBLE only when the animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mapBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mapBottom.startAnimation(animation);
    }

    private void hideBottomBar() {
        // Mirror of showBottomBar: it slides down by one parent height, then is set GONE at the
        // end. GONE frees the bar's layout space and makes the visibility checks elsewhere see it
        // as hidden.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mapBottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mapBottom.startAnimation(animation);
    }

    /**
     * Confirm opens the given store url with ACTION_VIEW. Cancel, labelled to pick another
     * navigation app, brings the bar back only if it was hidden.
     */
    private void showNavigationDialog(String content, final String url) {
        navigationDialog = ConfirmDialog.create(this, null, content,
                getString(R.string.go_to_download), getString(R.string.select_other_navigation));
        navigationDialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                if (mapBottom.getVisibility() == View.GONE)
                    showBottomBar();
            }

            @Override
            public void onConfirm() {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        navigationDialog.show();
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback below forwards to the map view so it can pause, resume, save and
        // release its state along with the activity.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back finishes with the same animation as the title's left icon instead of the default
        // finish. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
