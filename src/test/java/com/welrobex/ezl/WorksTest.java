/*
 * Robolectric tests that drive the works screens (filing, payment, drafts, review, certificates,
 * category lists and searches) against the server that TestSupport.freshServer prepares before
 * each test. Each test first creates a user with worksUser. Data it does not click through is
 * seeded with blocking RemoteApi calls such as savedWork, payWork and handleAssocCheck. The test
 * then builds screens with Robolectric, taps through them with the click and find helpers, and
 * checks both what the screen shows and what the server returns afterwards. Dialogs, toasts and
 * started intents are read from Robolectric shadows, usually inside waitFor conditions, because
 * the screens fill in their data from asynchronous calls.
 */
package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.ui.works.AssocCheckListActivity;
import com.welrobex.ezl.model.UploadHistory;
import com.welrobex.ezl.model.usercenter.UserInfo;
import com.welrobex.ezl.utils.DateUtils;
import com.welrobex.ezl.ui.works.DisSaveFileListActivity;
import com.welrobex.ezl.ui.MainActivity;
import com.welrobex.ezl.model.works.WorksDetailInfo;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.ui.works.HelpActivity;
import com.welrobex.ezl.ui.works.MyCertificateActivity;
import com.welrobex.ezl.view.webview.WebViewActivity;
import com.welrobex.ezl.ui.works.WorksAuthorAddActivity;
import com.welrobex.ezl.ui.works.SearchEvidenceActivity;
import com.welrobex.ezl.ui.works.SearchWorksActivity;
import com.welrobex.ezl.ui.works.WorksFragment;
import com.welrobex.ezl.ui.works.WorksListActivity;
import com.welrobex.ezl.ui.works.ReqCertificateActivity;
import com.welrobex.ezl.ui.works.WorksCheckDetailActivity;
import com.welrobex.ezl.ui.works.WorksDetailActivity;
import com.welrobex.ezl.widget.EditViewItem;
import com.welrobex.ezl.ui.works.MyWorksActivity;
import com.welrobex.ezl.ui.works.WorksFilingActivity;
import com.welrobex.ezl.ui.works.WorksMainActivity;
import com.welrobex.ezl.ui.works.WorksTxtActivity;
import com.welrobex.ezl.ui.usercenter.UserCertActivity;
import com.welrobex.ezl.utils.HashUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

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
import static com.welrobex.ezl.TestSupport.nextActivity;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The works jobs (filing, drafts, browsing, detail, certificates, searches). */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    /**
     * Every test registers this same number through worksUser, so each test relies on setUp giving
     * it a fresh server.
     */
    private static final String MOBILE = "13600000006";

    @Before
    public void setUp() throws Exception {
        // The server is set up first and location is granted before any screen is built, so the
        // filing hub opened by later tests shows no permission request.
        TestSupport.freshServer();
        // The filing hub asks for location when it opens; granted, it asks nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Registers and logs in through the app's client (token and user saved); verified users get a real name, yuan a top-up. */
    private static void worksUser(boolean verified, String yuan) throws Exception {
        // A null amount becomes an empty array, so no top-up argument is passed. For example, "50"
        // is passed as a single element.
        TestSupport.loggedInUser(MOBILE, 1, verified, yuan == null ? new String[0] : new String[]{yuan});
    }

    /** Clicks the shown view under the root whose text is this. */
    private static void clickText(View root, String text) {
        // Failing here with the missing text gives a clearer error than the NullPointerException
        // that performClick on null would throw.
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as opening a picker or a
        // dialog, before the caller looks for the next view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose text equals
     * the given text. A view that is not VISIBLE is skipped along with its whole subtree, so
     * hidden copies of a label are never matched. contentEquals compares the CharSequence
     * directly, so styled text still matches on its characters.
     */
    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the first page of the user's works with page size 20, so the size checks in the tests
     * hold only while a user has fewer than 20 works. The success assertion carries the server
     * message, which makes a failed call readable.
     */
    private static List<ItemList.WorkItem> myWorks() {
        Request request = new Request();
        request.put("ps", 20);
        request.put("p", 1);
        com.welrobex.ezl.http.ApiResponse<ItemList> response = RemoteApi.listUserWorks(request).toBlocking().first();
        assertTrue(response.getMessage(), response.isSuccess());
        return response.getData().getList();
    }

    /** From the filing hub through the text screen and the upload to the filing form. */
    private static WorksFilingActivity textFilingForm() {
        // setup() takes the hub through its lifecycle to a resumed state. The path is hub, then
        // text entry, then the filing form, and each step is read with nextActivity from the
        // screen before it.
        Activity hub = Robolectric.buildActivity(WorksMainActivity.class).setup().get();
        click(hub, R.id.layout_txt);
        Activity txt = nextActivity(hub);
        assertEquals(WorksTxtActivity.class, txt.getClass());
        type(txt, R.id.edit, "我的原创文字作品");
        click(txt, R.id.btn_next);
        // The cast fails with ClassCastException if the text screen starts anything other than the
        // filing form.
        return (WorksFilingActivity) nextActivity(txt);
    }

    /** Picks the first category once the form's choices have come from the server. */
    private static void pickCategory(WorksFilingActivity filing) {
        View root = filing.getWindow().getDecorView();
        // The category field's shown text is the signal that a choice was made. It stays empty
        // until the picker, filled from server data, confirms a category.
        TextView category = ((com.welrobex.ezl.widget.EditViewItem) filing.findViewById(R.id.item_works_type)).getChoose();
        // The click and the confirm are inside the condition, so each evaluation opens the picker
        // and presses 完成 again. Evaluations made before the choices arrive just leave the text
        // empty.
        waitFor(() -> {
            click(filing, R.id.item_works_type);
            clickText(root, "完成");
            return category.getText().length() > 0;
        });
    }

    private static void fillAndSubmit(WorksFilingActivity filing, String name) {
        View root = filing.getWindow().getDecorView();
        // The category is picked before typing, because pickCategory's repeated clicks reopen the
        // picker. The submit button is then found by its label rather than by an id.
        pickCategory(filing);
        type(filing, R.id.edit_works_name, name);
        type(filing, R.id.edit_works_remark, "文字作品备案");
        clickText(root, "提交备案");
    }

    /** Saves an unpaid image work through the app's client and answers its id. */
    private static String savedWork(String name) {
        // The work is saved unpaid: file type 1 with an image served from the test server's base
        // URL, category id 1, and is_open sent as the string "1". Only the id is returned, so
        // callers that need the work paid also call payWork.
        Request save = new Request();
        save.put("file_type", 1);
        save.put("file_url", RetrofitClient.BASE_URL + "files/banner/1.png");
        save.put("cid", 1);
        save.put("work_name", name);
        save.put("is_open", "1");
        save.put("remark", name + "的说明");
        return RemoteApi.saveWorks(save).toBlocking().first().getData().getWorksId();
    }

    private static void payWork(String worksId) {
        Request pay = new Request();
        pay.put("works_id", worksId);
        // Pay method 1 with no points. Tests that top up 50 yuan can use this for a single work,
        // and the category-list test tops up 300 to pay 21 works.
        pay.put("payid", 1);
        pay.put("score", 0);
        assertTrue(RemoteApi.payWorks(pay).toBlocking().first().isSuccess());
    }

    /** The row of the list that shows this title. */
    private static View row(RecyclerView list, String title) {
        // Only the RecyclerView's attached children are scanned, so a row scrolled out of view is
        // reported as null just like a missing one. Callers therefore look a row up again after
        // each change rather than keeping the view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txt_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The filing pay dialog (made with the screen, so not the latest dialog), once shown. */
    private static Dialog payDialog() {
        // A one-element array lets the lambda store its result, since captured locals must be
        // effectively final. Every shown dialog is scanned for a dg_submit button, and the last
        // showing match wins.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.dg_submit) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void fileTypedTextThenPayFromBalance() throws Exception {
        // A verified user with 50 yuan can pay straight from balance. Opening the terms link first
        // shows that it starts the web view without leaving the form, which is then filled and
        // submitted.
        worksUser(true, "50");
        WorksFilingActivity filing = textFilingForm();
        click(filing, R.id.txt_terms);
        Intent terms = waitStarted(filing);
        assertEquals(WebViewActivity.class, TestSupport.activityClass(terms));
        fillAndSubmit(filing, "春晓");
        payDialog().findViewById(R.id.dg_submit).performClick();
        // The form finishing is the sign that payment went through. After that, the server holds
        // exactly one work with the typed title, waiting for review.
        waitFor(filing::isFinishing);
        assertEquals("备案成功", ShadowToast.getTextOfLatestToast());
        List<ItemList.WorkItem> works = myWorks();
        assertEquals(1, works.size());
        assertEquals("春晓", works.get(0).title);
        assertEquals("审核中", works.get(0).statusText);
    }

    @Test
    public void filingAsksForCertificationThenFunds() throws Exception {
        // An unverified user without money is sent to certification on submit, and no work is
        // saved yet.
        worksUser(false, null);
        WorksFilingActivity filing = textFilingForm();
        fillAndSubmit(filing, "夜思");
        assertEquals(UserCertActivity.class, TestSupport.activityClass(waitStarted(filing)));
        assertTrue(myWorks().isEmpty());

        Request people = new Request();
        people.put("realname", "张三");
        people.put("card_no", "110101199001011234");
        // The real name is set through the API rather than the certification screen, so the same
        // form can be submitted again by its button.
        UserApi.updatePeople(people).toBlocking().first();
        clickText(filing.getWindow().getDecorView(), "提交备案");
        payDialog().findViewById(R.id.dg_submit).performClick();
        // Paying with zero balance opens the out-of-funds screen. Its recharge button starts
        // top-up and finishes that screen, and the work stays saved as 待支付.
        Activity funds = nextActivity(filing);
        assertEquals(FundsEmptyActivity.class, funds.getClass());
        click(funds, R.id.btn_gocharge);
        assertEquals(RechargeActivity.class, TestSupport.activityClass(waitStarted(funds)));
        assertTrue(funds.isFinishing());
        assertEquals("待支付", myWorks().get(0).statusText);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue. Each call
     * therefore yields the next start, and a test can wait for a second start from the same
     * screen.
     */
    private static Intent waitStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void myWorksPayOneDeleteAnother() throws Exception {
        // Two unpaid works are listed. Paying 甲 from its row changes its state to 审核中 on screen,
        // and deleting 乙 removes its row, leaving only 甲 on the server.
        worksUser(true, "50");
        savedWork("甲");
        savedWork("乙");
        Activity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.xrv_works);
        waitFor(() -> row(list, "甲") != null && row(list, "乙") != null);

        row(list, "甲").findViewById(R.id.btn_gopay).performClick();
        payDialog().findViewById(R.id.dg_submit).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again because the list may rebind after the payment and replace the
        // earlier row view.
        assertEquals("审核中", ((TextView) row(list, "甲").findViewById(R.id.txt_state)).getText().toString());

        row(list, "乙").findViewById(R.id.btn_del).performClick();
        waitFor(() -> row(list, "乙") == null);
        List<ItemList.WorkItem> works = myWorks();
        assertEquals(1, works.size());
        assertEquals("甲", works.get(0).title);
        assertEquals("审核中", works.get(0).statusText);
    }

    /**
     * Reads one work's detail by id. The tests check statusText, worksNo, certStatusText and
     * openUrl on it.
     */
    private static WorksDetail.Info myWork(String worksId) {
        Request request = new Request();
        request.put("works_id", worksId);
        return RemoteApi.getUserWorksDetail(request).toBlocking().first().getData().getInfo();
    }

    @Test
    public void reviewerPassesWorkFromCheckList() throws Exception {
        // A work that has been paid shows up in the review list as 审核中. Approving it from the
        // check screen toasts 审核通过, hides the approve button, and makes the server report 已通过.
        worksUser(true, "50");
        String id = savedWork("甲");
        payWork(id);
        Activity checks = Robolectric.buildActivity(AssocCheckListActivity.class).setup().get();
        RecyclerView list = checks.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "甲") != null);
        assertTrue(TestSupport.texts(row(list, "甲")).contains("审核中"));
        row(list, "甲").performClick();
        Activity check = nextActivity(checks);
        assertEquals(WorksCheckDetailActivity.class, check.getClass());
        waitFor(() -> check.findViewById(R.id.btn_access).isShown());
        click(check, R.id.btn_access);
        waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !check.findViewById(R.id.btn_access).isShown());
        assertEquals("已通过", myWork(id).statusText);
    }

    @Test
    public void detailOpensCertificateAndOrdersPaperCopy() throws Exception {
        worksUser(true, "50");
        String id = savedWork("甲");
        payWork(id);
        // State 1 passes the work without going through the review screen, which the detail screen
        // then shows as 已通过.
        Request pass = new Request();
        pass.put("works_id", id);
        pass.put("state", 1);
        RemoteApi.handleAssocCheck(pass).toBlocking().first();

        Activity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        // The certificates screen opens from the list's action button. The test then returns to
        // the works list still held in mine, since Robolectric does not bring it back to the front
        // on its own.
        mine.findViewById(R.id.actionButton3).performClick();
        Activity certs = nextActivity(mine);
        assertEquals(MyCertificateActivity.class, certs.getClass());
        waitFor(() -> TestSupport.texts(certs).contains("甲"));
        RecyclerView list = mine.findViewById(R.id.xrv_works);
        waitFor(() -> row(list, "甲") != null);
        row(list, "甲").findViewById(R.id.surface).performClick();
        Activity detail = nextActivity(mine);
        assertEquals(WorksDetailActivity.class, detail.getClass());
        TextView state = detail.findViewById(R.id.txt_state);
        waitFor(() -> "已通过".contentEquals(state.getText()));
        // The works number the detail screen shows must be the one the server gives for this id.
        assertTrue(TestSupport.texts(detail).contains(myWork(id).worksNo));

        click(detail, R.id.item_certificate);
        Intent viewer = waitStarted(detail);
        assertEquals(PDFViewerActivity.class, TestSupport.activityClass(viewer));
        // The viewer is started with a DATA extra holding a local path, and the test checks that
        // the file there is non-empty.
        assertTrue(new java.io.File(viewer.getStringExtra("DATA")).length() > 0);

        detail.findViewById(R.id.actionButton3).performClick();
        // The toast is reset before choosing the first item of the action dialog, so the non-null
        // wait below only sees a toast caused by that choice.
        ShadowToast.reset();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        click(detail, R.id.goapply);
        // The paper-copy order starts for a result, so the test builds the order screen itself
        // from that intent.
        Intent order = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity req = Robolectric.buildActivity(ReqCertificateActivity.class, order).setup().get();
        // Some shown text containing "20" is waited for as the sign that the order screen has
        // loaded its data. An address is then entered and the order submitted.
        waitFor(() -> TestSupport.texts(req).stream().anyMatch(t -> t.contains("20")));
        ((EditViewItem) req.findViewById(R.id.item_address)).getEditText().setText("北京市朝阳区一号");
        ShadowToast.reset();
        click(req, R.id.btnSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After submitting, the order screen finishes with 支付成功 and the server reports the paper
        // certificate as applied for.
        assertTrue(req.isFinishing());
        assertEquals("纸质证书已申请", myWork(id).certStatusText);
    }

    /** The drafts row showing this type name. */
    private static View draft(RecyclerView list, String typeName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.typename);
            if (text != null && typeName.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void draftsReopenFinishedUploadAndRetryUnfinished() throws Exception {
        worksUser(true, null);
        // Write access is granted before the drafts steps, and the media files are written into
        // the app's own files directory.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File video = new File(dir, "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File audio = new File(dir, "voice.amr");
        Files.write(audio.toPath(), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        // What a failed audio upload leaves behind.
        UploadHistory failed = new UploadHistory();
        failed.setUserid(UserInfo.getCurrent().getUid());
        failed.setContentType(0);
        failed.setCreatedTime(new Date(1700000000000L));
        failed.setFileType(3);
        failed.setIsuploaded(false);
        failed.setLocalPath(audio.getAbsolutePath());
        failed.save();

        Activity hub = Robolectric.buildActivity(WorksMainActivity.class).setup().get();
        click(hub, R.id.layout_local_video);
        Intent picker = Shadows.shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, Shadows.shadowOf(hub).getNextStartedActivity().getAction());
        // The picker's result is delivered by hand. The hub then starts a screen whose DATA extra
        // is the picked video's path, and that pick also leaves a video draft.
        Shadows.shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertTrue(waitStarted(hub).getStringExtra("DATA").endsWith("clip.mp4"));

        hub.findViewById(R.id.actionButton3).performClick();
        Activity drafts = nextActivity(hub);
        assertEquals(DisSaveFileListActivity.class, drafts.getClass());
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        waitFor(() -> draft(list, "视频") != null && draft(list, "音频") != null);
        // The audio row shows the saved created time, formatted the way DateUtils.format does with
        // a null pattern.
        assertTrue(TestSupport.texts(draft(list, "音频")).contains(DateUtils.format(new Date(1700000000000L), null)));

        draft(list, "视频").findViewById(R.id.btnSubmit).performClick();
        Intent filing = waitStarted(drafts);
        assertEquals(WorksFilingActivity.class, TestSupport.activityClass(filing));
        // Submitting the finished video draft opens filing with TYPE 2.
        assertEquals(2, filing.getIntExtra("TYPE", 0));

        draft(list, "音频").findViewById(R.id.btnSubmit).performClick();
        filing = waitStarted(drafts);
        assertTrue(filing.getStringExtra("DATA").endsWith("voice.amr"));
        assertEquals(3, filing.getIntExtra("TYPE", 0));
        // Retrying the unfinished audio draft opens filing with its local path as DATA and TYPE 3,
        // and marks the stored record as uploaded.
        assertTrue(DataSupport.where("localpath = ?", audio.getAbsolutePath()).find(UploadHistory.class).get(0).isuploaded());

        // Filing the audio saves the work and drops its draft.
        WorksFilingActivity form = Robolectric.buildActivity(WorksFilingActivity.class, filing).setup().get();
        // Once the pay dialog appears, the audio draft is gone. The only record left for the user
        // is the video draft with file type 2.
        fillAndSubmit(form, "录音");
        payDialog();
        assertEquals(1, DataSupport.where("userid = ?", UserInfo.getCurrent().getUid()).find(UploadHistory.class).size());
        assertEquals(2, DataSupport.where("userid = ?", UserInfo.getCurrent().getUid()).find(UploadHistory.class).get(0).getFileType());
    }

    @Test
    public void worksCentreOpensCategoryListPageByPage() throws Exception {
        // 300 yuan covers paying 21 works. Each of them is passed, and one more is left unpaid and
        // must not appear in the category list.
        worksUser(true, "300");
        for (int i = 1; i <= 21; i++) {
            String id = savedWork("作品" + i);
            payWork(id);
            Request pass = new Request();
            pass.put("works_id", id);
            pass.put("state", 1);
            RemoteApi.handleAssocCheck(pass).toBlocking().first();
        }
        savedWork("未支付的乙");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WorksFragment works = new WorksFragment();
        // The hint is set before the fragment is added, so the fragment loads its grid as soon as
        // it is created.
        works.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
        RecyclerView grid = works.getView().findViewById(R.id.works_list);
        View[] first = new View[1];
        // Rows can exist before their content is bound, so the wait is for a row that has item_ll,
        // and the first such row is kept.
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount() && first[0] == null; i++) {
                first[0] = grid.getChildAt(i).findViewById(R.id.item_ll);
            }
            return first[0] != null;
        });
        // The grid holds five categories however many works exist. Tapping the first opens that
        // category's list.
        assertEquals(5, grid.getAdapter().getItemCount());
        first[0].performClick();
        Activity list = nextActivity(main);
        assertEquals(WorksListActivity.class, list.getClass());
        waitFor(() -> TestSupport.texts(list).contains("作品21"));
        assertTrue(TestSupport.texts(list).contains("文字作品"));
        ListView rows = list.findViewById(R.id.ptzlv_container);
        int headers = rows.getHeaderViewsCount();
        // The first page holds 20 works, not counting header views. 作品21 appears on it, so the
        // list starts with the most recently added works.
        assertEquals(20, rows.getAdapter().getCount() - headers);

        // Selecting the last row and letting a second pass triggers the next page. That brings the
        // count to 21, with 作品1, the oldest, at index headers + 20.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows.getAdapter().getCount() - headers == 21);
        assertEquals("作品1", ((ItemList.WorkItem) rows.getAdapter().getItem(headers + 20)).title);
    }

    /** Types a number into a search screen, submits, and answers the toast shown (null if none). */
    private static String search(Activity screen, String number) {
        ShadowToast.reset();
        type(screen, R.id.edit, number);
        click(screen, R.id.btn_submit);
        waitFor(() -> screen.findViewById(R.id.result).isShown() || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void searchesFindPaidWorksAndEvidence() throws Exception {
        worksUser(true, "50");
        String id = savedWork("甲");
        // Searching by the unpaid work's number must fail with a toast and keep the result hidden.
        // The paid work's number shows its title, state, owner name and category with no toast.
        String unpaidNo = myWork(savedWork("乙")).worksNo;
        payWork(id);
        Request save = new Request();
        save.put("file_type", 1);
        save.put("file_url", RetrofitClient.BASE_URL + "files/banner/2.png");
        save.put("title", "现场照片");
        save.put("remark", "取证说明");
        // The evidence's rank is used as its ev_id for paying it and reading it back. The number
        // it is searched by is the appSn from that detail.
        int evId = RemoteApi.saveEvidence(save).toBlocking().first().getData().getRank();
        Request pay = new Request();
        pay.put("ev_id", evId);
        pay.put("payid", 1);
        pay.put("score", 0);
        RemoteApi.payEvidence(pay).toBlocking().first();
        Request detail = new Request();
        detail.put("ev_id", evId);
        String evidenceNo = RemoteApi.getEvidenceDetail(detail).toBlocking().first().getData().getEvidence().appSn;

        Activity works = Robolectric.buildActivity(SearchWorksActivity.class).setup().get();
        assertEquals("未查询到该作品", search(works, unpaidNo));
        assertTrue(!works.findViewById(R.id.result).isShown());
        assertEquals(null, search(works, myWork(id).worksNo));
        assertTrue(TestSupport.texts(works).containsAll(java.util.Arrays.asList("甲", "审核中", "张三", "文字作品")));
        click(works, R.id.tv_download);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("文件已保存"));
        // The download toast is 文件已保存 followed by a path, and the substring after that prefix must
        // name a non-empty file.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("文件已保存".length())).length() > 0);

        Activity evidence = Robolectric.buildActivity(SearchEvidenceActivity.class).setup().get();
        assertEquals(null, search(evidence, evidenceNo));
        assertTrue(TestSupport.texts(evidence).containsAll(java.util.Arrays.asList(evidenceNo, "现场照片", "取证说明")));
    }

    @Test
    public void authorAddedWithProvinceAndCity() throws Exception {
        worksUser(true, null);
        // The category is picked before adding an author, and the add button is found by its
        // label. The author screen, started for a result, is built from that intent.
        WorksFilingActivity filing = textFilingForm();
        pickCategory(filing);
        clickText(filing.getWindow().getDecorView(), "添加");
        Intent add = Shadows.shadowOf(filing).getNextStartedActivityForResult().intent;
        Activity author = Robolectric.buildActivity(WorksAuthorAddActivity.class, add).setup().get();
        View root = author.getWindow().getDecorView();
        // The author screen fills in the user's own name, 张三, from the server. Confirming the
        // province and then the city pickers with their default choices gives 北京市 as the city.
        waitFor(() -> "张三".contentEquals(((TextView) author.findViewById(R.id.txt_uname)).getText()));
        click(author, R.id.province);
        clickText(root, "完成");
        click(author, R.id.city);
        clickText(root, "完成");
        assertEquals("北京市", ((EditViewItem) author.findViewById(R.id.city)).getChoose().getText().toString());
        clickText(root, "保存");
        waitFor(author::isFinishing);
        Intent result = Shadows.shadowOf(author).getResultIntent();
        // The saved author's result is passed back to the filing form by hand, which then lists 张三
        // among its authors.
        Shadows.shadowOf(filing).receiveResult(add, Activity.RESULT_OK, result);
        assertTrue(TestSupport.texts(filing.findViewById(R.id.ll_authors)).contains("张三"));

        Request people = new Request();
        // The HINT extra in the result is the saved record's id. Reading it back shows address
        // holding the card number, while email and remark both hold 北京市.
        people.put("id", result.getStringExtra("HINT"));
        WorksDetailInfo saved = RemoteApi.getPeopleInfo(people).toBlocking().first().getData();
        assertEquals("110101199001011234", saved.getAddress());
        assertEquals("北京市", saved.getEmail());
        assertEquals("北京市", saved.getRemark());
    }

    @Test
    public void helpShowsThreeSources() throws Exception {
        // The help screen opens from the hub even for an unverified user, and lists its title and
        // all three file sources.
        worksUser(false, null);
        Activity hub = Robolectric.buildActivity(WorksMainActivity.class).setup().get();
        click(hub, R.id.txt_help);
        Activity help = nextActivity(hub);
        assertEquals(HelpActivity.class, help.getClass());
        assertTrue(TestSupport.texts(help).containsAll(java.util.Arrays.asList("帮助", "QQ文件", "微信文件", "其他应用文件")));
    }

    @Test
    public void detailPaysUnpaidWork() throws Exception {
        worksUser(true, "50");
        savedWork("甲");
        Activity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.xrv_works);
        waitFor(() -> row(list, "甲") != null);
        row(list, "甲").findViewById(R.id.surface).performClick();
        Activity detail = nextActivity(mine);
        TextView state = detail.findViewById(R.id.txt_state);
        // For an unpaid work, the state view on the detail screen reads 立即支付. Tapping it opens the
        // pay dialog, and after payment the same view reads 审核中.
        waitFor(() -> "立即支付".contentEquals(state.getText()));
        click(detail, R.id.txt_state);
        payDialog().findViewById(R.id.dg_submit).performClick();
        waitFor(() -> "审核中".contentEquals(state.getText()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中", myWorks().get(0).statusText);
    }

    @Test
    public void reviewerRejectsWithOwnReason() throws Exception {
        worksUser(true, "50");
        String id = savedWork("甲");
        payWork(id);
        Activity checks = Robolectric.buildActivity(AssocCheckListActivity.class).setup().get();
        RecyclerView list = checks.findViewById(R.id.recyclerView);
        waitFor(() -> row(list, "甲") != null);
        row(list, "甲").performClick();
        Activity check = nextActivity(checks);
        waitFor(() -> check.findViewById(R.id.btn_unaccess).isShown());
        click(check, R.id.btn_unaccess);
        // Rejecting opens a reason dialog, which is the latest dialog shown. Choosing the
        // other-reason option reveals a text field for a custom reason.
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(reason.isShowing());
        reason.findViewById(R.id.rb_reason_other).performClick();
        TextView own = reason.findViewById(R.id.edit);
        assertTrue(own.isShown());
        own.setText("缺少创作底稿");
        reason.findViewById(R.id.dg_submit).performClick();
        waitFor(() -> "作品已驳回".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未通过", myWork(id).statusText);
        // The custom reason must appear in the document at the work's openUrl, which is read as
        // UTF-8 over the test server.
        try (java.io.InputStream note = new java.net.URL(myWork(id).openUrl).openStream()) {
            assertTrue(new String(note.readAllBytes(), StandardCharsets.UTF_8).contains("缺少创作底稿"));
        }
    }
}
