/*
 * Exercises the evidence service screens: rights requests, anti-fake applications, bookings and
 * their paged list, news, the evidence list and detail with payment and audio playback, court
 * report applications and self-service capture. setUp gives every test a fresh server and a
 * logged-in user. Records are often saved straight through RemoteApi with blocking calls, then the
 * screens are built with Robolectric and walked by tapping and typing. Each step waits with await,
 * which on time-out reports everything the screen shows and the last toast. Money comes from
 * topUp, and balance() reads the server's total so a test can check exactly what a payment
 * charged.
 */
package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.ui.ImageViewerActivity;
import com.welrobex.ezl.ui.NewsListActivity;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.ui.usercenter.UserAppointActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.usercenter.balance.UserAppointDetailActivity;
import com.welrobex.ezl.ui.works.EvidMainActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.ui.works.ReqEvidActivity;
import com.welrobex.ezl.ui.works.evid.AntiFakeActivity;
import com.welrobex.ezl.ui.works.evid.AntiFakeDetailActivity;
import com.welrobex.ezl.ui.works.evid.AntiFakeListActivity;
import com.welrobex.ezl.ui.works.evid.EvidDetailActivity;
import com.welrobex.ezl.ui.works.evid.EvidOrderActivity;
import com.welrobex.ezl.ui.works.evid.EvidSelfActivity;
import com.welrobex.ezl.ui.works.evid.MyEvidApplyListActivity;
import com.welrobex.ezl.ui.works.evid.MyEvidenceListActivity;
import com.welrobex.ezl.ui.works.evid.RightsActivity;
import com.welrobex.ezl.ui.works.evid.RightsDetailActivity;
import com.welrobex.ezl.ui.works.evid.RightsListActivity;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.widget.EditViewItem;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.welrobex.ezl.TestSupport.click;
import static com.welrobex.ezl.TestSupport.nextActivity;
import static com.welrobex.ezl.TestSupport.texts;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The evidence services. MainFragment's dialogs that would open the self-service,
 * booking, rights and news screens are never shown, so those screens start by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class EvidenceServicesTest {

    /**
     * The account every test here registers and logs in with; its number is also expected
     * pre-filled in the forms and shown on detail screens.
     */
    private static final String MOBILE = "13600000007";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Runs after the server is set up again, so each test starts logged in with no records and
        // no balance.
        evidLogin();
    }

    /** Registers on the server, then logs in through the app's client (token and user saved). */
    private static void evidLogin() throws Exception {
        // No balance amounts are passed, so tests that pay must add money themselves with topUp.
        TestSupport.loggedInUser(MOBILE, 1, false);
    }

    /** The row of a list that shows this text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the condition; on a time-out tells what the screen shows. */
    private static void await(Activity screen, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("screen shows " + texts(screen) + ", last toast " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Waits for the next activity this one starts. */
    private static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        await(from, () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types into an EditViewItem's field. */
    private static void typeItem(Activity activity, int id, String text) {
        ((EditViewItem) activity.findViewById(id)).getEditText().setText(text);
        // An always-true wait lets waitFor run pending main-looper work once after the text
        // change.
        waitFor(() -> true);
    }

    /** Taps the title bar's right text button. */
    private static void tapRight(Activity activity) {
        View button = ((BaseActivity) activity).getTitleBar().getRightTextButton();
        // Checked first because performClick also fires on a hidden view, which would hide a
        // missing button.
        assertTrue(button.isShown());
        button.performClick();
        waitFor(() -> true);
    }

    /** Picks the option at this index in the shown options picker and confirms it. */
    private static void pick(Activity activity, int index) {
        View root = activity.getWindow().getDecorView();
        // The first NumberPicker found depth-first in the window; if no picker is shown this is
        // null and the next line throws.
        NumberPicker wheel = findWheel(root);
        wheel.setValue(index);
        // The picker's confirm button is found by its "submit" tag.
        root.findViewWithTag("submit").performClick();
        waitFor(() -> true);
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once and
        // return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = findWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds money to the account as a paid Alipay recharge would. */
    private static void topUp(String yuan) throws Exception {
        Request order = new Request();
        order.put("money", yuan);
        order.put("payid", 2);
        TestSupport.http("POST", "pay/notify?order_sn=" + UserApi.recharge(order).toBlocking().first().getData().getOrderSn());
    }

    /** The account balance the server holds. */
    private static float balance() {
        // A float, so callers compare with a 0.001 tolerance.
        return UserApi.getCapitalInfo(new Request()).toBlocking().first().getData().getTotal();
    }

    /** Saves a self-service evidence record on the server and answers its id. */
    private static String saveEvidence(int fileType, String url, String title) {
        Request request = new Request();
        request.put("file_type", fileType);
        request.put("file_url", url);
        request.put("title", title);
        request.put("remark", title + "的说明");
        return String.valueOf(RemoteApi.saveEvidence(request).toBlocking().first().getData().getRank());
    }

    /** Opens the evidence list and the detail of the row with this title. */
    private static Activity evidenceDetail(String title) {
        Activity list = Robolectric.buildActivity(MyEvidenceListActivity.class).setup().get();
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads from the server after start, so the row is waited for before it is
        // tapped.
        await(list, () -> row(rows, title) != null);
        row(rows, title).performClick();
        Activity detail = nextActivity(list);
        assertEquals(EvidDetailActivity.class, detail.getClass());
        await(detail, () -> texts(detail).contains(title));
        return detail;
    }

    /** Taps "立即支付" and pays the chosen save period in the dialog. */
    private static void payInDetail(Activity detail) {
        // The state text on an unpaid record reads "立即支付"; tapping it opens the pay dialog with
        // the save period.
        click(detail, R.id.txt_state);
        Dialog[] pay = new Dialog[1];
        await(detail, () -> (pay[0] = ShadowDialog.getLatestDialog()) != null && pay[0].isShowing()
                && pay[0].findViewById(R.id.dg_submit) != null);
        // Submits without waiting for the result; each caller waits for whatever that payment
        // should lead to.
        pay[0].findViewById(R.id.dg_submit).performClick();
    }

    /** Saves an appointment (typeid 1 booking, 2 anti-fake) on the server. */
    private static void saveAppoint(int typeid, String title) {
        Request request = new Request();
        request.put("typeid", typeid);
        request.put("title", title);
        request.put("app_date", "2026-12-20");
        request.put("content", title + "的内容");
        request.put("mobile", MOBILE);
        request.put("realname", "王五");
        // A 200 check so a refused save fails here and not as a short list later.
        assertEquals(200, RemoteApi.saveAppoint(request).toBlocking().first().getCode());
    }

    @Test
    public void rightsRequestIsSubmittedListedAndShown() {
        Activity rights = Robolectric.buildActivity(RightsActivity.class).setup().get();
        TextView service = rights.findViewById(R.id.txt_cservice);
        // The contact line is waited for before the form is touched, so the screen has finished
        // loading first.
        await(rights, () -> service.getText().toString().startsWith("联系客服："));
        click(rights, R.id.txt_type);
        pick(rights, 1);
        // The type's name is read back from the form after picking, since the detail screen must
        // show the same text.
        String typeName = ((TextView) rights.findViewById(R.id.txt_type)).getText().toString();
        type(rights, R.id.edt_content, "摄影作品被盗用");
        type(rights, R.id.txt_desp, "某网站未经许可使用我的照片");
        typeItem(rights, R.id.item_name, "张三");
        click(rights, R.id.btn_submit);
        // The form finishes itself once the request is accepted.
        await(rights, rights::isFinishing);

        // A fresh form is used only for its title-bar button, which opens the list of requests.
        Activity again = Robolectric.buildActivity(RightsActivity.class).setup().get();
        tapRight(again);
        Activity list = nextActivity(again);
        assertEquals(RightsListActivity.class, list.getClass());
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        await(list, () -> row(rows, "摄影作品被盗用") != null);
        row(rows, "摄影作品被盗用").performClick();
        Activity detail = nextActivity(list);
        assertEquals(RightsDetailActivity.class, detail.getClass());
        await(detail, () -> texts(detail).contains("某网站未经许可使用我的照片"));
        assertTrue(texts(detail).contains(typeName));
        // A new request shows the pending status.
        assertTrue(texts(detail).contains("待处理"));
        assertTrue(texts(detail).contains(MOBILE));
    }

    @Test
    public void rightsRequestNeedsTypeAndContact() throws Exception {
        Activity rights = Robolectric.buildActivity(RightsActivity.class).setup().get();
        // Submit starts disabled while the form is empty.
        assertFalse(rights.findViewById(R.id.btn_submit).isEnabled());
        type(rights, R.id.edt_content, "音乐作品被翻唱");
        type(rights, R.id.txt_desp, "未经授权在直播中使用");
        click(rights, R.id.btn_submit);
        // Content and description alone are not enough: with no type picked the app stops with a
        // toast before sending.
        assertEquals("请选择维权类型", ShadowToast.getTextOfLatestToast());
        TextView service = rights.findViewById(R.id.txt_cservice);
        await(rights, () -> service.getText().length() > 0);
        click(rights, R.id.txt_type);
        pick(rights, 0);
        Thread.sleep(1100); // the button ignores taps within a second of the last one
        click(rights, R.id.btn_submit);
        // With a type but no name, the server's refusal message about the missing realname is
        // shown as a toast and the form stays open.
        await(rights, () -> "缺少参数: realname".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rights.isFinishing());
        // The server holds no rights requests, so the refused submit saved nothing.
        assertEquals(0, RemoteApi.listRights(new Request()).toBlocking().first().getData().getCount());
    }

    @Test
    public void antiFakeApplicationIsSubmittedListedAndShown() {
        Activity form = Robolectric.buildActivity(AntiFakeActivity.class).setup().get();
        EditText mobile = form.findViewById(R.id.txt_mobile);
        // The mobile field is pre-filled with the account's number once the screen has loaded.
        await(form, () -> MOBILE.equals(mobile.getText().toString()));
        assertTrue(texts(form).contains("联系客服：400-800-0000"));
        type(form, R.id.edt_name, "茶叶包装防伪");
        type(form, R.id.edt_remark, "为一万件商品申请防伪标识");
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        type(form, R.id.txt_uname, "李四");
        type(form, R.id.txt_mobile, "1360000000");
        // A ten-digit number keeps submit disabled even with every other field filled; the full
        // eleven-digit number enables it.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        type(form, R.id.txt_mobile, MOBILE);
        click(form, R.id.btn_submit);
        await(form, form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Activity again = Robolectric.buildActivity(AntiFakeActivity.class).setup().get();
        tapRight(again);
        Activity list = nextActivity(again);
        assertEquals(AntiFakeListActivity.class, list.getClass());
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        await(list, () -> row(rows, "茶叶包装防伪") != null);
        // The new application is listed with the pending status.
        assertTrue(texts(row(rows, "茶叶包装防伪")).contains("待处理"));
        row(rows, "茶叶包装防伪").performClick();
        Activity detail = nextActivity(list);
        assertEquals(AntiFakeDetailActivity.class, detail.getClass());
        await(detail, () -> texts(detail).contains("为一万件商品申请防伪标识"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("茶叶包装防伪", "李四", MOBILE, "联系客服：400-800-0000")));
    }

    @Test
    public void evidenceBookingIsListedAndShown() {
        Activity order = Robolectric.buildActivity(EvidOrderActivity.class).setup().get();
        EditText mobile = order.findViewById(R.id.txt_mobile);
        await(order, () -> MOBILE.equals(mobile.getText().toString()));
        click(order, R.id.works_category);
        // The category is chosen from a dialog by its text.
        TestSupport.clickInDialog("网页取证");
        click(order, R.id.works_datetime);
        // Confirms the date picker's preset value; the chosen date is read back so the detail
        // screen can be checked for the same text.
        order.getWindow().getDecorView().findViewWithTag("submit").performClick();
        String date = ((EditViewItem) order.findViewById(R.id.works_datetime)).getChoose().getText().toString();
        type(order, R.id.edt_remark, "对侵权网页进行取证");
        type(order, R.id.txt_uname, "王五");
        click(order, R.id.btn_submit);
        await(order, order::isFinishing);
        assertEquals("预约取证成功!", ShadowToast.getTextOfLatestToast());

        Activity again = Robolectric.buildActivity(EvidOrderActivity.class).setup().get();
        tapRight(again);
        Activity list = nextActivity(again);
        // The booking screen's title-bar button opens the appointment list.
        assertEquals(UserAppointActivity.class, list.getClass());
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        await(list, () -> row(rows, "网页取证") != null);
        row(rows, "网页取证").performClick();
        Activity detail = nextActivity(list);
        assertEquals(UserAppointDetailActivity.class, detail.getClass());
        await(detail, () -> texts(detail).contains("对侵权网页进行取证"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("网页取证", "待处理", "王五", MOBILE, date)));
    }

    @Test
    public void bookingListPagesAndLeavesOutAntiFake() {
        saveAppoint(2, "防伪申请");
        // Eleven bookings after one anti-fake application, one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            saveAppoint(1, "预约" + i);
        }
        Activity order = Robolectric.buildActivity(EvidOrderActivity.class).setup().get();
        tapRight(order);
        Activity list = nextActivity(order);
        XRecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 rows and the last booking saved is among them, so the earliest,
        // "预约1", is left for the second page.
        await(list, () -> rows.getAdapter().getItemCount() == 10 && row(rows, "预约11") != null);
        rows.smoothScrollToPosition(11);
        await(list, () -> {
            // Each check advances the looper's clock by 50 ms so the smooth scroll runs and
            // reaches the end that loads the next page.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.getAdapter().getItemCount() == 11;
        });
        // A second scroll past the end gives any further page time to load before the count is
        // checked.
        rows.smoothScrollToPosition(12);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> true);
        assertNotNull(row(rows, "预约1"));
        // The anti-fake application is not a booking.
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void newsListOpensArticlePage() {
        Activity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        XRecyclerView rows = news.findViewById(R.id.recyclerView);
        await(news, () -> row(rows, "作品维权指南") != null);
        // Both titles and a summary line of the list are checked, not only the row that is tapped.
        assertTrue(texts(news).containsAll(java.util.Arrays.asList("版权登记流程说明", "电子证据固化常见问题", "作品维权指南的简介")));
        row(rows, "作品维权指南").performClick();
        Activity page = nextActivity(news);
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(texts(page).contains("资讯详情"));
        // Only the end of the URL is checked, so the server's host and port do not matter.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/share/article-3.html"));
    }

    @Test
    public void lowBalancePaymentOpensFundsEmptyThenRecharge() {
        saveEvidence(1, "http://127.0.0.1/files/photo.jpg", "门店照片");
        // No topUp in this test, so the balance is zero when the pay dialog is submitted.
        Activity detail = evidenceDetail("门店照片");
        assertTrue(texts(detail).contains("立即支付"));
        payInDetail(detail);
        Activity empty = nextActivity(detail);
        assertEquals(FundsEmptyActivity.class, empty.getClass());
        click(empty, R.id.btn_gocharge);
        assertEquals(RechargeActivity.class, nextActivity(empty).getClass());
        // Following the recharge button also finishes the funds-empty screen.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void paidEvidenceShowsCertificateAndPlaysAudio() throws Exception {
        String voice = RetrofitClient.BASE_URL + "files/voice.mp3";
        // Media info for the remote URL lets the shadow player prepare it; 3000 is the duration in
        // milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures whichever player the detail screen makes, so the test can
        // ask whether it is playing.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        topUp("100");
        saveEvidence(3, voice, "通话录音");
        Activity detail = evidenceDetail("通话录音");
        payInDetail(detail);
        await(detail, () -> texts(detail).contains("已支付"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying took 5 from the 100 topped up.
        assertEquals(95f, balance(), 0.001f);

        click(detail, R.id.voice);
        await(detail, () -> player[0] != null && player[0].isPlaying());

        click(detail, R.id.item_maintain);
        Intent viewer = waitForNext(detail);
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The PDF viewer gets a local path in "DATA", and that file must hold something.
        assertTrue(new java.io.File(viewer.getStringExtra("DATA")).length() > 0);
    }

    @Test
    public void courtCopyApplicationChargesFeeAndIsListed() throws Exception {
        topUp("100");
        Request pay = new Request();
        // The evidence is paid through the API before the detail opens, so the report application
        // is reachable without the pay dialog; this payment takes 5.
        pay.put("ev_id", saveEvidence(1, RetrofitClient.BASE_URL + "files/contract.jpg", "合同照片"));
        pay.put("payid", 1);
        pay.put("score", 0);
        RemoteApi.payEvidence(pay).toBlocking().first();
        Activity detail = evidenceDetail("合同照片");
        click(detail, R.id.iv_image);
        Intent image = waitForNext(detail);
        assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
        // The image viewer gets a list of URLs in "DATA" whose first entry is the stored image.
        assertEquals(RetrofitClient.BASE_URL + "files/contract.jpg", image.getStringArrayListExtra("DATA").get(0));
        click(detail, R.id.goapply);
        // The apply screen is started for a result, so it is built from that intent and its result
        // code checked once it finishes.
        Intent started = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity apply = Robolectric.buildActivity(ReqEvidActivity.class, started).setup().get();
        TextView fee = apply.findViewById(R.id.txt_fee);
        // One copy costs 10.0 before any change.
        await(apply, () -> "费用：¥10.0".equals(fee.getText().toString()));
        click(apply, R.id.tv_minus);
        // Minus is refused at one copy with a toast, leaving the count at one.
        assertEquals("至少选择一份报告", ShadowToast.getTextOfLatestToast());
        // Four pluses from one gives five, and the minus after them leaves four.
        for (int i = 0; i < 4; i++) {
            click(apply, R.id.tv_plus);
        }
        click(apply, R.id.tv_minus);
        click(apply, R.id.cb_mail);
        assertEquals("4", ((TextView) apply.findViewById(R.id.txt_num)).getText().toString());
        // Four copies with mail ticked cost 17.0.
        assertEquals("费用：¥17.0", fee.getText().toString());
        typeItem(apply, R.id.item_name, "赵六");
        typeItem(apply, R.id.item_address, "北京市海淀区中关村大街1号");
        typeItem(apply, R.id.mobile, MOBILE);
        click(apply, R.id.btnSubmit);
        await(apply, apply::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(apply).getResultCode());
        // 100 topped up, less 5 for the evidence and 17 for the reports, leaves 78.
        assertEquals(100f - 5f - 17f, balance(), 0.001f);

        Activity list = Robolectric.buildActivity(MyEvidenceListActivity.class).setup().get();
        tapRight(list);
        Activity reports = nextActivity(list);
        assertEquals(MyEvidApplyListActivity.class, reports.getClass());
        // The application is listed under the evidence title followed by the report label, with
        // the processing status.
        await(reports, () -> texts(reports).contains("合同照片 证据报告"));
        assertTrue(texts(reports).contains("处理中"));
    }

    @Test
    public void selfServiceCaptureIsUploadedAndPaid() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        topUp("100");
        // The TYPE extra of 1 opens the main evidence screen in its self-service mode, named in
        // its title.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EvidMainActivity.class).putExtra("TYPE", 1);
        Activity capture = Robolectric.buildActivity(EvidMainActivity.class, start).setup().get();
        assertTrue(texts(capture).contains("自助取证"));
        click(capture, R.id.layout_camera);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(capture).getNextStartedActivityForResult();
        // One further plain start is taken off the queue and dropped before the camera result is
        // delivered.
        Shadows.shadowOf(capture).getNextStartedActivity();
        // 1536 × 1024 = 1,572,864 bytes, exactly 1.5 × 1,048,576, which the pay dialog shows as
        // 1.50M; the fixed seed keeps the bytes the same on every run.
        byte[] photo = new byte[1536 * 1024];
        new java.util.Random(7).nextBytes(photo);
        java.nio.file.Files.write(new java.io.File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        Shadows.shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Returning the photo opens the self-service form.
        Activity self = nextActivity(capture);
        assertEquals(EvidSelfActivity.class, self.getClass());

        type(self, R.id.edt_name, "现场照片");
        type(self, R.id.edt_remark, "施工现场拍摄");
        click(self, R.id.btn_submit);
        await(self, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("你上传的取证文件大小为：1.50M", ((TextView) pay.findViewById(R.id.dg_title)).getText().toString());
        pay.findViewById(R.id.dg_submit).performClick();
        await(self, self::isFinishing);
        assertEquals("固化成功", ShadowToast.getTextOfLatestToast());
        // The self-service payment took 5 from the 100 topped up, and the record then shows as
        // paid in the evidence list.
        assertEquals(95f, balance(), 0.001f);
        assertTrue(texts(evidenceDetail("现场照片")).contains("已支付"));
    }
}
