/*
 * Tests the service screens: detail, listing switch, deletion and the multi-screen creation flow,
 * using backend services by id. Service 201 is listed, 202 unlisted, 203 rejected and 999 unknown,
 * and a newly created service gets id 204. The test object subscribes itself to `EventBus` only
 * around the actions under test, collecting event tags in `events`. Child screens are started by
 * hand from the intent the parent queued, and their result is handed back with `returnResult`.
 */
package com.belvalor.sports.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.service.activity.ChoosePriceActivity;
import com.belvalor.sports.service.service.activity.CreateServiceActivity;
import com.belvalor.sports.service.service.activity.ServiceAndPlayerTypeActivity;
import com.belvalor.sports.service.service.activity.ServiceDetailActivity;
import com.belvalor.sports.service.service.activity.ServiceInputRemarksActivity;
import com.belvalor.sports.service.service.activity.ServicePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTestBase {

    /**
     * Collects the tags of every `EventMessage` received while this test object is registered on
     * the default bus. It stays empty in tests that never register.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Must stay public and annotated for `EventBus` to deliver to it once `register(this)` is
     * called.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.tag);
    }

    private ServiceDetailActivity openService(int id) {
        signIn();
        return start(ServiceDetailActivity.class, new Intent().putExtra("serviceId", id));
    }

    /**
     * The up/down switch also serves as the status label. Its text is asserted as the
     * checked-fail, down or checking strings depending on the service state.
     */
    private static SwitchCompat upDown(Activity detail) {
        return detail.findViewById(R.id.service_detail_up_down);
    }

    @Test
    public void detailShowsTheServiceAndItsProvider() {
        ServiceDetailActivity detail = openService(201);
        assertEquals(detail.getString(R.string.referee_service), text(detail, R.id.service_detail_title));
        assertEquals("李教练", text(detail, R.id.service_detail_name));
        assertEquals("11人制/足球裁判", text(detail, R.id.service_detail_player_type));
        assertEquals("300元/场", text(detail, R.id.service_detail_price));
        // The pattern accepts any number of years, so the check does not depend on the exact
        // number.
        assertTrue(text(detail, R.id.service_detail_remarks).matches("从业\\d+年 执法省级联赛"));
        assertTrue(upDown(detail).isEnabled() && upDown(detail).isChecked());
        // The right icon, which opens the delete dialog, is hidden for the listed service 201. It
        // is shown for the rejected service 203 and used for the unlisted service 202.
        assertFalse(visible(detail, R.id.service_detail_right_icon));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.service_detail_sub_list)).getAdapter().getItemCount());
    }

    @Test
    public void rejectedServiceLocksTheSwitchAndGoneOneCloses() {
        ServiceDetailActivity rejected = openService(203);
        assertFalse(upDown(rejected).isEnabled());
        assertEquals(rejected.getString(R.string.checked_fail), text(rejected, R.id.service_detail_up_down));
        assertTrue(visible(rejected, R.id.service_detail_right_icon));
        // Started without `openService`; the sign-in from the first call is still in place. The
        // unknown id must produce the not-found toast and finish the screen.
        ServiceDetailActivity gone = start(ServiceDetailActivity.class, new Intent().putExtra("serviceId", 999));
        assertEquals("该服务不存在或已删除", toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void unlistingPostsRefreshAndFailurePutsTheSwitchBack() {
        // Registered before the click so the `refreshServiceList` posted by unlisting is captured,
        // and unregistered before reopening so later events are not mixed in.
        EventBus.getDefault().register(this);
        ServiceDetailActivity detail = openService(201);
        click(detail, R.id.service_detail_up_down);
        assertEquals(detail.getString(R.string.down), text(detail, R.id.service_detail_up_down));
        assertTrue(events.contains("refreshServiceList"));
        EventBus.getDefault().unregister(this);
        // A fresh detail screen for 201 must show the switch off, so unlisting was stored and not
        // only shown.
        ServiceDetailActivity reopened = start(ServiceDetailActivity.class, new Intent().putExtra("serviceId", 201));
        assertFalse(upDown(reopened).isChecked());

        // Removing the active network makes the listing request fail. The switch must end
        // unchecked with the unlisted label, which is the state it had before.
        ConnectivityManager connectivity = (ConnectivityManager) reopened.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        upDown(reopened).setChecked(true);
        click(reopened, R.id.service_detail_up_down);
        assertFalse(upDown(reopened).isChecked());
        assertEquals(reopened.getString(R.string.down), text(reopened, R.id.service_detail_up_down));
    }

    @Test
    public void deletingAnUnlistedServiceClosesAndRemovesIt() {
        ServiceDetailActivity detail = openService(202);
        // Service 202 is unlisted, so its delete icon is available. After deletion both the screen
        // and the service itself must be gone.
        delete(detail);
        assertTrue(detail.isFinishing());
        start(ServiceDetailActivity.class, new Intent().putExtra("serviceId", 202));
        assertEquals("该服务不存在或已删除", toast());
    }

    private static void delete(ServiceDetailActivity detail) {
        click(detail, R.id.service_detail_right_icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The throttle is reset between the icon click and the dialog button click. The share flow
        // in `SettingsTest` clicks its popup button in the same way.
        resetClickThrottle();
        dialog.findViewById(R.id.service_delete).performClick();
        idle();
    }

    /**
     * Clicks the item view at `position` in a `RecyclerView` and runs pending main-looper work so
     * the screen reacts before the next step.
     */
    private static void clickRow(Activity activity, int listId, int position) {
        row((RecyclerView) activity.findViewById(listId), position).performClick();
        idle();
    }

    @Test
    public void createAServiceFromTheServicesTab() {
        // Service 203 is deleted through the delete dialog before the creation flow runs. The
        // service created later must come back as id 204.
        delete(openService(203));
        com.belvalor.sports.service.home.activity.MainActivity main = start(com.belvalor.sports.service.home.activity.MainActivity.class, null);
        click(main, R.id.service_create);
        // Starting the create screen from the intent the main screen queued keeps whatever extras
        // that screen adds.
        Intent createIntent = shadowOf(main).getNextStartedActivity();
        CreateServiceActivity create = start(CreateServiceActivity.class, createIntent);
        // For the default signed-in user the service type is preset to referee. For user
        // 13900000004 the type must be chosen first, as the test further down shows.
        assertEquals(create.getString(R.string.referee), text(create, R.id.cs_type));
        click(create, R.id.create_service);
        assertEquals(create.getString(R.string.create_service_info_not_enough), toast());

        click(create, R.id.cs_service_and_player_type_click);
        // `peekNextStartedActivity` leaves the intent queued, whereas `getNextStartedActivity`
        // removes it.
        ServiceAndPlayerTypeActivity types = start(ServiceAndPlayerTypeActivity.class, shadowOf(create).peekNextStartedActivity());
        // Player-format row 2 together with service row 0 gives the "11人制/足球裁判" text asserted
        // below.
        clickRow(types, R.id.player_format_list, 2);
        clickRow(types, R.id.service_list, 0);
        click(types, R.id.right_text);
        returnResult(create, types);
        assertEquals("11人制/足球裁判", text(create, R.id.cs_player_type));
        // Ticking row 1 and then row 0 must leave only row 0 checked, since one sub-type is
        // allowed at a time. The detail screen later expects row 0.
        tapBox(create, R.id.cs_sub_list, 1);
        tapBox(create, R.id.cs_sub_list, 0);
        assertFalse("one sub-type at a time", ((android.widget.CheckBox) row((RecyclerView) create.findViewById(R.id.cs_sub_list), 1).findViewById(R.id.sub_check)).isChecked());

        click(create, R.id.cs_price_click);
        ChoosePriceActivity price = start(ChoosePriceActivity.class, shadowOf(create).peekNextStartedActivity());
        assertEquals("价格范围50到2000", text(price, R.id.price_hint));
        // Confirming before any price is chosen must keep the price screen open.
        tap(price.findViewById(R.id.price_confirm), price.findViewById(R.id.price_confirm));
        assertFalse("confirm waits for a price", price.isFinishing());
        // Price row 1 corresponds to 200 per match, as the create screen shows after the result
        // returns.
        clickRow(price, R.id.price_list, 1);
        click(price, R.id.price_confirm);
        returnResult(create, price);
        assertEquals("200元/场", text(create, R.id.cs_price));

        click(create, R.id.cs_desc_click);
        ServiceInputRemarksActivity remarks = start(ServiceInputRemarksActivity.class, shadowOf(create).peekNextStartedActivity());
        type(remarks, R.id.service_remarks_input, "周末可约");
        // The counter shows the remark's length against the limit. The four characters typed give
        // 4 out of 50.
        assertEquals("4/50", text(remarks, R.id.service_remarks_text_count));
        click(remarks, R.id.right_text);
        returnResult(create, remarks);

        ((SwitchCompat) create.findViewById(R.id.cs_up)).setChecked(true);
        idle();
        // Turning on `cs_up` makes `right_text` visible, which opens the preview.
        assertTrue(visible(create, R.id.right_text));
        click(create, R.id.right_text);
        ServicePreviewActivity preview = start(ServicePreviewActivity.class, shadowOf(create).getNextStartedActivity());
        assertEquals("足球裁判", text(preview, R.id.service_name));
        assertEquals("广州市", text(preview, R.id.service_info_address));
        // The preview's level icon uses drawable level 2 for this signed-in user.
        assertEquals(2, ((android.widget.ImageView) preview.findViewById(R.id.service_info_level)).getDrawable().getLevel());

        // Registered around the create click only, so `events` holds just what creation posts.
        EventBus.getDefault().register(this);
        click(create, R.id.create_service);
        EventBus.getDefault().unregister(this);
        assertTrue(create.isFinishing());
        assertTrue(events.contains("refreshServiceList"));
        ServiceDetailActivity created = start(ServiceDetailActivity.class, new Intent().putExtra("serviceId", 204));
        assertEquals("11人制/足球裁判", text(created, R.id.service_detail_player_type));
        assertEquals("周末可约", text(created, R.id.service_detail_other));
        // A new service starts in the checking state instead of listed, even though `cs_up` was
        // on.
        assertEquals(created.getString(R.string.checking), text(created, R.id.service_detail_up_down));
        // `tapBox` taps the box before returning it, so the assertion needs row 0 to be checked
        // after that tap in the detail list.
        assertTrue("the ticked sub-type was recorded", tapBox(created, R.id.service_detail_sub_list, 0).isChecked());
    }

    /** Taps the check box of a sub-type row where the user sees it; returns the box. */
    private static android.widget.CheckBox tapBox(Activity activity, int listId, int position) {
        View row = row((RecyclerView) activity.findViewById(listId), position);
        tap(row, row.findViewById(R.id.sub_check));
        return row.findViewById(R.id.sub_check);
    }

    @Test
    public void withSeveralCertificatesTheTypeIsChosenFirst() {
        // This user must pick a type before the player-type screen will open. The type dialog
        // offers two entries, and entry 1 gives the coach type.
        signIn("13900000004");
        com.belvalor.sports.service.home.activity.MainActivity main = start(com.belvalor.sports.service.home.activity.MainActivity.class, null);
        click(main, R.id.service_create);
        CreateServiceActivity create = start(CreateServiceActivity.class, shadowOf(main).getNextStartedActivity());
        click(create, R.id.cs_service_and_player_type_click);
        assertEquals(create.getString(R.string.choose_service_type_first), toast());
        click(create, R.id.cs_type_click);
        android.widget.ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.selector_dialog_list);
        assertEquals(2, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1);
        idle();
        assertEquals("教练", text(create, R.id.cs_type));
    }

    @Test
    public void customPriceIsCheckedAgainstTheRange() {
        signIn();
        ChoosePriceActivity price = start(ChoosePriceActivity.class, null);
        RecyclerView list = price.findViewById(R.id.price_list);
        // Measuring and laying out the list gives it a size so rows get bound. Without this,
        // `findViewHolderForAdapterPosition` can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The custom-price row is the last item of the adapter.
        int custom = list.getAdapter().getItemCount() - 1;
        View edit = list.findViewHolderForAdapterPosition(custom).itemView.findViewById(R.id.price_edit);
        edit.performClick();
        idle();
        // The edit field is looked up again after `idle()`, because the row may have been rebound
        // after the click.
        android.widget.EditText input = list.findViewHolderForAdapterPosition(custom).itemView.findViewById(R.id.price_edit);
        input.setText("10");
        click(price, R.id.price_custom_complete);
        assertEquals("价格不能低于50", toast());
        // This value is larger than an int can hold. It must still be reported as above the 2000
        // maximum rather than failing some other way.
        input.setText("30000000000");
        click(price, R.id.price_custom_complete);
        assertEquals("价格不能高于2000", toast());
        input.setText("3000");
        click(price, R.id.price_custom_complete);
        assertEquals("价格不能高于2000", toast());
        // Empty input gets the prompt to enter a custom price rather than a range message.
        input.setText("");
        click(price, R.id.price_custom_complete);
        assertEquals(price.getString(R.string.input_custom_price), toast());
    }
}
