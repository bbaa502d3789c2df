/*
 * Tests the sign-up, profile-completion and password-reset screens end to end, using the
 * `AppTestBase` helpers and a `backend` object whose issued verification codes the tests read
 * back. Each flow starts at an entry screen and follows the intents that screen queues, so every
 * step depends on the screen before it. The `LoginCache` and `ImagePicker` singletons carry state
 * between screens. The tests assert on them and on toast text rather than on backend calls. The
 * second argument to `codeFor` is 1 in the sign-up flow and 2 in the reset flow.
 */
package com.belvalor.sports.service;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.auth.activity.PrefectDataActivity;
import com.belvalor.sports.service.auth.activity.RegisterActivity;
import com.belvalor.sports.service.auth.activity.SetNewPwdActivity;
import com.belvalor.sports.service.auth.activity.VerifyMobileActivity;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageCropActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /**
     * Reaches `RegisterActivity` through the authorize screen's register button instead of
     * starting it directly, so the register screen runs with whatever intent that button builds.
     */
    private RegisterActivity openRegister() {
        AuthorizeActivity authorize = start(AuthorizeActivity.class, null);
        click(authorize, R.id.btn_go_register);
        return next(authorize, RegisterActivity.class);
    }

    @Test
    public void registerInTwoStepsLogsTheNewUserIn() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.reg_input_mobile, "13700000000");
        click(register, R.id.reg_get_verifyCode);
        assertEquals(register.getString(R.string.get_verifyCode_succ), toast());
        // The short real-time wait followed by `idle()` lets the resend countdown update the
        // button label before its suffix is checked. Checking at once could still see the original
        // label.
        Thread.sleep(200);
        idle();
        assertTrue(text(register, R.id.reg_get_verifyCode).endsWith("秒后重发"));
        // The code comes from the backend record for this mobile. A wrong or missing code would
        // stop the flow before `PrefectDataActivity` opens.
        type(register, R.id.reg_input_verifyCode, backend.codeFor("13700000000", 1));
        type(register, R.id.reg_input_pwd, "abc123");
        click(register, R.id.reg_btn_next_step);
        PrefectDataActivity profile = next(register, PrefectDataActivity.class);

        // Picking an avatar is simulated. An `ImageItem` pointing at a generated picture is put
        // into the `ImagePicker` singleton, which is cleared first so items left by other tests do
        // not count. The crop screen's confirm button is then clicked. The final avatar check
        // depends on this.
        ImageItem item = new ImageItem();
        item.path = picture(profile, "picture.jpg").getAbsolutePath();
        ImagePicker.getInstance().clearSelectedImages();
        ImagePicker.getInstance().addSelectedImageItem(0, item, true);
        click(start(ImageCropActivity.class, null), R.id.right_text);

        type(profile, R.id.pd_input_nickname, "新教练");
        ((RadioButton) profile.findViewById(R.id.pd_select_woman)).setChecked(true);
        // Opening the birthday picker shows a `DatePickerDialog`, which is taken as the latest
        // dialog and confirmed with its positive button.
        click(profile, R.id.pd_select_birthday);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months count from zero, so month index 2 is shown as "03" in the birthday
        // text.
        datePicker.updateDate(1995, 2, 7);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1995-03-07", text(profile, R.id.pd_show_birthday));
        click(profile, R.id.pd_select_location);
        // The location picker shows a province list and a city list. Item 1 is clicked in each,
        // with `idle()` between the clicks so the city list can follow the chosen province. This
        // pair produces the combined province and city text.
        Dialog cityPicker = ShadowDialog.getLatestDialog();
        ((ListView) cityPicker.findViewById(R.id.province_list)).performItemClick(null, 1, 1);
        idle();
        ((ListView) cityPicker.findViewById(R.id.city_list)).performItemClick(null, 1, 1);
        idle();
        assertEquals("广东省深圳市", text(profile, R.id.pd_show_location));
        click(profile, R.id.pd_btn_reg);

        // A completed profile leads to `MainActivity`, and the new user is read back from
        // `LoginCache` rather than from the screen.
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        UserModel user = LoginCache.getInstance().getUserInfo();
        assertEquals("新教练", user.getNickName());
        // Checking `pd_select_woman` is stored as gender 2.
        assertEquals(2, user.getGender());
        // The cached city name holds only the city, although the profile screen shows province and
        // city together.
        assertEquals("深圳市", user.getCityName());
        assertTrue(user.getAvatar().contains("/files/"));
    }

    @Test
    public void registeredMobileGetsNoCodeAndTheAgreementOpens() {
        // Mobile 13800000000 counts as registered. Asking for a code must show the refusal toast
        // and leave `codeFor` returning null.
        RegisterActivity register = openRegister();
        click(register, R.id.check_agreement);
        android.content.Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(com.belvalor.sports.service.setting.activity.BrowserActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is `BrowserActivity`, titled through the `browserTitle` extra.
        assertEquals(register.getString(R.string.register_agreement), agreement.getStringExtra("browserTitle"));
        type(register, R.id.reg_input_mobile, "13800000000");
        click(register, R.id.reg_get_verifyCode);
        assertEquals("该手机号已注册", toast());
        assertNull(backend.codeFor("13800000000", 1));
    }

    @Test
    public void profileChecksEachField() {
        // The extras stand in for the mobile, password and code that `RegisterActivity` would pass
        // on, so the profile checks run without the sign-up step.
        PrefectDataActivity profile = start(PrefectDataActivity.class, new android.content.Intent()
                .putExtra("mobile", "13700000000").putExtra("pwd", "x").putExtra("verifycode", "1"));
        // Checks run in a fixed order, one toast per click. First an empty nickname is refused,
        // then a one-character nickname, then a missing birthday once the nickname is valid.
        click(profile, R.id.pd_btn_reg);
        assertEquals(profile.getString(R.string.nickname_is_null), toast());
        type(profile, R.id.pd_input_nickname, "新");
        click(profile, R.id.pd_btn_reg);
        assertEquals(profile.getString(R.string.nickname_length_error), toast());
        type(profile, R.id.pd_input_nickname, "新教练");
        click(profile, R.id.pd_btn_reg);
        assertEquals(profile.getString(R.string.birthday_is_null), toast());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLoginTakes() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.forget_pwd);
        VerifyMobileActivity verify = next(login, VerifyMobileActivity.class);
        type(verify, R.id.vm_input_mobile, "13711111111");
        click(verify, R.id.vm_get_verifyCode);
        // An unregistered mobile gets the account-not-exist toast, and the flow stays on the same
        // screen for the second attempt.
        assertEquals(verify.getString(R.string.account_not_exist), toast());
        type(verify, R.id.vm_input_mobile, "13800000000");
        click(verify, R.id.vm_get_verifyCode);
        String code = backend.codeFor("13800000000", 2);
        type(verify, R.id.vm_input_verifyCode, code);
        click(verify, R.id.vm_btn_next_step);
        SetNewPwdActivity setPwd = next(verify, SetNewPwdActivity.class);
        type(setPwd, R.id.snp_input_new_pwd, "new123");
        type(setPwd, R.id.snp_input_new_pwd_again, "new124");
        // A confirmation that differs from the new password is refused before anything is sent.
        // Only a matching pair finishes the screen.
        click(setPwd, R.id.snp_commit_new_pwd);
        assertEquals(setPwd.getString(R.string.pwd_not_match), toast());
        type(setPwd, R.id.snp_input_new_pwd_again, "new123");
        click(setPwd, R.id.snp_commit_new_pwd);
        assertEquals(setPwd.getString(R.string.reset_new_pwd_success), toast());
        assertTrue(setPwd.isFinishing());
        assertNull("a code is used once", backend.codeFor("13800000000", 2));

        // The original `LoginActivity` instance is reused after the reset screens finish. The old
        // password must now fail and the new one must leave a non-empty login token.
        type(login, R.id.login_input_mobile, "13800000000");
        type(login, R.id.login_input_pwd, "abc123");
        click(login, R.id.btn_login);
        assertEquals("密码错误", toast());
        type(login, R.id.login_input_pwd, "new123");
        click(login, R.id.btn_login);
        assertFalse(LoginCache.getInstance().getLoginToken().isEmpty());
    }
}
