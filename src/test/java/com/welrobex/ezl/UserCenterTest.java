package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.ui.EditActivity;
import com.welrobex.ezl.ui.usercenter.ModifyMobile2Activity;
import com.welrobex.ezl.ui.usercenter.ModifyMobileActivity;
import com.welrobex.ezl.ui.usercenter.PasswordModifyActivity;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.ui.usercenter.UserInfoActivity;
import com.welrobex.ezl.ui.usercenter.VerifyInfoActivity;
import com.welrobex.ezl.model.usercenter.VerifyStatus;
import com.welrobex.ezl.widget.EditViewItem;
import com.welrobex.ezl.ui.usercenter.SettingActivity;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.welrobex.ezl.TestSupport.click;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 8: the user centre's jobs, each from the Me tab (or by intent where nothing starts it). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private static final String MOBILE = "13600000008";
    private static final String NEW_MOBILE = "13600000018";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // The profile screen asks for location on create; granted, it starts nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Registers on the server, logs in through the app's client, starts the app and shows the Me tab. */
    private static Activity uc8MeTab() throws Exception {
        TestSupport.registerUser(MOBILE, "secret1");
        ApiResponse<UserInfo> in = login(MOBILE, "secret1");
        assertNotNull(in.getMessage(), in.getData());
        in.getData().save();
        Activity main = TestSupport.nextActivity(TestSupport.startLauncher());
        assertEquals(MainActivity.class, main.getClass());
        tap(main.findViewById(R.id.rb_tab_user));
        View row = main.findViewById(R.id.item_setting);
        waitFor(row::isShown);
        return main;
    }

    private static ApiResponse<UserInfo> login(String name, String password) {
        Request request = new Request();
        request.put("username", name);
        request.put("password", HashUtils.hash(password));
        return UserApi.login(request).toBlocking().first();
    }

    private static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and brings up the screen it opens, which the manifest must declare. */
    private static Activity open(Activity from, int id) {
        click(from, id);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("not declared: " + next[0], from.getPackageManager().resolveActivity(next[0], 0));
        return Robolectric.buildActivity(TestSupport.activityClass(next[0]), next[0]).setup().get();
    }

    @Test
    public void passwordChangeThenNewOneLogsIn() throws Exception {
        Activity setting = open(uc8MeTab(), R.id.item_setting);
        Activity modify = open(setting, R.id.item_setting_pwd);
        assertEquals(PasswordModifyActivity.class, modify.getClass());
        type(modify, R.id.oldpassword, "secret1");
        type(modify, R.id.password, "newpass");
        type(modify, R.id.repassword, "newpass");
        click(modify, R.id.btn_submit);
        waitFor(modify::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("密码错误", login(MOBILE, "secret1").getMessage());
        assertEquals(200, login(MOBILE, "newpass").getCode());
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() throws Exception {
        Activity modify = open(open(uc8MeTab(), R.id.item_setting), R.id.item_setting_pwd);
        type(modify, R.id.oldpassword, "secret1");
        type(modify, R.id.password, "newpass");
        type(modify, R.id.repassword, "newpas");
        click(modify, R.id.btn_submit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the submit button takes one tap per two seconds
        type(modify, R.id.oldpassword, "wrong1");
        type(modify, R.id.repassword, "newpass");
        click(modify, R.id.btn_submit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals(200, login(MOBILE, "secret1").getCode());
    }

    @Test
    public void settingsLogoutClearsTokenAndShowsLogin() throws Exception {
        Activity setting = open(uc8MeTab(), R.id.item_setting);
        assertEquals(SettingActivity.class, setting.getClass());
        assertFalse(PrefsUtils.getString("TOKEN", "").isEmpty());
        Activity login = open(setting, R.id.btn_logout);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", PrefsUtils.getString("TOKEN", ""));
        assertEquals(true, setting.isFinishing());
    }

    @Test
    public void mobileChangeThenNewNumberLogsIn() throws Exception {
        Activity info = open(uc8MeTab(), R.id.item_uinfo);
        Activity old = open(info, R.id.item_modifymobile);
        assertEquals(ModifyMobileActivity.class, old.getClass());
        assertTrue(TestSupport.texts(old).toString().contains(MOBILE));
        click(old, R.id.btn_code);
        waitFor(() -> !old.findViewById(R.id.btn_code).isEnabled());
        type(old, R.id.checkcode, TestSupport.lastSms(MOBILE, "old"));
        Activity fresh = open(old, R.id.btn_next);
        assertEquals(ModifyMobile2Activity.class, fresh.getClass());
        type(fresh, R.id.mobile, NEW_MOBILE);
        click(fresh, R.id.btn_code);
        waitFor(() -> !fresh.findViewById(R.id.btn_code).isEnabled());
        type(fresh, R.id.checkcode, TestSupport.lastSms(NEW_MOBILE, "change"));
        click(fresh, R.id.btn_submit);
        waitFor(() -> fresh.isFinishing() && old.isFinishing());
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_modifymobile)).contains(NEW_MOBILE));
        assertEquals(200, login(NEW_MOBILE, "secret1").getCode());
        assertEquals("用户不存在", login(MOBILE, "secret1").getMessage());
    }

    @Test
    public void profileNicknameAndSexSavedAndShown() throws Exception {
        Activity main = uc8MeTab();
        Activity info = open(main, R.id.item_uinfo);
        assertEquals(UserInfoActivity.class, info.getClass());
        waitFor(() -> TestSupport.texts(info.findViewById(R.id.item_nick)).contains("用户0008"));
        click(info, R.id.item_nick);
        Intent editIntent = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(EditActivity.class, editIntent).setup().get();
        type(edit, R.id.edit, "小明");
        click(edit, R.id.sure);
        assertTrue(edit.isFinishing());
        Shadows.shadowOf(info).receiveResult(editIntent, Shadows.shadowOf(edit).getResultCode(),
                Shadows.shadowOf(edit).getResultIntent());
        click(info, R.id.item_sex);
        TestSupport.clickInDialog("女");
        assertTrue(TestSupport.texts(info.findViewById(R.id.item_nick)).contains("小明"));
        click(info, R.id.btn_submit);
        waitFor(info::isFinishing);
        assertEquals("小明", ((TextView) main.findViewById(R.id.txt_uname)).getText().toString());
        UserInfo saved = UserApi.getInfo(new Request()).toBlocking().first().getData().getUser();
        assertEquals("小明", saved.getNickname());
        assertEquals(2, saved.getSex());
    }

    /**
     * Stands in for the device's media provider: a camera intent with a file:// output is filed
     * there first (Android does it for apps targeting below 30); it keeps the file Uri.
     */
    public static class Uc8MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return extras; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the photo view, picks the camera, answers it with a written photo and waits for the upload. */
    private static String uc8Photo(Activity screen, int id) throws Exception {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Uc8MediaProvider.class).create(media);
        click(screen, id);
        TestSupport.clickInDialog("相机");
        Intent[] camera = new Intent[1];
        waitFor(() -> (camera[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].getAction()));
        File photo = new File(((Uri) camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), ("photo " + photo.getName()).getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(screen).receiveResult(camera[0], Activity.RESULT_OK, null);
        waitFor(() -> {
            try {
                return TestSupport.http("GET", "files/" + photo.getName()).startsWith("photo");
            } catch (Exception notYet) {
                return false;
            }
        });
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return photo.getName();
    }

    @Test
    public void personalCertificationUploadsPhotosAndShowsVerifiedInfo() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cert = open(uc8MeTab(), R.id.item_verify);
        assertEquals(UserCertActivity.class, cert.getClass());
        waitFor(() -> {
            cert.findViewById(R.id.id_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        TestSupport.clickInDialog("居民身份证");
        ((EditViewItem) cert.findViewById(R.id.realname)).getEditText().setText("张三");
        ((EditViewItem) cert.findViewById(R.id.idno)).getEditText().setText("110101199001011234");
        String front = uc8Photo(cert, R.id.idfront);
        String back = uc8Photo(cert, R.id.idback);
        click(cert, R.id.btnSubmit);
        waitFor(cert::isFinishing);
        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());

        Activity shown = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        TextView name = shown.findViewById(R.id.tvName);
        waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals("110101199001011234", ((TextView) shown.findViewById(R.id.tvID)).getText().toString());
        VerifyStatus status = UserApi.verifyInfo(new Request()).toBlocking().first().getData();
        assertEquals(2, status.getState());
        assertTrue(status.getVerify().cardMain.endsWith("/files/" + front));
        assertTrue(status.getVerify().cardSide.endsWith("/files/" + back));
    }
}
