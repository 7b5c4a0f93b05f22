/*
 * Runs the balance screens end to end under Robolectric against a fresh test server. balanceUser
 * seeds a logged-in user with recharges, and balanceScreen builds the entry screen directly. open
 * follows each tap to the activity it starts and builds that activity from the same intent.
 * Results are checked both on screen and by querying the server through UserApi and RemoteApi, so
 * a screen cannot pass by showing a value the server does not hold.
 */
package com.welrobex.ezl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.ui.usercenter.UserAppointActivity;
import com.welrobex.ezl.ui.usercenter.balance.BalanceMainActivity;
import com.welrobex.ezl.ui.usercenter.balance.InvoiceActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeDetailActivity;
import com.welrobex.ezl.ui.usercenter.balance.RechargeRecordActivity;
import com.welrobex.ezl.ui.usercenter.balance.UserAppointDetailActivity;
import com.welrobex.ezl.ui.usercenter.balance.WithdrawActivity;
import com.welrobex.ezl.ui.works.evid.EvidOrderActivity;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.widget.InputViewItem;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrobex.ezl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Balance, recharge, records and details, invoice, withdrawal, appointment detail. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /**
     * The user's number; the invoice test expects it prefilled in the mobile field.
     */
    private static final String MOBILE = "13500000009";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
    }

    /** Registers and logs in a verified user through the app's client, then pays in each sum of yuan as recharges. */
    private static void balanceUser(String... yuan) throws Exception {
        TestSupport.loggedInUser(MOBILE, 1, true, yuan);
    }

    /** The balance screen, which nothing in the app starts: by intent. */
    private static Activity balanceScreen() {
        return Robolectric.buildActivity(BalanceMainActivity.class).setup().get();
    }

    private static float serverBalance() {
        // Reads the server's own total, independent of what any screen shows.
        return UserApi.getCapitalInfo(new Request()).toBlocking().first().getData().getTotal();
    }

    /** Taps the view and brings up the screen it opens, which the manifest must declare. */
    private static Activity open(Activity from, View view) {
        view.performClick();
        // A one-element array lets the polling lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // Fails with the component name if the manifest does not declare the started activity.
        assertNotNull("not declared: " + next[0].getComponent(), from.getPackageManager().resolveActivity(next[0], 0));
        // Building with the same intent lets the new activity read the caller's extras.
        return Robolectric.buildActivity(TestSupport.activityClass(next[0]), next[0]).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((InputViewItem) activity.findViewById(id)).getEditText().setText(text);
        // Idling the main looper runs work that text watchers posted, such as enabling the submit
        // button.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the list's loading footer (after the header and the rows) until it holds this many rows, the last one shown. */
    private static void loadAll(XRecyclerView list, int rows, String last) {
        // Scrolls past the last adapter position to reach the footer and trigger loading more. For
        // example, with 12 rows and a first load of 10, a scroll is expected to bring in the last
        // 2.
        waitFor(() -> {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() + 1);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter().getItemCount() == rows && row(list, last) != null;
        });
    }

    @Test
    public void balanceShowsServerTotalAndOpensItsScreens() throws Exception {
        balanceUser("50");
        Activity balance = balanceScreen();
        TextView total = balance.findViewById(R.id.txt_total);
        // 50.0 is the seeded recharge of "50".
        waitFor(() -> "账户可用余额：50.0".contentEquals(total.getText()));
        assertEquals("账户冻结金额：0.0", ((TextView) balance.findViewById(R.id.txt_freeze)).getText().toString());
        assertEquals(RechargeRecordActivity.class, open(balance, balance.findViewById(R.id.item_record)).getClass());
        assertEquals(RechargeDetailActivity.class, open(balance, balance.findViewById(R.id.item_detail)).getClass());
        assertEquals(WithdrawActivity.class, open(balance, balance.findViewById(R.id.btn_withdraw)).getClass());
        // The title bar's action button must finish the balance screen.
        balance.findViewById(R.id.actionButton).performClick();
        assertTrue(balance.isFinishing());
    }

    @Test
    public void alipayRechargePaidRaisesBalanceAndUnpaidLeavesIt() throws Exception {
        balanceUser("50");
        Activity balance = balanceScreen();
        TextView total = balance.findViewById(R.id.txt_total);
        waitFor(() -> "账户可用余额：50.0".contentEquals(total.getText()));

        // Only the first recharge below follows this call; the second is expected to stay unpaid.
        PayTask.answerPaidForTest();
        Activity recharge = open(balance, balance.findViewById(R.id.btn_recharge));
        assertEquals(RechargeActivity.class, recharge.getClass());
        TestSupport.click(recharge, R.id.rl_money_3);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        waitFor(recharge::isFinishing);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // The third amount option adds 100, so 50 + 100 gives 150.
        waitFor(() -> "账户可用余额：150.0".contentEquals(total.getText()));

        Activity again = open(balance, balance.findViewById(R.id.btn_recharge));
        assertEquals("10元", TestSupport.texts(again.findViewById(R.id.rl_money_1)).get(0));
        TestSupport.click(again, R.id.rl_money_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay).performClick();
        // Three orders are the seeded 50 plus two recharges; the last one is only created, not
        // paid.
        waitFor(() -> UserApi.getRecList(new Request()).toBlocking().first().getData().getCount() == 3);
        // Waits another half second so any late update from the unpaid payment would show before
        // the checks below.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        List<OrderRecord> orders = UserApi.getRecList(new Request()).toBlocking().first().getData().getList();
        // The list is newest first, so index 0 is the unpaid 10-yuan order and index 1 is the paid
        // one.
        assertEquals("支付宝充值（待支付）", orders.get(0).getRemark());
        assertEquals(10.0f, orders.get(0).getAmount(), 0);
        assertEquals("支付宝充值（已支付）", orders.get(1).getRemark());
        assertFalse(again.isFinishing());
        // The unpaid order must change neither the server total nor the label, and the recharge
        // screen must stay open.
        assertEquals(150.0f, serverBalance(), 0);
        assertEquals("账户可用余额：150.0", total.getText().toString());
    }

    @Test
    public void recordsAndDetailsPageAndDetailsOpenInvoice() throws Exception {
        // Twelve recharges of 1 to 12 yuan. The newest, 12, heads the first page of 10, and the
        // oldest, 1, arrives only after loading more.
        String[] twelve = new String[12];
        for (int i = 0; i < 12; i++) {
            twelve[i] = String.valueOf(i + 1);
        }
        balanceUser(twelve);
        Activity balance = balanceScreen();
        Activity records = open(balance, balance.findViewById(R.id.item_record));
        XRecyclerView recordList = records.findViewById(R.id.recyclerView);
        waitFor(() -> recordList.getAdapter().getItemCount() == 10 && row(recordList, "12.0元") != null);
        loadAll(recordList, 12, "1.0元");
        assertNotNull(row(recordList, "支付宝充值（已支付）"));

        Activity details = open(balance, balance.findViewById(R.id.item_detail));
        XRecyclerView detailList = details.findViewById(R.id.recyclerView);
        // Details show amounts as signed values with two decimals, unlike the records' single
        // decimal.
        waitFor(() -> detailList.getAdapter().getItemCount() == 10 && row(detailList, "+12.00元") != null);
        loadAll(detailList, 12, "+1.00元");
        View invoiceButton = ((BaseActivity) details).getTitleBar().getRightTextButton();
        assertEquals("发票", ((TextView) invoiceButton).getText().toString());
        assertEquals(InvoiceActivity.class, open(details, invoiceButton).getClass());
    }

    /** Waits out the two-second guard the forms put on their submit button. */
    private static void pause() {
        // 2100 ms clears the two-second guard with a 100 ms margin.
        long end = System.currentTimeMillis() + 2100;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void invoiceRefusesEmptyFieldAndZeroAmountThenSubmits() throws Exception {
        balanceUser("50");
        Activity balance = balanceScreen();
        Activity details = open(balance, balance.findViewById(R.id.item_detail));
        Activity invoice = open(details, ((BaseActivity) details).getTitleBar().getRightTextButton());
        // The invoice form arrives prefilled from the user's profile.
        assertEquals(MOBILE, ((InputViewItem) invoice.findViewById(R.id.item_mobile)).getEditText().getText().toString());
        assertEquals("张三", ((InputViewItem) invoice.findViewById(R.id.item_name)).getEditText().getText().toString());
        fill(invoice, R.id.item_company_name, "某某科技有限公司");
        fill(invoice, R.id.item_money, "0");
        // With the amount at 0 and the address empty the button stays disabled; filling the
        // address enables it, so the zero check runs on submit.
        assertFalse(invoice.findViewById(R.id.btn_submit).isEnabled());
        fill(invoice, R.id.item_address, "北京市朝阳区建国路1号");
        TestSupport.click(invoice, R.id.btn_submit);
        assertEquals("发票金额不能为0", ShadowToast.getTextOfLatestToast());
        // Without the pause, the guard would swallow the second submit tap.
        pause();
        fill(invoice, R.id.item_money, "30");
        TestSupport.click(invoice, R.id.btn_submit);
        waitFor(invoice::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the text key by key, so the field's input filters judge each key. */
    private static void keys(Activity activity, int id, String text) {
        EditText field = ((InputViewItem) activity.findViewById(id)).getEditText();
        field.setText("");
        for (char key : text.toCharArray()) {
            // Each append is a separate edit, so the field's input filters run per key rather than
            // once on the whole string.
            field.getText().append(String.valueOf(key));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawOverBalanceRefusedThenValidLowersBalance() throws Exception {
        balanceUser("50");
        Activity balance = balanceScreen();
        Activity withdraw = open(balance, balance.findViewById(R.id.btn_withdraw));
        TestSupport.click(withdraw, R.id.item_type);
        // Choosing a withdrawal type changes the account field's hint to match.
        TestSupport.clickInDialog("支付宝");
        InputViewItem account = withdraw.findViewById(R.id.item_withraw_account);
        assertEquals("请输入支付宝账号", account.getEditText().getHint().toString());
        fill(withdraw, R.id.item_withraw_account, "zhangsan@example.com");
        // 80 exceeds the 50 balance, so the server must refuse it and the total stays 50.
        keys(withdraw, R.id.item_withraw_money, "80");
        TestSupport.click(withdraw, R.id.btn_submit);
        waitFor(() -> "提现金额超过可用余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(50.0f, serverBalance(), 0);
        pause();
        // A pasted amount with two points is refused whole.
        EditText money = ((InputViewItem) withdraw.findViewById(R.id.item_withraw_money)).getEditText();
        money.setText("");
        money.getText().append("1.2.3");
        assertEquals("", money.getText().toString());
        // Typed key by key, the third decimal is refused, leaving 30.55.
        keys(withdraw, R.id.item_withraw_money, "30.555");
        assertEquals("30.55", ((InputViewItem) withdraw.findViewById(R.id.item_withraw_money)).getEditText().getText().toString());
        TestSupport.click(withdraw, R.id.btn_submit);
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 50 − 30.55 leaves 19.45; the tolerance allows for float rounding.
        assertEquals(19.45f, serverBalance(), 0.001f);
    }

    @Test
    public void appointmentListOpensItsDetail() throws Exception {
        // No recharges: this test only needs a logged-in user.
        balanceUser();
        Request appoint = new Request();
        appoint.put("typeid", 1);
        appoint.put("title", "现场取证");
        appoint.put("app_date", "2026-12-20");
        appoint.put("content", "合同签署现场取证");
        appoint.put("mobile", MOBILE);
        appoint.put("realname", "张三");
        // The appointment is created directly through the API; a 200 code means the server stored
        // it.
        assertEquals(200, RemoteApi.saveAppoint(appoint).toBlocking().first().getCode());
        Activity order = Robolectric.buildActivity(EvidOrderActivity.class).setup().get();
        // The order screen's title bar button opens the list of the user's appointments.
        Activity list = open(order, ((BaseActivity) order).getTitleBar().getRightTextButton());
        assertEquals(UserAppointActivity.class, list.getClass());
        XRecyclerView appoints = list.findViewById(R.id.recyclerView);
        waitFor(() -> row(appoints, "现场取证") != null);
        Activity detail = open(list, row(appoints, "现场取证"));
        assertEquals(UserAppointDetailActivity.class, detail.getClass());
        TextView content = detail.findViewById(R.id.txt_content);
        waitFor(() -> "合同签署现场取证".contentEquals(content.getText()));
        assertEquals("现场取证", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // A newly created appointment shows the pending state.
        assertEquals("待处理", ((TextView) detail.findViewById(R.id.txt_state)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("2026-12-20", ((TextView) detail.findViewById(R.id.txt_time)).getText().toString());
    }

    /**
     * Searches only the rows currently attached to the list, so a row not yet laid out on screen
     * returns null; loadAll scrolls partly for this reason.
     */
    private static View row(XRecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
