/*
 * Robolectric tests of the order detail screen: its fields, the distance text from the device
 * location, each status and its actions, calling and chatting with the customer, the map's
 * hand-off to navigation apps, and BD-09 conversion. locateAt prepares the permissions and last
 * known location that the screen reads, and openOrder signs in, opens an order and idles until it
 * has loaded. While the test object is registered with EventBus, onEvent collects the tag of every
 * posted EventMessage, so a test can count refresh posts.
 */
package com.belvalor.sports.service;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.CoordinateUtils;
import com.belvalor.sports.service.order.activity.MapActivity;
import com.belvalor.sports.service.order.activity.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTestBase {

    /**
     * Filled only between register and unregister in acceptThenCancelAndRefusePostRefresh; the
     * other tests leave it empty.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.tag);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's last known location, and the permission to read it. */
    private static void locateAt(double lat, double lng) {
        // Both location permissions are granted up front, so the screen does not stop on a
        // permission request when it opens.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider is enabled before its last known location is set, so a last-known-location
        // lookup on GPS returns this point.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private OrderDetailActivity openOrder(int id) {
        signIn();
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
        // Idling lets the order request finish, so callers can read the filled-in fields at once.
        idle();
        return detail;
    }

    @Test
    public void detailWithALocationShowsTheOrderAndItsDistance() {
        locateAt(23.1360, 113.3240);
        OrderDetailActivity detail = openOrder(101);
        assertEquals("张女士", text(detail, R.id.order_detail_user_name));
        assertEquals("210", text(detail, R.id.order_detail_service_price));
        assertEquals("天河体育中心1号场", text(detail, R.id.order_detail_address));
        // Close to the venue the distance is shown as whole metres with an m suffix.
        assertTrue(text(detail, R.id.order_detail_meter).matches("\\d+m"));
        assertEquals(detail.getString(R.string.refuse_or_accept_order_hint), text(detail, R.id.order_detail_status_hint));
        assertTrue(visible(detail, R.id.order_detail_accept) && visible(detail, R.id.order_detail_refuse));
    }

    @Test
    public void farAwayShowsKilometres() {
        // This point is 0.064 degrees of latitude north of the first test's, about 7.1 km, which
        // moves the text into kilometres with at most one decimal.
        locateAt(23.2000, 113.3240);
        assertTrue(text(openOrder(101), R.id.order_detail_meter).matches("\\d+(\\.\\d)?km"));
    }

    @Test
    public void deniedLocationStillLoadsTheOrder() {
        signIn();
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", 112));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity, so it is consumed here; the
        // null check below then sees only activity from the location click.
        shadowOf(detail).getNextStartedActivity(); // the permission request
        click(detail, R.id.order_detail_location_info);
        assertNull("no map before the order has loaded", shadowOf(detail).getNextStartedActivity());
        // Denial is reported for request code 1001. Order 112 loads anyway, shows the refused hint
        // and has no accept button.
        detail.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(detail.getString(R.string.refuse_order_hint), text(detail, R.id.order_detail_status_hint));
        assertFalse(visible(detail, R.id.order_detail_accept));
    }

    /** A finger at the centre of a control, through the activity's touch filter. */
    private static void fingerTap(android.app.Activity activity, int id) {
        // The tap is sent through the decor view so it passes the activity's touch handling, which
        // performClick would skip.
        tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    @Test
    public void acceptThenCancelAndRefusePostRefresh() {
        EventBus.getDefault().register(this);
        locateAt(23.1360, 113.3240);
        OrderDetailActivity detail = openOrder(104);
        // Accepting order 104 turns the accept button into a cancel button; pressing it again
        // cancels and hides it.
        fingerTap(detail, R.id.order_detail_accept);
        assertEquals(detail.getString(R.string.accept_order_hint), text(detail, R.id.order_detail_status_hint));
        assertEquals(detail.getString(R.string.order_cancel), text(detail, R.id.order_detail_accept));
        fingerTap(detail, R.id.order_detail_accept);
        assertEquals(detail.getString(R.string.order_cancel_hint), text(detail, R.id.order_detail_status_hint));
        assertFalse(visible(detail, R.id.order_detail_accept));

        OrderDetailActivity other = start(OrderDetailActivity.class, new Intent().putExtra("orderId", 103));
        fingerTap(other, R.id.order_detail_refuse);
        assertEquals(other.getString(R.string.refuse_order_hint), text(other, R.id.order_detail_status_hint));
        // Unregistering before the count keeps later posts out. Accept, cancel and refuse each
        // post one refreshOrder, giving 3.
        EventBus.getDefault().unregister(this);
        assertEquals(3, java.util.Collections.frequency(events, "refreshOrder"));

        OrderDetailActivity reopened = start(OrderDetailActivity.class, new Intent().putExtra("orderId", 104));
        // Reopening order 104 shows the cancelled hint, so the cancel was stored by the backend
        // and not only shown on screen.
        assertEquals(detail.getString(R.string.order_cancel_hint), text(reopened, R.id.order_detail_status_hint));
    }

    @Test
    public void finishedAndUserCancelledOrdersShowTheirHintOnly() {
        locateAt(23.1360, 113.3240);
        OrderDetailActivity finished = openOrder(108);
        assertEquals(finished.getString(R.string.order_over_hint), text(finished, R.id.order_detail_status_hint));
        // A finished order shows neither action button.
        assertFalse(visible(finished, R.id.order_detail_accept) || visible(finished, R.id.order_detail_refuse));
        OrderDetailActivity cancelled = start(OrderDetailActivity.class, new Intent().putExtra("orderId", 111));
        assertEquals(cancelled.getString(R.string.order_user_cancel_hint), text(cancelled, R.id.order_detail_status_hint));
    }

    @Test
    public void goneOrderShowsTheMessageAndCloses() {
        locateAt(23.1360, 113.3240);
        OrderDetailActivity detail = openOrder(999);
        // An unknown order id gives the not-found toast and closes the screen.
        assertEquals("该订单不存在", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void callAndChatWithTheCustomer() {
        locateAt(23.1360, 113.3240);
        OrderDetailActivity detail = openOrder(101);
        click(detail, R.id.order_detail_phone);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.call);
        assertEquals("13900000002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.call_phone)).getText().toString());
        resetClickThrottle();
        dialog.performClick();
        // Choosing the number in the call dialog asks for CALL_PHONE first; the call starts only
        // after the grant is reported for request code 1002.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(1002, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials straight away, with the customer's number as a tel: URI.
        assertEquals("tel:13900000002", call.getDataString());

        click(detail, R.id.order_detail_talk);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("/conversation/private", chat.getData().getPath());
        // The chat button opens a private conversation whose target is the customer's id and whose
        // title is the customer's name.
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        assertEquals("张女士", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void mapShowsTheAddressAndHandsNavigationOff() {
        signIn();
        Intent intent = new Intent().putExtra("latLon", new LatLng(23.1, 113.3)).putExtra("gymAddress", "天河体育中心");
        MapActivity map = start(MapActivity.class, intent);
        assertEquals("天河体育中心", ((TextView) map.findViewById(R.id.map_address)).getText().toString());
        // One second on the main looper lets delayed work in MapActivity run before the navigation
        // buttons are used.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        click(map, R.id.navigation_amap);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With no such navigation app installed, confirming the dialog opens the store page for
        // its package.
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getDataString());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once a package with this name is installed, the other button starts navigation directly.
        shadowOf(app().getPackageManager()).installPackage(baidu);
        click(map, R.id.navigation_bmap);
        double[] bd = CoordinateUtils.convertToBd09(23.1, 113.3);
        // The destination uses the same conversion as the app, so this checks how the URI is
        // built, not the conversion values.
        assertEquals("baidumap://map/direction?destination=latlng:" + bd[0] + "," + bd[1] + "|name:天河体育中心&mode=driving",
                shadowOf(map).getNextStartedActivity().getDataString());
    }

    @Test
    public void bd09ConversionShiftsByBaidusOffset() {
        double[] bd = CoordinateUtils.convertToBd09(39.90923, 116.397428);
        // Each coordinate grows by about 0.006 here, and both results are checked to within 0.001.
        assertEquals(39.915, bd[0], 0.001);
        assertEquals(116.404, bd[1], 0.001);
    }
}
