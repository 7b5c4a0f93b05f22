/*
 * Runs the user centre's screens end to end under Robolectric against the local test server, which
 * setUp resets before every test. Most tests call meTab, which registers and logs in a user,
 * starts the app from its launcher and opens the Me tab. They then reach each screen through open,
 * which taps a view, takes the intent it started, checks that the manifest resolves it and builds
 * the activity. Screen input goes through click, type and tap, which drain the main looper, while
 * waitFor polls for the results of background requests. Results are checked on screen and again on
 * the server, through the app's own API clients or raw HTTP.
 */
package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.adapter.ChatListAdapter;
import com.welrobex.ezl.http.ApiClient;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.model.usercenter.VerifyStatus;
import com.welrobex.ezl.ui.EditActivity;
import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.ui.fragment.EvidenceCheckFragment;
import com.welrobex.ezl.ui.fragment.MessageFragment;
import com.welrobex.ezl.ui.usercenter.CompanyCertActivity;
import com.welrobex.ezl.ui.usercenter.HobbyListActivity;
import com.welrobex.ezl.ui.usercenter.InviteActivity;
import com.welrobex.ezl.ui.usercenter.JobListActivity;
import com.welrobex.ezl.ui.usercenter.ModifyMobile2Activity;
import com.welrobex.ezl.ui.usercenter.ModifyMobileActivity;
import com.welrobex.ezl.ui.usercenter.MyAppointActivity;
import com.welrobex.ezl.ui.usercenter.PasswordModifyActivity;
import com.welrobex.ezl.ui.usercenter.PaymentRecordTabActivity;
import com.welrobex.ezl.ui.usercenter.ScoreActivity;
import com.welrobex.ezl.ui.usercenter.ServiceCenterActivity;
import com.welrobex.ezl.ui.usercenter.SettingActivity;
import com.welrobex.ezl.ui.usercenter.SystemMessgeActivity;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.ui.usercenter.UserInfoActivity;
import com.welrobex.ezl.ui.usercenter.VerifyInfoActivity;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.PrefsUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.EditViewItem;
import com.welrobex.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.welrobex.ezl.TestSupport.click;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The user centre's jobs, each from the Me tab (or by intent where nothing starts it). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Number of the account meTab registers. The tests log in with it again and read its SMS
     * codes.
     */
    private static final String MOBILE = "13600000008";
    /**
     * Number the mobile-change flow moves the account to. Nothing registers it beforehand.
     */
    private static final String NEW_MOBILE = "13600000018";
    /**
     * Number of a second account, registered straight on the server. It supplies invite codes,
     * sends evidence requests and serves as the already-taken number.
     */
    private static final String OTHER_MOBILE = "13600000028";

    @Before
    public void setUp() throws Exception {
        // Gives every test an empty server, so MOBILE is registered afresh each time.
        TestSupport.freshServer();
        // The profile screen asks for location on create; granted, it starts nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Registers a personal user on the server, logs in through the app's client, starts the app and shows the Me tab. */
    private static Activity meTab() throws Exception {
        // Type 1 is the personal user. meTab(2) gives the company account that the
        // company-certification test needs.
        return meTab(1);
    }

    /**
     * Logs in without a real name or recharges, then starts from the launcher. With a token saved,
     * the splash screen must lead to MainActivity rather than to login. isShown is true only once
     * the row and all its ancestors are visible, so the wait ends when the Me page is actually
     * displayed.
     */
    private static Activity meTab(int userType) throws Exception {
        TestSupport.loggedInUser(MOBILE, userType, false);
        Activity main = TestSupport.nextActivity(TestSupport.startLauncher());
        assertEquals(MainActivity.class, main.getClass());
        tap(main.findViewById(R.id.rb_tab_user));
        View row = main.findViewById(R.id.item_setting);
        waitFor(row::isShown);
        return main;
    }

    /**
     * Logs in through the app's client with the password hashed as the app hashes it, blocking for
     * the first reply. Callers check getCode for 200 or getMessage for the server's refusal text.
     */
    private static ApiResponse<UserInfo> login(String name, String password) {
        Request request = new Request();
        request.put("username", name);
        request.put("password", HashUtils.hash(password));
        return UserApi.login(request).toBlocking().first();
    }

    /**
     * Unlike TestSupport.click, this takes a View and does not check that it is shown or enabled.
     * That lets it reach dialog, picker and title-bar buttons that have no id lookup. The idle
     * runs whatever the click posted.
     */
    private static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and brings up the screen it opens, which the manifest must declare. */
    private static Activity open(Activity from, int id) {
        return open(from, from.findViewById(id));
    }

    /**
     * Returns the new screen already created, started and resumed by setup(). resolveActivity
     * returns null when no manifest entry matches, so the assert stops at a screen the app starts
     * but does not declare.
     */
    private static Activity open(Activity from, View view) {
        assertTrue(view.isShown() && view.isEnabled());
        tap(view);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda keeps it in the
        // one-slot array for the steps below.
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("not declared: " + next[0], from.getPackageManager().resolveActivity(next[0], 0));
        return Robolectric.buildActivity(TestSupport.activityClass(next[0]), next[0]).setup().get();
    }

    @Test
    public void passwordChangeThenNewOneLogsIn() throws Exception {
        Activity setting = open(meTab(), R.id.item_setting);
        Activity modify = open(setting, R.id.item_setting_pwd);
        assertEquals(PasswordModifyActivity.class, modify.getClass());
        type(modify, R.id.oldpassword, "secret1");
        type(modify, R.id.password, "newpass");
        type(modify, R.id.repassword, "newpass");
        click(modify, R.id.btn_submit);
        // Waits until the screen closes; the toast and both logins afterwards show that the server
        // took the change.
        waitFor(modify::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The old password now gets the server's wrong-password message, and the new one gets code
        // 200.
        assertEquals("密码错误", login(MOBILE, "secret1").getMessage());
        assertEquals(200, login(MOBILE, "newpass").getCode());
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() throws Exception {
        Activity modify = open(open(meTab(), R.id.item_setting), R.id.item_setting_pwd);
        type(modify, R.id.oldpassword, "secret1");
        type(modify, R.id.password, "newpass");
        type(modify, R.id.repassword, "newpas");
        click(modify, R.id.btn_submit);
        // The mismatch is reported right after the click's idle, with no wait, so it is caught
        // before any reply from the server.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the submit button takes one tap per two seconds
        type(modify, R.id.oldpassword, "wrong1");
        // Only the confirmation is retyped, to match newpass, which leaves the wrong old password
        // as the only error.
        type(modify, R.id.repassword, "newpass");
        click(modify, R.id.btn_submit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // The refused change leaves the original password working.
        assertEquals(200, login(MOBILE, "secret1").getCode());
    }

    @Test
    public void settingsLogoutClearsTokenAndShowsLogin() throws Exception {
        Activity main = meTab();
        Activity setting = open(main, R.id.item_setting);
        assertEquals(SettingActivity.class, setting.getClass());
        // Logging in stored a token under TOKEN, and logout must reset it to the empty default.
        assertFalse(PrefsUtils.getString("TOKEN", "").isEmpty());
        Activity login = open(setting, R.id.btn_logout);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", PrefsUtils.getString("TOKEN", ""));
        // The settings screen and the main screen below it both finish, so only the login screen
        // is left.
        assertTrue(setting.isFinishing() && main.isFinishing());
    }

    @Test
    public void mobileChangeThenNewNumberLogsIn() throws Exception {
        Activity info = open(meTab(), R.id.item_uinfo);
        Activity old = open(info, R.id.item_modifymobile);
        assertEquals(ModifyMobileActivity.class, old.getClass());
        // The first step shows the account's current number.
        assertTrue(TestSupport.texts(old).toString().contains(MOBILE));
        click(old, R.id.btn_code);
        // The code button turns disabled after the tap. Waiting for that gives the send request
        // time to reach the server before lastSms asks for the code.
        waitFor(() -> !old.findViewById(R.id.btn_code).isEnabled());
        // SMS type "old" is the code confirming the current number. The second step reads type
        // "change" for the new number.
        type(old, R.id.checkcode, TestSupport.lastSms(MOBILE, "old"));
        Activity fresh = open(old, R.id.btn_next);
        assertEquals(ModifyMobile2Activity.class, fresh.getClass());
        type(fresh, R.id.mobile, NEW_MOBILE);
        click(fresh, R.id.btn_code);
        waitFor(() -> !fresh.findViewById(R.id.btn_code).isEnabled());
        type(fresh, R.id.checkcode, TestSupport.lastSms(NEW_MOBILE, "change"));
        click(fresh, R.id.btn_submit);
        // Both steps of the flow close once the change is accepted.
        waitFor(() -> fresh.isFinishing() && old.isFinishing());
        // The profile screen, still open underneath, shows the new number in its mobile row.
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_modifymobile)).contains(NEW_MOBILE));
        assertEquals(200, login(NEW_MOBILE, "secret1").getCode());
        // The old number no longer belongs to any account.
        assertEquals("用户不存在", login(MOBILE, "secret1").getMessage());
    }

    @Test
    public void profileNicknameSexAndBirthdaySavedAndShown() throws Exception {
        Activity main = meTab();
        Activity info = open(main, R.id.item_uinfo);
        assertEquals(UserInfoActivity.class, info.getClass());
        // A new account's default nickname is 用户 followed by the last four digits of its number,
        // here 0008. Waiting for it means the profile has loaded before any edits.
        waitFor(() -> TestSupport.texts(info.findViewById(R.id.item_nick)).contains("用户0008"));
        click(info, R.id.item_nick);
        // The nickname editor is started for a result. The test builds it from that intent and
        // then hands its result code and data back to the profile through receiveResult.
        Intent editIntent = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        type(edit, R.id.edit, "小明");
        click(edit, R.id.sure);
        assertTrue(edit.isFinishing());
        Shadows.shadowOf(info).receiveResult(editIntent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        click(info, R.id.item_sex);
        // Sex is picked in a dialog. 女 is stored as sex 2, as the server check at the end shows.
        TestSupport.clickInDialog("女");
        click(info, R.id.item_date);
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(info.getWindow().getDecorView(), wheels);
        // Wheel values are indexes from each wheel's first entry. 1990 - 1900 = 90 picks 1990 on a
        // year wheel that starts at 1900. 4 picks the fifth month and 19 the twentieth day, which
        // gives 1990-05-20 in the row below.
        wheels.get(0).setValue(1990 - 1900);
        wheels.get(1).setValue(4);
        wheels.get(2).setValue(19);
        // The picker's confirm button is looked up by its "submit" tag anywhere in the window.
        tap(info.getWindow().getDecorView().findViewWithTag("submit"));
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_nick)).contains("小明"));
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_date)).contains("1990-05-20"));
        // Submitting closes the profile. The Me tab's name then shows the new nickname, and the
        // server's copy is read back below.
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        assertEquals("小明", ((TextView) main.findViewById(R.id.txt_uname)).getText().toString());
        UserInfo saved = UserApi.getInfo(new Request()).toBlocking().first().getData().getUser();
        assertEquals("小明", saved.getNickname());
        assertEquals(2, saved.getSex());
        assertEquals("1990-05-20", saved.getBirthday());
        assertEquals("", saved.getJob()); // no job chosen: none recorded
    }

    /**
     * Stands in for the device's media provider: a camera intent with a file:// output is filed
     * (scanned) there first, as Android does for apps targeting below 30; it keeps the file Uri.
     */
    public static class Uc8MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the method name and extras, and answers any call with the given path as a file
         * Uri under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * The other provider operations do nothing and return null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Waits for the camera the screen starts and answers it with a small JPEG written where it asked. */
    private static File answerCamera(Activity screen) throws Exception {
        // Registers Uc8MediaProvider under MediaStore's authority, so calls to that authority
        // during this test reach it.
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Uc8MediaProvider.class).create(media);
        // Chooses the camera in the photo-source dialog that the caller's click opened.
        TestSupport.clickInDialog("相机");
        Intent[] camera = new Intent[1];
        // Each poll takes one started intent off the queue. Intents with any other action are
        // skipped until the image-capture one arrives.
        waitFor(() -> (camera[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].getAction()));
        // The app names its output file in EXTRA_OUTPUT as a file Uri. The parent directory may
        // not exist yet, so it is created before writing.
        File photo = new File(((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // A tiny 8 by 8 blue bitmap written as JPEG at quality 90 gives a real, decodable image
        // while keeping the file small.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reports RESULT_OK with no data intent. With EXTRA_OUTPUT the photo is in the named file,
        // not in the result.
        Shadows.shadowOf(screen).receiveResult(camera[0], Activity.RESULT_OK, null);
        return photo;
    }

    /**
     * Any exception counts as not there yet. HttpURLConnection's getInputStream throws on an error
     * status, so a missing file answers false and waitFor keeps polling.
     */
    private static boolean isOnServer(String name) {
        try {
            TestSupport.http("GET", "files/" + name);
            return true;
        } catch (Exception notYet) {
            return false;
        }
    }

    /** Taps the photo view, picks the camera, answers it with a photo and waits for the upload. */
    private static String uploadPhoto(Activity screen, int id) throws Exception {
        click(screen, id);
        // The upload keeps the photo's local file name, so the server path files/<name> is polled
        // until it exists.
        String name = answerCamera(screen).getName();
        waitFor(() -> isOnServer(name));
        // Waits until the latest dialog has closed before the caller's next tap.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return name;
    }

    @Test
    public void profileAvatarUploadedAndSaved() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity info = open(meTab(), R.id.item_uinfo);
        click(info, R.id.layout_avater);
        answerCamera(info);
        // This toast confirms the avatar upload. The profile submit after it saves the new face.
        waitFor(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        String face = UserApi.getInfo(new Request()).toBlocking().first().getData().getUser().getFace();
        // The saved face is a full URL under BASE_URL's files/ path ending in .png. The second
        // check strips that prefix and fetches the file itself.
        assertTrue(face, face.startsWith(RetrofitClient.BASE_URL + "files/") && face.endsWith(".png"));
        assertTrue(isOnServer(face.substring((RetrofitClient.BASE_URL + "files/").length())));
    }

    @Test
    public void personalCertificationNeedsCardTypeAndFrontPhoto() throws Exception {
        Activity cert = open(meTab(), R.id.item_verify);
        ((EditViewItem) cert.findViewById(R.id.realname)).getEditText().setText("张三");
        click(cert, R.id.btnSubmit);
        // The card type is checked first, so with only a name filled in, the toast asks for the
        // type.
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        // Clicks the type row on every poll and stops once the latest dialog is showing.
        waitFor(() -> {
            cert.findViewById(R.id.id_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        TestSupport.clickInDialog("居民身份证");
        click(cert, R.id.btnSubmit);
        // Once a type is chosen, the next missing item is the front photo, and the form stays
        // open.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        assertFalse(cert.isFinishing());
        // The refused form stored nothing: the state stays 0, while a full submission in the next
        // test reads 2.
        assertEquals(0, UserApi.verifyInfo(new Request()).toBlocking().first().getData().getState());
    }

    @Test
    public void personalCertificationUploadsPhotosAndShowsVerifiedInfo() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cert = open(meTab(), R.id.item_verify);
        assertEquals(UserCertActivity.class, cert.getClass());
        waitFor(() -> {
            cert.findViewById(R.id.id_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        TestSupport.clickInDialog("居民身份证");
        ((EditViewItem) cert.findViewById(R.id.realname)).getEditText().setText("张三");
        ((EditViewItem) cert.findViewById(R.id.idno)).getEditText().setText("110101199001011234");
        // Each photo goes through the camera and must be on the server before the next tap. Their
        // local names are matched against the stored URLs at the end.
        String front = uploadPhoto(cert, R.id.idfront);
        String back = uploadPhoto(cert, R.id.idback);
        click(cert, R.id.btnSubmit);
        waitFor(cert::isFinishing);
        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());

        // Reads the submitted data back through the info screen, waiting for the name to load from
        // the server.
        Activity shown = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        TextView name = shown.findViewById(R.id.tvName);
        waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals("110101199001011234", ((TextView) shown.findViewById(R.id.tvID)).getText().toString());
        VerifyStatus status = UserApi.verifyInfo(new Request()).toBlocking().first().getData();
        assertEquals(2, status.getState());
        // Reopening the certification form loads the stored name into it and shows it read-only.
        Activity again = Robolectric.buildActivity(UserCertActivity.class).setup().get();
        EditText realname = ((EditViewItem) again.findViewById(R.id.realname)).getEditText();
        waitFor(() -> "张三".contentEquals(realname.getText()));
        assertFalse(realname.isEnabled() || again.findViewById(R.id.btnSubmit).isShown()); // read-only once verified
        // cardMain holds the front photo and cardSide the back, each as a URL ending in its
        // uploaded file name.
        assertTrue(status.getVerify().cardMain.endsWith("/files/" + front));
        assertTrue(status.getVerify().cardSide.endsWith("/files/" + back));
    }

    @Test
    public void inviteCodeOfAnotherUserIsRecorded() throws Exception {
        // registerUser returns the other account's own invite code.
        String other = TestSupport.registerUser(OTHER_MOBILE, "other1");
        Activity invite = open(meTab(), R.id.item_invite);
        assertEquals(InviteActivity.class, invite.getClass());
        // The test types into the code field only once it is shown.
        waitFor(() -> invite.findViewById(R.id.et_invite).isShown());
        type(invite, R.id.et_invite, other);
        click(invite, R.id.btn_submit);
        TextView message = invite.findViewById(R.id.tv_msg);
        waitFor(message::isShown);
        // After redeeming, a message naming the 100 reward is shown and the code field is hidden.
        assertTrue(message.getText().toString().contains("已成功兑换了100个"));
        assertFalse(invite.findViewById(R.id.et_invite).isShown());
        // The server has recorded the redeemed invite, with a positive id.
        assertTrue(UserApi.getInvite(new Request()).toBlocking().first().getData().getId() > 0);
    }

    @Test
    public void inviteRefusesOwnAndUnknownCodes() throws Exception {
        Activity main = meTab();
        // With an empty request, getInvite answers this user's own code. With submit and code set,
        // as in scoreListsInviteReward, it redeems a code instead.
        String own = UserApi.getInvite(new Request()).toBlocking().first().getData().getCode();
        Activity invite = open(main, R.id.item_invite);
        waitFor(() -> invite.findViewById(R.id.et_invite).isShown());
        type(invite, R.id.et_invite, own);
        click(invite, R.id.btn_submit);
        // Refusals appear in a dialog rather than a toast, and 确定 closes it.
        waitFor(() -> dialogTexts().contains("不能使用自己的推荐码"));
        TestSupport.clickInDialog("确定");
        Thread.sleep(1100); // the button takes one tap a second
        type(invite, R.id.et_invite, "NOSUCH");
        click(invite, R.id.btn_submit);
        waitFor(() -> dialogTexts().contains("推荐码不存在"));
        // After a refusal the code field stays shown for another try.
        assertTrue(invite.findViewById(R.id.et_invite).isShown());

        // Leaving the screen before the reply arrives: the reply shows nothing on the closed screen.
        ActivityController<InviteActivity> left = Robolectric.buildActivity(InviteActivity.class).setup();
        // Builds a second invite screen directly; it will be destroyed before its reply is
        // handled.
        waitFor(() -> left.get().findViewById(R.id.et_invite).isShown());
        type(left.get(), R.id.et_invite, "NOSUCH");
        // Keeps the dialog shown before the tap. A dialog opened by the late reply would make
        // getLatestDialog answer a different one.
        Dialog before = ShadowDialog.getLatestDialog();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate()); // the reply is queued by the time of the tap
        try {
            // With the IO scheduler immediate, the request runs inside performClick. Its reply is
            // therefore already posted to the main looper, but not yet run, when the screen is
            // destroyed.
            left.get().findViewById(R.id.btn_submit).performClick();
        } finally {
            // Resets the hook in finally, so later requests use the normal IO scheduler even if
            // the click throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Destroys the screen before the idle below runs the queued reply.
        left.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or it has closed. A waitFor on texts of a closed dialog
        // therefore keeps polling.
        return dialog == null || !dialog.isShowing() ? Collections.emptyList() : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void scoreListsInviteReward() throws Exception {
        String other = TestSupport.registerUser(OTHER_MOBILE, "other1");
        meTab();
        Request redeem = new Request();
        // submit plus code makes the invite call redeem the other user's code without going
        // through the invite screen.
        redeem.put("submit", "submit");
        redeem.put("code", other);
        assertEquals(200, UserApi.getInvite(redeem).toBlocking().first().getCode());
        Activity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        waitFor(() -> TestSupport.texts(score).contains("使用推荐码 " + other));
        // The reward is listed as 100.0, next to its 使用推荐码 entry.
        assertTrue(TestSupport.texts(score).contains("100.0"));
    }

    @Test
    public void serviceChatMessageIsSentAndShown() throws Exception {
        meTab();
        Activity chat = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        // The chat opens with the service greeting before any message.
        waitFor(() -> TestSupport.texts(chat).contains("您好，这里是客服中心，有什么可以帮您？"));
        type(chat, R.id.edit, "作品备案要多久？");
        click(chat, R.id.btn_submit);
        waitFor(() -> TestSupport.texts(chat.findViewById(R.id.recyclerView)).contains("作品备案要多久？"));
        // Sending clears the input field.
        assertEquals("", ((TextView) chat.findViewById(R.id.edit)).getText().toString());
        Request first = new Request();
        first.put("p", 1);
        first.put("ps", 10);
        // The server's first listed message is the one just sent.
        assertEquals("作品备案要多久？", ApiClient.getChatList(first).toBlocking().first().getData().getList().get(0).getContent());
    }

    @Test
    public void serviceChatLoadsOlderPageAfterSending() throws Exception {
        meTab();
        // Twenty-five messages are on the server before the chat opens, more than two pages of
        // ten.
        for (int i = 1; i <= 25; i++) {
            Request message = new Request();
            message.put("content", "留言" + i);
            ApiClient.sendChatMessage(message).toBlocking().first();
        }
        Activity chat = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        XRecyclerView list = chat.findViewById(R.id.recyclerView);
        ChatListAdapter adapter = (ChatListAdapter) list.getAdapter();
        // The first page shows ten of them.
        waitFor(() -> adapter.getItemCount() == 10);
        loadMore(list, () -> adapter.getItemCount() == 20);
        type(chat, R.id.edit, "作品备案要多久？");
        click(chat, R.id.btn_submit);
        // The sent message adds one item to the 20 shown.
        waitFor(() -> adapter.getItemCount() == 21);
        // The next page after sending must still bring older messages, and the list ends with the
        // greeting as its last item.
        loadMore(list, () -> adapter.getItemCount() > 21);
        assertEquals("您好，这里是客服中心，有什么可以帮您？", adapter.getItems().get(adapter.getItemCount() - 1).getContent());
    }

    /** Scrolls the list to its end, which asks for the next page, and runs until the condition holds. */
    private static void loadMore(XRecyclerView list, BooleanSupplier loaded) {
        // The target is the item count plus one because the list holds rows of its own besides the
        // items, such as the pull-refresh header noted in messagesListPagesNotices.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() + 1);
        waitFor(() -> {
            // idleFor advances the main looper's clock by 50 ms on each poll, so the smooth
            // scroll's frames run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return loaded.getAsBoolean();
        });
    }

    @Test
    public void messagesListPagesNotices() throws Exception {
        XRecyclerView notices = twelveNotices();
        // Position 11 is the tenth notice, counting the header row at 0. Scrolling there asks for
        // the second page.
        notices.smoothScrollToPosition(11);
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The second page adds the last two notices, twelve in all.
            return notices.getAdapter().getItemCount() == 12;
        });
        notices.smoothScrollToPosition(12); // the list's pull-refresh header comes first
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The welcome notice, last in the list, is now on screen.
            return TestSupport.texts(notices).contains("欢迎注册，完成实名认证后即可进行作品备案。");
        });
        // With all twelve loaded, the list offers no more pages.
        assertFalse(notices.isLoadingMoreEnabled());

        // Another tab and back: the notices shown stay as they are.
        TabLayout tabs = ((Activity) notices.getContext()).findViewById(R.id.tablayout);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate()); // any request is answered before the check
        try {
            // Switching to tab 1 and back must keep the count at 12, not drop it back to one page
            // of ten.
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, notices.getAdapter().getItemCount());
    }

    @Test
    public void messagesPageRejectedOnLoadMoreIsAskedForAgain() throws Exception {
        XRecyclerView notices = twelveNotices();
        // Keeps the real token so it can be restored after the rejected request.
        String token = PrefsUtils.getString(RetrofitClient.TOKEN_KEY, "");
        // An unknown token makes the page request fail with the server's not-logged-in message,
        // shown as a toast.
        PrefsUtils.putString(RetrofitClient.TOKEN_KEY, "expired");
        notices.smoothScrollToPosition(11);
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "not logged in / 请先登录".equals(ShadowToast.getTextOfLatestToast());
        });
        PrefsUtils.putString(RetrofitClient.TOKEN_KEY, token);
        // Scrolling to the top and back down asks for the second page again. A count of 12 shows
        // the rejected page was not taken as the end of the list.
        notices.smoothScrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        notices.smoothScrollToPosition(11);
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return notices.getAdapter().getItemCount() == 12;
        });
    }

    /** The notices list of a user whose invite code eleven others used: ten shown, twelve in all. */
    private static XRecyclerView twelveNotices() throws Exception {
        Activity main = meTab();
        // This account's own invite code, which the registrations below use.
        String mine = UserApi.getInvite(new Request()).toBlocking().first().getData().getCode();
        // Eleven users, 13600000110 to 13600000120, register with this code. Each adds a notice,
        // and with the welcome notice that makes twelve.
        for (int i = 10; i <= 20; i++) {
            String mobile = "136000001" + i;
            TestSupport.http("POST", "user/sendCode?type=register&mobile=" + mobile);
            // password=x is sent unhashed; none of these accounts logs in later.
            TestSupport.http("POST", "user/register?mobile=" + mobile + "&code=" + TestSupport.lastSms(mobile, "register")
                    + "&password=x&invite=" + mine);
        }
        Activity messages = open(main, R.id.item_news);
        assertEquals(SystemMessgeActivity.class, messages.getClass());
        XRecyclerView list = null;
        // The list comes from the last MessageFragment found among the activity's fragments.
        for (Fragment page : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) {
                list = page.getView().findViewById(R.id.recyclerView);
            }
        }
        XRecyclerView notices = list;
        // Ten items means the first page has loaded. 用户0120, the last to register, must be among
        // them.
        waitFor(() -> notices.getAdapter().getItemCount() == 10
                && TestSupport.texts(notices).contains("您推荐的用户 用户0120 已使用您的推荐码，奖励积分 100"));
        return notices;
    }

    /** The visible text views on the screen whose text or hint is this, in layout order. */
    private static List<TextView> viewsWithText(Activity activity, String text) {
        List<TextView> out = new ArrayList<>();
        collectViewsWithText(activity.getWindow().getDecorView(), text, out);
        return out;
    }

    private static void collectViewsWithText(View view, String text, List<TextView> out) {
        // A view matches on its text, or on its hint when the text is empty, so empty form fields
        // are found by their placeholder.
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown != null && (text.contentEquals(shown)
                || shown.length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))) {
            out.add((TextView) view);
        }
        // The loop condition also stops at views that are not groups, so recursion ends at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectViewsWithText(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /** Taps the view until the options picker it opens has options, sets its wheels and confirms it. */
    private static void pick(Activity activity, TextView field, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        // While the first wheel's highest value is 0, its options have not arrived. The picker is
        // then cancelled through its "cancel" tag and the field is tapped again.
        waitFor(() -> {
            tap(field);
            wheels.clear();
            collectWheels(activity.getWindow().getDecorView(), wheels);
            if (wheels.get(0).getMaxValue() > 0) {
                return true;
            }
            tap(activity.getWindow().getDecorView().findViewWithTag("cancel"));
            return false;
        });
        // Each value is an index on the wheel of the same position, the first value going to the
        // first wheel.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(activity.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * Collects NumberPickers depth-first in layout order. That order fixes the wheel indexes used
     * by pick and by the date picker.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void companyCertificationWithIndustryCityAndLicence() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // meTab(2) registers a company account. Its profile title bar has a 认证 button that opens
        // company certification.
        Activity info = open(meTab(2), R.id.item_uinfo);
        Button right = ((BaseActivity) info).getTitleBar().getRightTextButton();
        assertEquals("认证", right.getText().toString());
        Activity cert = open(info, right);
        assertEquals(CompanyCertActivity.class, cert.getClass());
        // The fields are found through their hints and filled in directly.
        viewsWithText(cert, "请输入统一社会信用代码").get(0).setText("91440101MA5CXXXX1X");
        viewsWithText(cert, "请输入企业名称").get(0).setText("广州测试科技有限公司");
        viewsWithText(cert, "请输入联系人").get(0).setText("李四");
        viewsWithText(cert, "请输入邮箱").get(0).setText("li@example.com");
        // A condition that is always true just idles the main looper once.
        waitFor(() -> true);
        // Both pickers sit behind a 请选择 field. After the first pick, its field shows 文化传媒 and no
        // longer matches by hint, so index 0 then finds the city field.
        pick(cert, viewsWithText(cert, "请选择").get(0), 1);
        pick(cert, viewsWithText(cert, "请选择").get(0), 2);
        assertFalse(viewsWithText(cert, "文化传媒").isEmpty());
        assertFalse(viewsWithText(cert, "广东省-广州市").isEmpty());
        String licence = uploadPhoto(cert, R.id.lisimg);
        tap(viewsWithText(cert, "提交认证").get(0));
        waitFor(cert::isFinishing);
        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());
        VerifyStatus status = UserApi.verifyInfo(new Request()).toBlocking().first().getData();
        // State 2 and user type 2 for the company account. Province and city are stored separately
        // even though the form shows them joined with a dash.
        assertEquals(2, status.getState());
        assertEquals(2, status.getUserType());
        assertEquals("广州测试科技有限公司", status.getVerify().companyName);
        assertEquals("91440101MA5CXXXX1X", status.getVerify().codeNo);
        assertEquals("文化传媒", status.getVerify().industry);
        assertEquals("广东省", status.getVerify().province);
        assertEquals("广州市", status.getVerify().city);
        assertTrue(status.getVerify().license.endsWith("/files/" + licence));
    }

    @Test
    public void settingsVersionCheckDownloadsNewerApk() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The update download needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity setting = open(meTab(), R.id.item_setting);
        click(setting, R.id.item_setting_version);
        // While the installed version is current, the check only shows a toast.
        waitFor(() -> "暂无更新!".equals(ShadowToast.getTextOfLatestToast()));

        ScsApplication.appVersion = "1.3.0"; // an older build is installed
        click(setting, R.id.item_setting_version);
        waitFor(() -> dialogTexts().contains("发现新版本 1.3.1"));
        TestSupport.clickInDialog("立即更新");
        // The mobile-data warning may not appear, so it is confirmed only when it is shown.
        if (dialogTexts().contains("当前不是Wi-Fi网络，继续下载将消耗流量，是否继续？")) {
            TestSupport.clickInDialog("确定");
        }
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = Shadows.shadowOf(setting).getNextStartedActivity()) != null);
        // The downloaded file is handed to a view intent with the APK MIME type. Its content is
        // the server's test file, which begins with the ZIP signature bytes.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        String apk = new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(apk.startsWith("PK\3\4 test apk"));
        assertTrue(install[0].getData().getPath().endsWith("ecopy_1.3.1.apk"));
    }

    @Test
    public void appShareAndSettingsPages() throws Exception {
        Activity main = meTab();
        click(main, R.id.img_share);
        // The chooser is read straight from the started intents, because open would require an
        // activity of this app to resolve it.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("E证链 APP分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image Uri ends in a resource id, which must belong to the img_share_app
        // resource.
        assertEquals("img_share_app", main.getResources().getResourceEntryName(Integer.parseInt(image.getLastPathSegment())));

        Activity setting = open(main, R.id.item_setting);
        // The privacy policy and the service agreement both open in the web view, each showing its
        // title.
        Activity secret = open(setting, R.id.item_secret);
        assertEquals(WebViewActivity.class, secret.getClass());
        assertTrue(TestSupport.texts(secret).contains("隐私政策"));
        // The same settings screen opens the second page, since open leaves it running.
        assertTrue(TestSupport.texts(open(setting, R.id.item_service)).contains("服务协议"));
    }

    @Test
    public void paymentRecordsShowPaidRechargeInBothTabs() throws Exception {
        Activity main = meTab();
        Request order = new Request();
        order.put("money", "50");
        order.put("payid", 2);
        // A 50 yuan order with payid 2 is marked paid by posting its order number to the server's
        // notify path, as loggedInUser does.
        String sn = UserApi.recharge(order).toBlocking().first().getData().getOrderSn();
        TestSupport.http("POST", "pay/notify?order_sn=" + sn);
        Activity records = open(main, R.id.btn_recharge_record);
        assertEquals(PaymentRecordTabActivity.class, records.getClass());
        // The first tab lists the recharge as 支付宝充值, and the second lists it with its paid status.
        waitFor(() -> TestSupport.texts(records).contains("支付宝充值"));
        ((TabLayout) records.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> TestSupport.texts(records).contains("支付宝充值（已支付）"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        Activity feedback = open(meTab(), R.id.item_feedback);
        click(feedback, R.id.btn_submit);
        // An empty opinion is refused right away with a toast, with no wait needed.
        assertEquals("请输入您的意见!", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edit, "希望增加批量备案功能");
        click(feedback, R.id.btn_submit);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myAppointmentsListSavedAppointment() throws Exception {
        meTab();
        Request appoint = new Request();
        appoint.put("typeid", 1);
        appoint.put("title", "现场取证");
        appoint.put("content", "门店侵权商品取证");
        appoint.put("realname", "张三");
        appoint.put("mobile", MOBILE);
        appoint.put("app_date", "2027-01-05");
        // The appointment is saved through the API, so only the list screen is under test.
        assertEquals(200, RemoteApi.saveAppoint(appoint).toBlocking().first().getCode());
        Activity mine = Robolectric.buildActivity(MyAppointActivity.class).setup().get();
        waitFor(() -> TestSupport.texts(mine).contains("现场取证"));
    }

    @Test
    public void profileBindsWechat() throws Exception {
        Activity info = open(meTab(), R.id.item_uinfo);
        View wechat = info.findViewById(R.id.item_bindwx);
        waitFor(() -> TestSupport.texts(info.findViewById(R.id.item_nick)).contains("用户0008"));
        // The bind row is tapped once the profile has loaded its nickname.
        tap(wechat);
        waitFor(() -> "你已成功绑定了微信账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.texts(wechat).contains("微信用户"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the wait dialog is gone
        UserInfo user = UserApi.getInfo(new Request()).toBlocking().first().getData().getUser();
        // Exactly one new bind, of type 1, and hasBind1 reports it.
        assertEquals(1, user.getNewBinds().size());
        assertEquals(1, user.getNewBinds().get(0).getTypeid());
        assertTrue(user.hasBind1());
    }

    /** Runs the screen the profile started for a result, lets the step act on it, and hands its result back. */
    private static void runForResult(Activity info, int row, java.util.function.Consumer<Activity> step) {
        click(info, row);
        // The row starts its screen for a result. The step acts on that screen, which must then
        // finish, and its code and data are delivered back so the profile fills the row.
        Intent request = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(TestSupport.activityClass(request), request).setup().get();
        step.accept(screen);
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(info).receiveResult(request, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void profileJobAndHobbiesChosenAndSaved() throws Exception {
        Activity info = open(meTab(), R.id.item_uinfo);
        waitFor(() -> TestSupport.texts(info.findViewById(R.id.item_nick)).contains("用户0008"));
        runForResult(info, R.id.item_job, jobs -> {
            assertEquals(JobListActivity.class, jobs.getClass());
            waitFor(() -> !viewsWithText(jobs, "设计师").isEmpty());
            // The tap goes to the parent of the matching text view, the row that holds it.
            tap((View) viewsWithText(jobs, "设计师").get(0).getParent());
        });
        runForResult(info, R.id.item_hobby, hobbies -> {
            assertEquals(HobbyListActivity.class, hobbies.getClass());
            waitFor(() -> !viewsWithText(hobbies, "阅读").isEmpty());
            tap(viewsWithText(hobbies, "摄影").get(0));
            tap(viewsWithText(hobbies, "阅读").get(0));
            // The title bar's right button confirms the hobbies. The profile row then lists them
            // joined by a comma.
            tap(((BaseActivity) hobbies).getTitleBar().getRightTextButton());
        });
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_job)).contains("设计师"));
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_hobby)).contains("摄影,阅读"));
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        UserInfo saved = UserApi.getInfo(new Request()).toBlocking().first().getData().getUser();
        assertEquals("设计师", saved.getJob());
        assertEquals("摄影,阅读", saved.getHobby());
    }

    @Test
    public void notificationsTabShowsEvidenceCheckRequest() throws Exception {
        TestSupport.registerUser(OTHER_MOBILE, "other1");
        Activity main = meTab();
        // The uid of MOBILE's account, which receives the check request.
        String me = UserInfo.getCurrent().getUid();
        // The invitation expected below names 用户0028, so the evidence and the request are made
        // after logging in as the other account.
        login(OTHER_MOBILE, "other1");
        Request evidence = new Request();
        evidence.put("hash_sn", "hash801");
        evidence.put("file_type", 1);
        evidence.put("title", "合同照片");
        // The json lists the evidence's files, and its file_hash equals hash_sn.
        evidence.put("json", "[{\"location_path\":\"/sdcard/a.jpg\",\"file_size\":2048,\"file_hash\":\"hash801\"}]");
        assertEquals(200, RemoteApi.createEvidence(evidence).toBlocking().first().getCode());
        Request check = new Request();
        check.put("hash_sn", "hash801");
        check.put("to", me);
        // to names the user who is asked to verify the evidence.
        assertEquals(200, RemoteApi.checkEvidence(check).toBlocking().first().getCode());
        // Logs back in as MOBILE before the messages screen is opened.
        login(MOBILE, "secret1");

        Activity messages = open(main, R.id.item_news);
        ((TabLayout) messages.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The evidence tab's fragment may have no view yet. Each poll checks every fragment for an
        // EvidenceCheckFragment whose view shows the invitation.
        waitFor(() -> {
            for (Fragment page : ((FragmentActivity) messages).getSupportFragmentManager().getFragments()) {
                if (page instanceof EvidenceCheckFragment && page.getView() != null
                        && TestSupport.texts(page.getView()).contains("用户0028邀请您进行证据验证")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void mobileChangeRefusesWrongCodeAndTakenNumber() throws Exception {
        TestSupport.registerUser(OTHER_MOBILE, "other1");
        Activity old = open(open(meTab(), R.id.item_uinfo), R.id.item_modifymobile);
        click(old, R.id.btn_code);
        waitFor(() -> !old.findViewById(R.id.btn_code).isEnabled());
        String code = TestSupport.lastSms(MOBILE, "old");
        // Picks a code that surely differs from the one sent: 000000, or 111111 if 000000 happens
        // to be the real code.
        type(old, R.id.checkcode, code.equals("000000") ? "111111" : "000000");
        click(old, R.id.btn_next);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity leaves the queue as it is. null means the refused code started
        // no second step.
        assertNull(Shadows.shadowOf(old).peekNextStartedActivity());
        Thread.sleep(2100); // the next button takes one tap per two seconds
        type(old, R.id.checkcode, code);
        Activity fresh = open(old, R.id.btn_next);
        type(fresh, R.id.mobile, OTHER_MOBILE);
        click(fresh, R.id.btn_code);
        // A number that is already registered is refused when the code is requested, and the code
        // button stays enabled for another number.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fresh.findViewById(R.id.btn_code).isEnabled());
        // The refused change leaves the original number able to log in.
        assertEquals(200, login(MOBILE, "secret1").getCode());
    }
}
