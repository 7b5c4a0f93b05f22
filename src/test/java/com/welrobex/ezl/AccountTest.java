/*
 * Runs each account task end to end under Robolectric against a test server that is reset before
 * every test. Each test starts from the launcher or a built activity and drives the real screens
 * through TestSupport's click, type and nextActivity. SMS codes are read back from the server with
 * lastSms. Success is judged by the next started activity being MainActivity, or by asking UserApi
 * directly with the session the app saved.
 */
package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.Invite;
import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.ui.usercenter.MobileLoginActivity;
import com.welrobex.ezl.ui.usercenter.PasswordForgetActivity;
import com.welrobex.ezl.ui.usercenter.RegActivity;
import com.welrobex.ezl.ui.usercenter.UserBindActivity;
import com.welrobex.ezl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrobex.ezl.TestSupport.click;
import static com.welrobex.ezl.TestSupport.lastSms;
import static com.welrobex.ezl.TestSupport.nextActivity;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs, each from the app's start through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The number that each test registers or logs in with.
     */
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() throws Exception {
        // A fresh server per test means users, codes and sessions never carry over between tests.
        TestSupport.freshServer();
        // MainActivity's home tab asks for location; granted, it starts nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The launcher with no saved token ends on the login screen, agreement ticked. */
    private static Activity loginScreen() {
        // With no saved session the launcher must route to login. Ticking the agreement here lets
        // later logins go through without the agreement prompt.
        Activity login = nextActivity(TestSupport.startLauncher());
        assertEquals(LoginActivity.class, login.getClass());
        click(login, R.id.chk_xieyi);
        return login;
    }

    /** Types the number, asks for a code, waits for the countdown and answers the code sent. */
    private static String askCode(Activity screen, int mobileId, String type) throws Exception {
        type(screen, mobileId, MOBILE);
        click(screen, R.id.btn_code);
        TextView button = screen.findViewById(R.id.btn_code);
        // The countdown text at 60 shows the code request was sent and the timer started; the
        // button must then be disabled.
        waitFor(() -> button.getText().toString().equals(screen.getString(R.string.tip_countdown, "60")));
        assertFalse(button.isEnabled());
        return lastSms(MOBILE, type);
    }

    private static void passwordLogin(Activity login, String name, String password) {
        type(login, R.id.loginName, name);
        type(login, R.id.password, password);
        click(login, R.id.email_sign_in_button);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // The inviter is created directly on the server, and its returned invite code is typed
        // into the form later.
        String inviterCode = TestSupport.registerUser("13900000009", "inviter");
        Activity login = loginScreen();
        click(login, R.id.tv_reg);
        Activity reg = nextActivity(login);
        assertEquals(RegActivity.class, reg.getClass());
        // Waits until the registration form has been inflated before typing into it.
        waitFor(() -> reg.findViewById(R.id.mobile) != null);

        String code = askCode(reg, R.id.mobile, "register");
        TextView button = reg.findViewById(R.id.btn_code);
        // Seeing 59 confirms the countdown keeps ticking, not just that it was set once.
        waitFor(() -> button.getText().toString().equals(reg.getString(R.string.tip_countdown, "59")));
        type(reg, R.id.checkcode, code);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.password2, "secret1");
        type(reg, R.id.invite, inviterCode);
        // The channel field opens a picker dialog, and clickInDialog chooses a row by its text.
        click(reg, R.id.txt_channel);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.clickInDialog("应用商店");
        click(reg, R.id.cb_reg);
        click(reg, R.id.btn_register);
        assertEquals(MainActivity.class, nextActivity(reg).getClass());

        // Asks the server with the session left by registration, checking that the chosen channel
        // was stored with the invite.
        Invite invite = UserApi.getInvite(new Request()).toBlocking().single().getData();
        assertEquals("应用商店", invite.getChannel_name());
        assertTrue(invite.getId() > 0);

        // A new LoginActivity is built directly to check that the registered password logs in by
        // the normal path.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.chk_xieyi);
        passwordLogin(again, MOBILE, "secret1");
        assertEquals(MainActivity.class, nextActivity(again).getClass());
    }

    @Test
    public void passwordLoginNeedsAgreementAndRightPassword() throws Exception {
        TestSupport.registerUser(MOBILE, "secret1");
        Activity login = nextActivity(TestSupport.startLauncher());
        passwordLogin(login, MOBILE, "secret1");
        // Logging in with the agreement unticked shows the agreement alert instead; accepting it
        // must tick the box.
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(agreement.isShowing());
        assertEquals("服务协议和隐私政策", Shadows.shadowOf(agreement).getTitle().toString());
        TestSupport.clickInDialog("同意");
        assertTrue(((CheckBox) login.findViewById(R.id.chk_xieyi)).isChecked());

        // The wrong password must reach the server and come back as a toast.
        passwordLogin(login, MOBILE, "wrong");
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        // The first tap, unticked with the right password, sent nothing: no session, no screen.
        assertEquals("", PrefsUtils.getString("TOKEN", ""));
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());

        // With the box ticked and the right password, the same screen now opens MainActivity.
        passwordLogin(login, MOBILE, "secret1");
        assertEquals(MainActivity.class, nextActivity(login).getClass());
    }

    @Test
    public void mobileCodeLogin() throws Exception {
        TestSupport.registerUser(MOBILE, "secret1");
        Activity login = loginScreen();
        click(login, R.id.btn_phone);
        Activity phone = nextActivity(login);
        assertEquals(MobileLoginActivity.class, phone.getClass());
        // On this screen the number goes into loginName, not mobile.
        type(phone, R.id.checkcode, askCode(phone, R.id.loginName, "login"));
        click(phone, R.id.btn_login);
        assertEquals(MainActivity.class, nextActivity(phone).getClass());
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() throws Exception {
        TestSupport.registerUser(MOBILE, "secret1");
        Activity login = loginScreen();
        click(login, R.id.tv_forget);
        Activity forget = nextActivity(login);
        assertEquals(PasswordForgetActivity.class, forget.getClass());
        type(forget, R.id.checkcode, askCode(forget, R.id.mobile, "forget"));
        type(forget, R.id.password, "newpass");
        click(forget, R.id.btn_submit);
        // The reset form closes itself on success, which leaves the login screen underneath for
        // the next step.
        waitFor(forget::isFinishing);

        // The earlier login screen is reused, proving that the old password was replaced.
        passwordLogin(login, MOBILE, "newpass");
        assertEquals(MainActivity.class, nextActivity(login).getClass());
    }

    @Test
    public void wechatLoginBindsMobile() throws Exception {
        Activity login = loginScreen();
        // This button leads straight to the bind screen, where a number, a code and a password
        // finish the account.
        click(login, R.id.btn_wechat);
        Activity bind = nextActivity(login);
        assertEquals(UserBindActivity.class, bind.getClass());
        type(bind, R.id.checkcode, askCode(bind, R.id.mobile, "bind"));
        type(bind, R.id.password, "secret1");
        click(bind, R.id.btn_register);
        assertEquals(MainActivity.class, nextActivity(bind).getClass());
        // The profile's mobile shows the bind attached the number to the new account.
        assertEquals(MOBILE, UserApi.getMy(new Request()).toBlocking().single().getData().getUser().getMobile());
    }

    @Test
    public void savedTokenOpensMainOnNextStart() throws Exception {
        TestSupport.registerUser(MOBILE, "secret1");
        Request request = new Request();
        request.put("username", MOBILE);
        // The API takes the hashed password produced by HashUtils.hash, not the plain text.
        request.put("password", com.welrobex.ezl.utils.HashUtils.hash("secret1"));
        // Logging in through the client leaves a session, so the next launcher start must skip
        // login.
        assertTrue(UserApi.login(request).toBlocking().single().isSuccess());
        assertEquals(MainActivity.class, nextActivity(TestSupport.startLauncher()).getClass());
    }
}
