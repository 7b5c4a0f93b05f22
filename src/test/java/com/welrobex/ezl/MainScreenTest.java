/*
 * Drives the app's main screen under Robolectric for a user who is already logged in, with one
 * test for each tab and home-screen path. Each test starts from a reset test server, registers and
 * logs in the fixed MOBILE number with a chosen user type and verified flag, and follows the
 * launcher to MainActivity. The helpers share one pattern: tap clicks and then drains the main
 * looper, shown polls until a view is visible, and open taps, waits for the started Intent, checks
 * that the manifest resolves it, and builds that activity by hand. Server calls made straight
 * through RemoteApi and UserApi seed evidence or read back orders.
 */
package com.welrobex.ezl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.ui.NewsListActivity;
import com.welrobex.ezl.ui.TakePhotoActivity;
import com.welrobex.ezl.ui.usercenter.SettingActivity;
import com.welrobex.ezl.ui.usercenter.FeedbackActivity;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.AssocCheckListActivity;
import com.welrobex.ezl.ui.works.EvidMainActivity;
import com.welrobex.ezl.ui.works.evid.EvidOrderActivity;
import com.welrobex.ezl.ui.works.evid.RightsActivity;
import com.welrobex.ezl.ui.works.SearchEvidenceActivity;
import com.welrobex.ezl.ui.works.evid.EvidenceDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrobex.ezl.TestSupport.nextActivity;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen's four tabs, from the app's start with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every test logs in with this number. The expected user name checked on the me tab ends in
     * the same four digits.
     */
    private static final String MOBILE = "13700000004";

    @Before
    public void setUp() throws Exception {
        // The server is reset before each test, so evidence, orders and accounts from one test
        // cannot change the counts in another, such as the 30 and 31 rows or the single order.
        TestSupport.freshServer();
    }

    /** Registers on the server, logs in through the app's client (token and user saved), starts the app. */
    private static Activity mainScreen(int userType, boolean verified) throws Exception {
        // The user type and verified flag decide which home buttons work. The tests for types 3
        // and 4, and for an unverified user, rely on this.
        TestSupport.loggedInUser(MOBILE, userType, verified);
        Activity main = nextActivity(TestSupport.startLauncher());
        // Because the user is already logged in, the launcher must lead straight to MainActivity
        // and not to a login screen.
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static void tap(View view) {
        view.performClick();
        // A click can post work to the main looper; idling it runs that work before the test looks
        // at the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity activity, int id) {
        // The one-element array lets the lambda store the view it found, because a lambda may
        // capture only effectively final locals.
        View[] view = new View[1];
        // isShown is true only when the view and all its ancestors are visible, so a view on a
        // hidden tab keeps the wait going.
        waitFor(() -> (view[0] = activity.findViewById(id)) != null && view[0].isShown());
        return (T) view[0];
    }

    /** Taps the view and brings up the screen it opens, which the manifest must declare. */
    private static Activity open(Activity from, View view) {
        tap(view);
        Intent[] next = new Intent[1];
        // Robolectric only records a started Intent; the wait polls until the tap has produced
        // one.
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // resolveActivity returns null for an activity that the manifest does not declare, so the
        // assertion fails and names the component.
        assertNotNull("not declared: " + next[0].getComponent(), from.getPackageManager().resolveActivity(next[0], 0));
        // The activity is built from the recorded Intent so it gets the same extras; setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(TestSupport.activityClass(next[0]), next[0]).setup().get();
    }

    @Test
    public void homeShowsBannerAndCaptureForVerifiedUser() throws Exception {
        Activity main = mainScreen(1, true);
        Banner banner = main.findViewById(R.id.banner);
        // The banner's pages arrive after the screen opens, so the test waits until three pages
        // are present.
        waitFor(() -> banner.getCount() == 3);
        assertEquals(TakePhotoActivity.class, open(main, shown(main, R.id.btn_filing)).getClass());
    }

    @Test
    public void homeSendsUnverifiedUserToCertification() throws Exception {
        Activity main = mainScreen(1, false);
        // For an unverified user, the same capture button leads to certification instead of the
        // capture screen.
        assertEquals(UserCertActivity.class, open(main, shown(main, R.id.btn_frost)).getClass());
    }

    /** Taps a home button, checks that it shows the dialog of this title, and answers the dialog's entry. */
    private static View inDialog(Activity main, int button, String title, int entry) {
        tap(shown(main, button));
        // The latest dialog is the one the tap just opened, since tap has already drained the
        // looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is recognised by its title text among all the texts in its window.
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains(title));
        return dialog.findViewById(entry);
    }

    @Test
    public void homeServiceDialogsOpenTheirScreens() throws Exception {
        Activity main = mainScreen(1, true);
        Activity self = open(main, inDialog(main, R.id.btn_curing, "证据固化", R.id.btn_selfget));
        assertEquals(EvidMainActivity.class, self.getClass());
        // The self-collection entry must pass TYPE 1; 0 is only the default read when the extra is
        // missing.
        assertEquals(1, self.getIntent().getIntExtra("TYPE", 0));
        assertEquals(RightsActivity.class, open(main, inDialog(main, R.id.btn_other, "其他服务", R.id.btn_rights)).getClass());
        // A button tapped again counts once its debounce interval has passed, as a person's second tap would.
        long tapped = System.currentTimeMillis();
        // Without this wait, the second tap on btn_curing would be dropped by the debounce, and no
        // dialog would open.
        waitFor(() -> System.currentTimeMillis() - tapped > DebouncedClickListener.MIN_CLICK_INTERVAL);
        assertEquals(EvidOrderActivity.class, open(main, inDialog(main, R.id.btn_curing, "证据固化", R.id.btn_booking)).getClass());
        assertEquals(NewsListActivity.class, open(main, inDialog(main, R.id.btn_other, "其他服务", R.id.btn_news)).getClass());
    }

    @Test
    public void grantedLocationShowsCoordinates() throws Exception {
        Activity main = mainScreen(1, true);
        TextView gps = shown(main, R.id.text_gps_3);
        // The screen asks for location permission when it starts; the test reads that request back
        // and grants exactly the permissions it named.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        Shadows.shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.397128);
        fix.setLatitude(39.916527);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The text is expected to show the longitude 116.397128 as 116.397 and the latitude
        // 39.916527 as 39.9165, separated by a tab.
        waitFor(() -> "全球卫星定位坐标东经：116.397\t北纬：39.9165".contentEquals(gps.getText()));
    }

    @Test
    public void homeOfTypeThreeOpensAssociationCheckAndCuring() throws Exception {
        // A type 3 user reaches the association check without being verified.
        Activity main = mainScreen(3, false);
        assertEquals(AssocCheckListActivity.class, open(main, shown(main, R.id.btn_works_vrf)).getClass());
        assertEquals(EvidMainActivity.class, open(main, inDialog(main, R.id.btn_curing, "证据固化", R.id.btn_selfget)).getClass());
    }

    @Test
    public void homeOfTypeFourOpensEvidenceSearch() throws Exception {
        Activity main = mainScreen(4, false);
        assertEquals(SearchEvidenceActivity.class, open(main, shown(main, R.id.btn_evidence_srch)).getClass());
    }

    private static void createEvidence(String hash, String title) {
        Request request = new Request();
        request.put("hash_sn", hash);
        // The JSON string below describes one file, whose path and hash are both built from the
        // given hash.
        request.put("file_type", 1);
        request.put("title", title);
        request.put("json", "[{\"location_path\":\"/sdcard/" + hash + ".jpg\",\"file_size\":2048,\"file_hash\":\"" + hash + "\"}]");
        // A 200 code means the server stored the record, so later list loads will include it.
        assertEquals(200, RemoteApi.createEvidence(request).toBlocking().first().getCode());
    }

    private static View row(XRecyclerView list, String text) {
        // Only the rows currently attached to the list are searched, so an off-screen row gives
        // null; callers scroll and poll until it appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (hasText(child, text)) {
                return child;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, including a styled text,
        // which equals would not match against a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The search goes depth-first through nested groups, so a title inside a row's inner
        // layout still counts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list of the evidence tab's sub-page now shown. */
    private static XRecyclerView shownList(Activity main) {
        // Each main tab is a fragment holding its own sub-page fragments. The page shown is the
        // one whose tab and page both have a visible hint and whose view exists.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (tab.getUserVisibleHint() && page.getUserVisibleHint() && page.getView() != null) {
                    return page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        throw new AssertionError("no sub-page shown");
    }

    @Test
    public void evidenceTabPagesUnpaidEvidenceAndOpensDetail() throws Exception {
        Activity main = mainScreen(1, true);
        // Thirty records are seeded, and the test expects all 30 of them in the first load.
        for (int i = 0; i < 30; i++) {
            createEvidence("hash" + (100 + i), "证据" + (100 + i));
        }
        tap(main.findViewById(R.id.rb_tab_evidence));
        ((TabLayout) shown(main, R.id.tablayout)).getTabAt(3).select();
        XRecyclerView list = shownList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 30 && row(list, "证据129") != null);
        createEvidence("hash200", "合同扫描");
        // After the refresh, the newest record is expected among the visible rows, while the count
        // stays at 30 until more are loaded. With 31 records, the oldest, 证据100, only arrives from
        // the load triggered by scrolling.
        list.refresh();
        waitFor(() -> row(list, "合同扫描") != null);
        // Scrolling to position 31, past the last loaded row, makes the list load the next page.
        list.smoothScrollToPosition(31);
        waitFor(() -> {
            // Each poll moves the paused main looper's clock on by 50 ms, so the smooth scroll and
            // the paged load make progress between checks.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == 31 && row(list, "证据100") != null;
        });
        Activity detail = open(main, row(list, "证据100"));
        assertEquals(EvidenceDetailActivity.class, detail.getClass());
        // The detail screen shows the title with a photo-evidence prefix, which proves that the
        // tapped row's record was opened.
        assertTrue(TestSupport.texts(detail).contains("照片证据:证据100"));

        // Turning the phone re-creates the screen, and its pages come back from the saved state.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        tap(turned.get().findViewById(R.id.rb_tab_evidence));
        ((TabLayout) shown(turned.get(), R.id.tablayout)).getTabAt(3).select();
        // recreate saves the instance state, destroys the activity and builds a new one, as
        // rotating the phone does.
        turned.recreate();
        ((TabLayout) shown(turned.get(), R.id.tablayout)).getTabAt(3).select();
        XRecyclerView restored = shownList(turned.get());
        // The restored page must load its rows again and show the record created earlier.
        waitFor(() -> row(restored, "合同扫描") != null);
    }

    @Test
    public void rechargeTabPaysByWechatAndShowsNotPaid() throws Exception {
        Activity main = mainScreen(1, true);
        tap(main.findViewById(R.id.rb_tab_recharge));
        tap(shown(main, R.id.rl_money_3));
        Dialog payType = ShadowDialog.getLatestDialog();
        assertEquals(true, payType.isShowing());
        Activity recharge = open(main, payType.findViewById(R.id.btn_wechat));
        assertEquals(RechargeActivity.class, recharge.getClass());
        // No WeChat client is installed under Robolectric, so the payment ends with this toast
        // while the recharge screen stays open.
        waitFor(() -> "未安装客户端，或者版本过低!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, recharge.isFinishing());
    }

    @Test
    public void rechargeTabPaysByAlipayAndLeavesOrderUnpaid() throws Exception {
        Activity main = mainScreen(1, true);
        tap(main.findViewById(R.id.rb_tab_recharge));
        tap(shown(main, R.id.rl_money_6));
        Activity recharge = open(main, ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay));
        assertEquals(RechargeActivity.class, recharge.getClass());
        // The test waits until the latest dialog has closed before it asks the server for the
        // order list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The server is polled until exactly one recharge record exists, the order that the Alipay
        // path created.
        waitFor(() -> UserApi.getRecList(new Request()).toBlocking().first().getData().getCount() == 1);
        OrderRecord order = UserApi.getRecList(new Request()).toBlocking().first().getData().getList().get(0);
        assertEquals("支付宝充值（待支付）", order.getRemark());
        // The rl_money_6 tile is expected to create an order of 1000.0; the delta of 0 requires an
        // exact match.
        assertEquals(1000.0f, order.getAmount(), 0);
        assertEquals(false, recharge.isFinishing());
    }

    @Test
    public void meTabShowsUserAndOpensRows() throws Exception {
        Activity main = mainScreen(1, true);
        tap(main.findViewById(R.id.rb_tab_user));
        TextView verify = shown(main, R.id.txt_verify);
        waitFor(() -> "已认证".contentEquals(verify.getText()));
        assertEquals("用户0004", ((TextView) main.findViewById(R.id.txt_uname)).getText().toString());
        // A newly registered account starts with a balance shown as 0.
        assertEquals("0", ((TextView) main.findViewById(R.id.txt_balance)).getText().toString());
        assertEquals(SettingActivity.class, open(main, main.findViewById(R.id.item_setting)).getClass());
        assertEquals(FeedbackActivity.class, open(main, main.findViewById(R.id.item_feedback)).getClass());
    }

    /** The second press within 800 ms ends the process (System.exit), so only the first is pressed here. */
    @Test
    public void firstBackPressOnlyWarns() throws Exception {
        Activity main = mainScreen(1, true);
        // onKeyDown is called directly with a back key-down event, so the app's own handler
        // decides what happens.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertEquals(false, main.isFinishing());
    }
}
