/*
 * Lets the user top up a balance: six fixed amounts sit on six tiles, and tapping one highlights
 * it and opens a dialog for choosing WeChat or Alipay. That choice calls onRecharge, which creates
 * an order on the server, and payOrder then fetches payment data for that order and hands it to
 * the WeChat or Alipay helper. The payType field carries the chosen channel across both requests.
 * Alipay results come back through a callback, while integers posted as EVENT_1 are handled by the
 * subscription that onCancel registers. Either success path posts EVENT_2 and closes the screen.
 * createOrder, listenPayResult and payOrder(String, Activity) repeat the same flow for an instance
 * built with the second constructor, sending toasts and helpers through an activity the caller
 * supplies.
 */
package com.welrobex.ezl.ui.usercenter.balance;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.event.EventHelper;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.OrderRecord;
import com.welrobex.ezl.model.PayUrls;
import com.welrobex.ezl.pay.PayHelper;
import com.welrobex.ezl.pay.PayResult;
import com.welrobex.ezl.pay.WechatPayHelper;
import com.welrobex.ezl.pay.WechatProduct;
import com.welrobex.ezl.ui.fragment.RechargeFragment;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.trello.rxlifecycle.android.ActivityEvent;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements RechargeFragment.RechargeCallback {

    /**
     * Sent as payid and compared in payOrder, which tests the literal 1 rather than this field, so
     * WeChat must stay 1 for the branch to match.
     */
    private final int payWechat = 1;
    private final int payAlipay = 2;
    /**
     * Read when onRecharge builds the request and again when payOrder picks a branch, so it must
     * not change between the two calls.
     */
    private int payType;

    Dialog payTypeDialog;
    /**
     * Amount of the last tapped tile, copied from amounts; both dialog buttons pass it to
     * onRecharge.
     */
    private String selectedMoney;

    /**
     * Parallel by index with moneyViews; a tile's tag is parsed as an index into this list.
     */
    private List<String> amounts = new ArrayList<>();
    private List<RelativeLayout> moneyViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    void initStatusBar() {

    }


    @Override
    public void loadData() {
        // Kept as two-decimal strings because they are sent unchanged as the money parameter.
        amounts.add("10.00");
        amounts.add("50.00");
        amounts.add("100.00");
        amounts.add("200.00");
        amounts.add("500.00");
        amounts.add("1000.00");

        moneyViews.add(findViewById(R.id.rl_money_1));
        moneyViews.add(findViewById(R.id.rl_money_2));
        moneyViews.add(findViewById(R.id.rl_money_3));
        moneyViews.add(findViewById(R.id.rl_money_4));
        moneyViews.add(findViewById(R.id.rl_money_5));
        moneyViews.add(findViewById(R.id.rl_money_6));

        // Each tile's original background is saved before any tap, so a tap can restore all six
        // before it highlights one; entry i belongs to moneyViews entry i.
        final List<Drawable> normalBackgrounds = new ArrayList<>();
        for (RelativeLayout view : moneyViews) {
            normalBackgrounds.add(view.getBackground());
        }
        for (RelativeLayout reset : moneyViews) {
            reset.setOnClickListener(v -> {
                // A tag of "2", for example, selects amounts.get(2), which is "100.00"; a missing
                // tag, a non-integer tag or one outside 0 to 5 throws.
                final int index = Integer.parseInt(v.getTag().toString());
                for (int i = 0; i < moneyViews.size(); i++) {
                    // Resetting every tile first means only one tile stays highlighted, even after
                    // repeated taps.
                    moneyViews.get(i).setBackground(normalBackgrounds.get(i));
                }
                v.setBackground(new ColorDrawable(Color.rgb(24, 99, 236)));
                selectedMoney = amounts.get(index);
                // payTypeDialog is only assigned further down in loadData. This works because
                // clicks can only arrive after loadData has returned.
                payTypeDialog.show();
            });
        }

        View.inflate(this, R.layout.view_recharge_footer, null);

        // WeChat is the default until a dialog button or the intent's payid overrides it.
        payType = payWechat;
        payTypeDialog = new Dialog(this, R.style.ScsDialog);
        // A cancelled dialog keeps selectedMoney and the highlight, so the next tap simply
        // replaces them.
        payTypeDialog.setCancelable(true);
        payTypeDialog.setContentView(R.layout.dialog_recharge_pay_type);
        payTypeDialog.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payTypeDialog.dismiss();
            }
        });
        // Each button sets payType before it calls onRecharge, because onRecharge reads the field
        // when it builds the request.
        payTypeDialog.findViewById(R.id.btn_wechat).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payType = payWechat;
                payTypeDialog.dismiss();
                onRecharge(selectedMoney);
            }
        });
        payTypeDialog.findViewById(R.id.btn_alipay).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payType = payAlipay;
                payTypeDialog.dismiss();
                onRecharge(selectedMoney);
            }
        });

        // Registers the EVENT_1 handler before any order can start, including the one the intent
        // branch below starts at once.
        onCancel();

        // Started from the recharge tab with the amount and channel already chosen there.
        if (getIntent().hasExtra("money")) {
            // With no payid extra, WeChat is used; the money extra is sent exactly as given.
            payType = getIntent().getIntExtra("payid", payWechat);
            onRecharge(getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void onRecharge(String money) {
        // The progress dialog stays up across both requests; it is dismissed on any error here, or
        // later by payOrder or the EVENT_1 handler.
        showProgressDialog();

        Request request = new Request();
        request.put("payid", payType);
        request.put("money", money);

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so late
        // responses do not reach a closed screen.
        UserApi.recharge(request.getRequest())
                .compose(RxTransformers.<ApiResponse<OrderRecord>>ioToMain())
                .compose(this.<ApiResponse<OrderRecord>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<OrderRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<OrderRecord> response) {
                        if (response.isSuccess()) {
                            // On success this chains straight into the second request and leaves
                            // the progress dialog showing.
                            payOrder(response.getData().getOrderSn());
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    /**
     * Second step: fetches payment data for orderSn and branches on payType. WeChat data is parsed
     * into a WechatProduct for WechatPayHelper, and the Alipay string goes to PayHelper.pay2.
     */
    public void payOrder(String orderSn) {
        Request request = new Request();
        request.put("order_sn", orderSn);
        UserApi.payOrder(request)
                .compose(RxTransformers.<ApiResponse<PayUrls>>ioToMain())
                .compose(this.<ApiResponse<PayUrls>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<PayUrls>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayUrls> response) {
                        if (response.isSuccess()) {
                            // The WeChat branch does not dismiss the progress dialog after handing
                            // off; the EVENT_1 handler from onCancel does that when a result is
                            // posted.
                            if (payType == 1) {
                                String wxpay = response.getData().getWxpay();
                                if (TextUtils.isEmpty(wxpay)) {
                                    dismissProgressDialog();
                                    return;
                                }
                                // Turn the '&'-separated payload into a JSON object for Gson
                                wxpay = wxpay.replaceAll("&", ",");
                                // A payload such as "a":"1"&"b":"2" becomes {"a":"1","b":"2"};
                                // every '&' is replaced, including any inside values.
                                StringBuffer sb = new StringBuffer();
                                sb.append("{");
                                sb.append(wxpay);
                                sb.append("}");
                                WechatProduct product = new Gson().fromJson(sb.toString(), WechatProduct.class);
                                // Both fields are overwritten after parsing, so any values the
                                // payload carries for them are ignored.
                                product.appId = "YOUR_WECHAT_APP_ID";
                                product.partnerId = "YOUR_WECHAT_PARTNER_ID";
                                Timber.d(product.toString());
                                if (product != null) {
                                    WechatPayHelper helper = WechatPayHelper.create(RechargeActivity.this);
                                    helper.pay(product);
                                }
                            } else {
                                // The Alipay branch dismisses progress before pay2, since the
                                // outcome arrives later through the callback.
                                dismissProgressDialog();
                                String payInfo = response.getData().getPay();
                                PayHelper helper = PayHelper.newInstance(RechargeActivity.this);
                                helper.pay2(payInfo, new PayHelper.PayCallback() {
                                    @Override
                                    public void onPayResult(PayResult result) {
                                        Timber.d(result.toString());
                                        // Only a successful result acts; a failed or cancelled
                                        // Alipay payment leaves the screen open with no toast.
                                        if (result != null && result.isSuccess()) {
                                            showToast("支付成功!");
                                            // Posts EVENT_2 with no payload and then closes,
                                            // matching the WeChat success path in onCancel.
                                            eventManager.post("EVENT_2", null);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            dismissProgressDialog();
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        showToast(error.message);
                    }
                });
    }

    /**
     * This only subscribes to EVENT_1 and is called from loadData. A value of 0 posts EVENT_2 and
     * finishes. -2 and every other integer show different toasts and keep the screen open.
     * Non-integer messages are ignored.
     */
    @Override
    public void onCancel() {
        eventManager.subscribe("EVENT_1", msg -> {
            if (msg != null && msg instanceof Integer) {
                dismissProgressDialog();
                Integer result = (Integer) msg;
                if (result == 0) {
                    showToast("支付成功!");
                    eventManager.post("EVENT_2", null);
                    finish();
                } else {
                    // -2 gets the cancel message, and any other non-zero value, such as -1, gets
                    // the message about a missing or outdated client.
                    showToast(result == -2 ? "取消支付!" : "未安装客户端，或者版本过低!");
                }
            }
        });
    }


    /**
     * Same as onRecharge, except that the given activity is passed on to payOrder(String,
     * Activity) and shows the toasts.
     */
    public void createOrder(String money, Activity activity) {
        showProgressDialog();

        Request request = new Request();
        request.put("payid", payType);
        request.put("money", money);

        UserApi.recharge(request.getRequest())
                .compose(RxTransformers.<ApiResponse<OrderRecord>>ioToMain())
                .compose(this.<ApiResponse<OrderRecord>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<OrderRecord>>() {
                    @Override
                    public void onSuccess(ApiResponse<OrderRecord> response) {
                        if (response.isSuccess()) {
                            // Passes activity along so that the second request's toasts and
                            // helpers also use it.
                            payOrder(response.getData().getOrderSn(), activity);
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Used when the screen is started by an Intent; loadData then builds the amount views and the
     * dialog.
     */
    public RechargeActivity() {
    }

    /**
     * Supplies from the caller the fields that loadData would otherwise set; payType picks the
     * branch in payOrder(String, Activity), and amounts, moneyViews and payTypeDialog are stored
     * as given.
     */
    public RechargeActivity(int payType, String selectedMoney, List<String> amounts, List<RelativeLayout> moneyViews, Dialog payTypeDialog) {
        this.payType = payType;
        this.selectedMoney = selectedMoney;
        this.amounts = amounts;
        this.moneyViews = moneyViews;
        this.payTypeDialog = payTypeDialog;
        // This instance is never started, so onCreate never makes the helper payOrder posts through.
        this.eventManager = new EventHelper();
    }


    /**
     * Counterpart of onCancel for a caller-supplied EventHelper: it subscribes to EVENT_1 there,
     * shows toasts through activity and posts EVENT_2 back on the same helper, while
     * dismissProgressDialog and finish still act on this instance.
     */
    public void listenPayResult(EventHelper eventHelper, Activity activity) {
        eventHelper.subscribe("EVENT_1", msg -> {
            if (msg != null && msg instanceof Integer) {
                dismissProgressDialog();
                Integer result = (Integer) msg;
                if (result == 0) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    eventHelper.post("EVENT_2", null);
                    finish();
                } else {
                    Toast.makeText(activity, result == -2 ? "取消支付!" : "未安装客户端，或者版本过低!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same as payOrder(String), except the pay helpers are created with the given activity and
     * toasts go through it. eventManager and finish() still act on this instance.
     */
    public void payOrder(String orderSn, Activity activity) {
        Request request = new Request();
        request.put("order_sn", orderSn);
        UserApi.payOrder(request)
                .compose(RxTransformers.<ApiResponse<PayUrls>>ioToMain())
                .compose(this.<ApiResponse<PayUrls>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ApiResponse<PayUrls>>() {
                    @Override
                    public void onSuccess(ApiResponse<PayUrls> response) {
                        if (response.isSuccess()) {
                            if (payType == 1) {
                                String wxpay = response.getData().getWxpay();
                                if (TextUtils.isEmpty(wxpay)) {
                                    dismissProgressDialog();
                                    return;
                                }
                                // Turn the '&'-separated payload into a JSON object for Gson
                                wxpay = wxpay.replaceAll("&", ",");
                                StringBuffer sb = new StringBuffer();
                                sb.append("{");
                                sb.append(wxpay);
                                sb.append("}");
                                WechatProduct product = new Gson().fromJson(sb.toString(), WechatProduct.class);
                                product.appId = "YOUR_WECHAT_APP_ID";
                                product.partnerId = "YOUR_WECHAT_PARTNER_ID";
                                Timber.d(product.toString());
                                if (product != null) {
                                    // WechatPayHelper is created with the caller's activity rather
                                    // than this instance.
                                    WechatPayHelper helper = WechatPayHelper.create(activity);
                                    helper.pay(product);
                                }
                            } else {
                                dismissProgressDialog();
                                String payInfo = response.getData().getPay();
                                PayHelper helper = PayHelper.newInstance(activity);
                                helper.pay2(payInfo, new PayHelper.PayCallback() {
                                    @Override
                                    public void onPayResult(PayResult result) {
                                        Timber.d(result.toString());
                                        if (result != null && result.isSuccess()) {
                                            Toast.makeText(activity, "支付成功!", Toast.LENGTH_SHORT).show();
                                            // EVENT_2 goes out on this instance's eventManager,
                                            // the one the constructor creates, not on the helper
                                            // given to listenPayResult.
                                            eventManager.post("EVENT_2", null);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            dismissProgressDialog();
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        dismissProgressDialog();
                        Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
