package com.welrobex.ezl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.model.works.WorksDetail;
import com.welrobex.ezl.ui.PDFViewerActivity;
import com.welrobex.ezl.ui.works.AssocCheckListActivity;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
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

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrobex.ezl.TestSupport.click;
import static com.welrobex.ezl.TestSupport.nextActivity;
import static com.welrobex.ezl.TestSupport.type;
import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 6: the works jobs (filing, drafts, browsing, detail, certificates, searches). */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    private static final String MOBILE = "13600000006";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // The filing hub asks for location when it opens; granted, it asks nothing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Registers and logs in through the app's client (token and user saved); verified users get a real name, yuan a top-up. */
    private static void worksUser(boolean verified, String yuan) throws Exception {
        String hash = HashUtils.hash("secret1");
        System.out.println("DBG sendCode " + TestSupport.http("POST", "user/sendCode?type=register&mobile=" + MOBILE));
        TestSupport.http("POST", "user/register?mobile=" + MOBILE + "&code=" + TestSupport.lastSms(MOBILE, "register") + "&password=" + hash);
        Request login = new Request();
        login.put("username", MOBILE);
        login.put("password", hash);
        UserApi.login(login).toBlocking().first();
        if (verified) {
            Request people = new Request();
            people.put("realname", "张三");
            people.put("card_no", "110101199001011234");
            UserApi.updatePeople(people).toBlocking().first();
        }
        if (yuan != null) {
            Request recharge = new Request();
            recharge.put("money", yuan);
            recharge.put("payid", 2);
            String sn = UserApi.recharge(recharge).toBlocking().first().getData().getOrderSn();
            TestSupport.http("POST", "pay/notify?order_sn=" + sn);
        }
        UserApi.login(login).toBlocking().first().getData().save();
    }

    /** Clicks the shown view under the root whose text is this. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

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

    private static List<ItemList.WorkItem> myWorks() {
        Request request = new Request();
        request.put("ps", 20);
        request.put("p", 1);
        com.welrobex.ezl.http.ApiResponse<ItemList> response = RemoteApi.listUserWorks(request).toBlocking().first();
        assertTrue(response.getMessage(), response.isSuccess());
        return response.getData().getList();
    }

    /** From the filing hub: typed text is uploaded, then the filing form is filled and submitted. */
    private static WorksFilingActivity fileText(String name) {
        WorksFilingActivity filing = textFilingForm();
        fillAndSubmit(filing, name);
        return filing;
    }

    /** From the filing hub through the text screen and the upload to the filing form. */
    private static WorksFilingActivity textFilingForm() {
        Activity hub = Robolectric.buildActivity(WorksMainActivity.class).setup().get();
        click(hub, R.id.layout_txt);
        Activity txt = nextActivity(hub);
        assertEquals(WorksTxtActivity.class, txt.getClass());
        type(txt, R.id.edit, "我的原创文字作品");
        click(txt, R.id.btn_next);
        return (WorksFilingActivity) nextActivity(txt);
    }

    private static void fillAndSubmit(WorksFilingActivity filing, String name) {
        View root = filing.getWindow().getDecorView();
        TextView category = ((com.welrobex.ezl.widget.EditViewItem) filing.findViewById(R.id.item_works_type)).getChoose();
        waitFor(() -> {
            System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast());
            click(filing, R.id.item_works_type);
            clickText(root, "完成");
            return category.getText().length() > 0;
        });
        type(filing, R.id.edit_works_name, name);
        type(filing, R.id.edit_works_remark, "文字作品备案");
        clickText(root, "提交备案");
    }

    /** Saves an unpaid image work through the app's client and answers its id. */
    private static String savedWork(String name) {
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
        pay.put("payid", 1);
        pay.put("score", 0);
        assertTrue(RemoteApi.payWorks(pay).toBlocking().first().isSuccess());
    }

    /** The row of the list that shows this title. */
    private static View row(RecyclerView list, String title) {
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
        worksUser(true, "50");
        WorksFilingActivity filing = fileText("春晓");
        payDialog().findViewById(R.id.dg_submit).performClick();
        waitFor(filing::isFinishing);
        assertEquals("备案成功", ShadowToast.getTextOfLatestToast());
        List<ItemList.WorkItem> works = myWorks();
        assertEquals(1, works.size());
        assertEquals("春晓", works.get(0).title);
        assertEquals("审核中", works.get(0).statusText);
    }

    @Test
    public void filingAsksForCertificationThenFunds() throws Exception {
        worksUser(false, null);
        WorksFilingActivity filing = textFilingForm();
        fillAndSubmit(filing, "夜思");
        assertEquals(UserCertActivity.class, TestSupport.activityClass(waitStarted(filing)));
        assertTrue(myWorks().isEmpty());

        Request people = new Request();
        people.put("realname", "张三");
        people.put("card_no", "110101199001011234");
        UserApi.updatePeople(people).toBlocking().first();
        clickText(filing.getWindow().getDecorView(), "提交备案");
        payDialog().findViewById(R.id.dg_submit).performClick();
        Activity funds = nextActivity(filing);
        assertEquals(FundsEmptyActivity.class, funds.getClass());
        assertEquals("待支付", myWorks().get(0).statusText);
    }

    private static Intent waitStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void myWorksPayOneDeleteAnother() throws Exception {
        worksUser(true, "50");
        savedWork("甲");
        savedWork("乙");
        Activity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.xrv_works);
        waitFor(() -> {
            System.out.println("DBG rows " + list.getChildCount() + " " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " " + ShadowToast.getTextOfLatestToast() + " " + TestSupport.texts(mine));
            return row(list, "甲") != null && row(list, "乙") != null;
        });

        row(list, "甲").findViewById(R.id.btn_gopay).performClick();
        payDialog().findViewById(R.id.dg_submit).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("审核中", ((TextView) row(list, "甲").findViewById(R.id.txt_state)).getText().toString());

        row(list, "乙").findViewById(R.id.btn_del).performClick();
        waitFor(() -> row(list, "乙") == null);
        List<ItemList.WorkItem> works = myWorks();
        assertEquals(1, works.size());
        assertEquals("甲", works.get(0).title);
        assertEquals("审核中", works.get(0).statusText);
    }

    private static WorksDetail.Info myWork(String worksId) {
        Request request = new Request();
        request.put("works_id", worksId);
        return RemoteApi.getUserWorksDetail(request).toBlocking().first().getData().getInfo();
    }

    @Test
    public void reviewerPassesWorkFromCheckList() throws Exception {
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
        Request pass = new Request();
        pass.put("works_id", id);
        pass.put("state", 1);
        RemoteApi.handleAssocCheck(pass).toBlocking().first();

        Activity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.xrv_works);
        waitFor(() -> row(list, "甲") != null);
        row(list, "甲").findViewById(R.id.surface).performClick();
        Activity detail = nextActivity(mine);
        assertEquals(WorksDetailActivity.class, detail.getClass());
        TextView state = detail.findViewById(R.id.txt_state);
        waitFor(() -> "已通过".contentEquals(state.getText()));
        assertTrue(TestSupport.texts(detail).contains(myWork(id).worksNo));

        click(detail, R.id.item_certificate);
        Intent viewer = waitStarted(detail);
        assertEquals(PDFViewerActivity.class, TestSupport.activityClass(viewer));
        assertTrue(new java.io.File(viewer.getStringExtra("DATA")).length() > 0);

        click(detail, R.id.goapply);
        Intent order = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity req = Robolectric.buildActivity(ReqCertificateActivity.class, order).setup().get();
        waitFor(() -> TestSupport.texts(req).stream().anyMatch(t -> t.contains("20")));
        ((EditViewItem) req.findViewById(R.id.item_address)).getEditText().setText("北京市朝阳区一号");
        ShadowToast.reset();
        click(req, R.id.btnSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(req.isFinishing());
        assertEquals("纸质证书已申请", myWork(id).certStatusText);
    }
}
