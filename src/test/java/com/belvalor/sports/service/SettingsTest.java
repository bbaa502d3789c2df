/*
 * Tests the account area: logout, cache clearing, password change, feedback, profile editing and
 * invite sharing. Each test signs in, opens one screen, and checks toasts, started intents and the
 * `LoginCache` singleton. The profile test receives `EventBus` events in `events` through its own
 * subscriber, like `ServiceTest`. Each profile field editor is started from the intent the parent
 * queued, and its result is handed back with `returnResult`.
 */
package com.belvalor.sports.service;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.home.activity.WelcomeActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageCropActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;
import com.belvalor.sports.service.setting.activity.AccountSettingActivity;
import com.belvalor.sports.service.setting.activity.FeedBackActivity;
import com.belvalor.sports.service.setting.activity.SettingInputEditActivity;
import com.belvalor.sports.service.setting.activity.SettingUserGenderActivity;
import com.belvalor.sports.service.setting.activity.UpdatePwdActivity;
import com.belvalor.sports.service.setting.activity.UpdateUserInfoActivity;
import com.belvalor.sports.service.share.umeng.ShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Tags of the `EventMessage` objects delivered while this test object is registered on the
     * default bus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.tag);
    }

    /**
     * Presses the positive button of the latest support `AlertDialog`, then runs pending
     * main-looper work. Used after actions that first ask for confirmation.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void logoutEndsTheSessionAndANewStartGoesToLogin() {
        // With `isFirstUse` false and the session cleared by logout, the welcome screen at the end
        // must route to `LoginActivity`.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        signIn();
        AccountSettingActivity settings = start(AccountSettingActivity.class, null);
        click(settings, R.id.setting_update_pwd);
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.setting_logout);
        confirm();
        assertEquals(AuthorizeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout must leave no cached user and an empty token string, not a null token.
        assertNull(LoginCache.getInstance().getUserInfo());
        assertEquals("", LoginCache.getInstance().getLoginToken());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper by two seconds so the welcome screen's delayed navigation runs
        // before its next intent is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheConfirmsWhenDone() throws Exception {
        signIn();
        AccountSettingActivity settings = start(AccountSettingActivity.class, null);
        click(settings, R.id.setting_clear_cache);
        confirm();
        // The clear may finish outside the test's control. The loop polls up to 50 times with 100
        // ms sleeps, about five seconds, running main-looper work each time and stopping once the
        // toast matches. The assertion after it fails if the toast never appeared.
        for (int i = 0; i < 50 && !settings.getString(R.string.finish_clear_cache).equals(toast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(settings.getString(R.string.finish_clear_cache), toast());
    }

    @Test
    public void changePasswordChecksThenOnlyTheNewOneWorks() {
        signIn();
        UpdatePwdActivity change = start(UpdatePwdActivity.class, null);
        // Checks run in order, one toast per click. First an empty old password, then an empty new
        // one, then a confirmation mismatch. Only the fourth submit succeeds and moves to login.
        click(change, R.id.up_commit);
        assertEquals(change.getString(R.string.old_pwd_empty), toast());
        type(change, R.id.up_input_old_pwd, "abc123");
        click(change, R.id.up_commit);
        assertEquals(change.getString(R.string.new_pwd_is_null), toast());
        type(change, R.id.up_input_new_pwd, "xyz789");
        type(change, R.id.up_input_check_pwd, "xyz788");
        click(change, R.id.up_commit);
        assertEquals(change.getString(R.string.pwd_not_match), toast());
        type(change, R.id.up_input_check_pwd, "xyz789");
        click(change, R.id.up_commit);
        assertEquals(change.getString(R.string.update_pwd_successful), toast());
        LoginActivity login = next(change, LoginActivity.class);
        // On the login screen the old password must now be refused and the new one accepted.
        type(login, R.id.login_input_mobile, "13800000000");
        type(login, R.id.login_input_pwd, "abc123");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        type(login, R.id.login_input_pwd, "xyz789");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_successful), toast());
    }

    @Test
    public void feedbackNeedsContent() {
        signIn();
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        // An empty feedback is refused and the screen stays. Text makes it submit and finish.
        click(feedback, R.id.feedback_commit);
        assertEquals(feedback.getString(R.string.content_empty), toast());
        type(feedback, R.id.feedback_input_content, "希望增加篮球裁判");
        click(feedback, R.id.feedback_commit);
        assertEquals(feedback.getString(R.string.feedback_successful), toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void editProfileSavesEveryFieldAndTheMeTabFollows() throws Exception {
        // Registered for the whole test; the subscription ends right after the save click.
        EventBus.getDefault().register(this);
        signIn();
        UpdateUserInfoActivity edit = start(UpdateUserInfoActivity.class, null);
        assertEquals("李教练", text(edit, R.id.update_user_show_name));

        click(edit, R.id.update_user_nickname);
        SettingInputEditActivity nickname = start(SettingInputEditActivity.class, shadowOf(edit).peekNextStartedActivity());
        type(nickname, R.id.setting_edit_input, "李指导");
        click(nickname, R.id.right_text);
        returnResult(edit, nickname);

        click(edit, R.id.update_user_height);
        SettingInputEditActivity height = start(SettingInputEditActivity.class, shadowOf(edit).peekNextStartedActivity());
        // A height of 0 is refused and the editor stays open. 182 is then accepted and shown with
        // a cm suffix.
        type(height, R.id.setting_edit_input, "0");
        click(height, R.id.right_text);
        assertEquals(height.getString(R.string.height_zero), toast());

        type(height, R.id.setting_edit_input, "182");
        click(height, R.id.right_text);
        returnResult(edit, height);
        assertEquals("182cm", text(edit, R.id.update_user_show_height));
        click(edit, R.id.update_user_weight);
        SettingInputEditActivity weight = start(SettingInputEditActivity.class, shadowOf(edit).peekNextStartedActivity());
        type(weight, R.id.setting_edit_input, "七十");
        click(weight, R.id.right_text);
        assertEquals(weight.getString(R.string.input_number), toast());
        assertFalse("a word is no weight: the editor stays open", weight.isFinishing());
        // Decimal weights are accepted, and 72.5 is shown as 72.5kg.
        type(weight, R.id.setting_edit_input, "72.5");
        click(weight, R.id.right_text);
        returnResult(edit, weight);
        assertEquals("72.5kg", text(edit, R.id.update_user_show_weight));

        click(edit, R.id.update_user_gender);
        SettingUserGenderActivity gender = start(SettingUserGenderActivity.class, shadowOf(edit).peekNextStartedActivity());
        click(gender, R.id.su_select_woman);
        click(gender, R.id.right_text);
        returnResult(edit, gender);
        assertEquals(edit.getString(R.string.woman), text(edit, R.id.update_user_show_gender));

        click(edit, R.id.update_user_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so index 5 is shown as "06" in the birthday text.
        birthday.updateDate(1992, 5, 15);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1992-06-15", text(edit, R.id.update_user_show_birthDay));

        click(edit, R.id.update_user_location);
        Dialog cities = ShadowDialog.getLatestDialog();
        ((ListView) cities.findViewById(R.id.province_list)).performItemClick(null, 1, 1);
        idle();
        ((ListView) cities.findViewById(R.id.city_list)).performItemClick(null, 2, 2);
        idle();

        ImageItem item = new ImageItem();
        item.path = picture(edit, "avatar.jpg").getAbsolutePath();
        ImagePicker.getInstance().clearSelectedImages();
        ImagePicker.getInstance().addSelectedImageItem(0, item, true);
        click(start(ImageCropActivity.class, null), R.id.right_text);

        // The edits are saved with this one click. The event, cache and user-info checks all read
        // the state after it.
        click(edit, R.id.right_text);
        EventBus.getDefault().unregister(this);
        assertEquals(edit.getString(R.string.update_succ), toast());
        assertTrue(events.contains("updateUserInfo"));
        UserModel user = LoginCache.getInstance().getUserInfo();
        assertEquals("李指导", user.getNickName());
        assertEquals(182, user.getHeight());
        assertEquals(72.5, user.getWeight(), 0.001);
        assertEquals(2, user.getGender());
        assertEquals("广东省佛山市", user.getCityName());
        assertTrue(user.getAvatar().contains("/files/"));
        // The `RongUserInfoManager` entry for user id "1" must carry the new nickname as well as
        // `LoginCache`.
        assertEquals("李指导", io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance().getUserInfo("1").getName());
    }

    @Test
    public void inviteSharesTheInviteUrlAndReportsTheAppMissing() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.my_invite);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        resetClickThrottle();
        // The share popup's button is clicked after resetting the click throttle. The test expects
        // a share-failed toast.
        share.getContentView().findViewById(R.id.share_by_wechat).performClick();
        idle();
        assertEquals("分享失败", toast());
        // `shareUrl` and `title` are static fields of `ShareHelper`, read by reflection with a
        // null target. The URL must carry the user's invite code and a channel parameter.
        Field url = ShareHelper.class.getDeclaredField("shareUrl");
        url.setAccessible(true);
        assertEquals("https://share.sports.example/invite?inviteCode=INV1&channel=0", url.get(null));
        Field title = ShareHelper.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("邀请你成为体育服务者", title.get(null));
    }
}
