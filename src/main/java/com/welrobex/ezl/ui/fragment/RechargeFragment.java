/*
 * Lets the user pick one of six fixed recharge amounts and a payment method, then starts
 * RechargeActivity with both. initViews pairs each amount string with a tile view by list position
 * and saves each tile's original background. A tap on a tile highlights it and opens a
 * payment-type dialog. Each of the dialog's two payment buttons sets payType, closes the dialog
 * and sends payid and money extras to RechargeActivity. activity comes from the one-argument
 * constructor or, failing that, from getActivity(), and it must be set before the dialog is built.
 */
package com.welrobex.ezl.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseFragment;
import com.welrobex.ezl.event.EventHelper;
import com.welrobex.ezl.ui.usercenter.balance.RechargeActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment {

    /**
     * Callback contract with a cancel event and a recharge event that carries the chosen amount
     * string.
     */
    public interface RechargeCallback{
        void onCancel();
        void onRecharge(String amount);
    }

    //微信支付
    private final int wechatType = 1;
    //阿里支付
    private final int alipayType = 2;

    /**
     * amounts, amountViews and amountBackgrounds are parallel lists read by the same index, and
     * each tile's tag must equal its index.
     */
    private List<String> amounts = new ArrayList<>();
    private int payType;
    /**
     * Set by a tile tap and read when a payment button starts RechargeActivity; the dialog opens
     * only from a tile tap, so the value is set by then.
     */
    private String selectedAmount;
    private List<RelativeLayout> amountViews = new ArrayList<>();
    private List<Drawable> amountBackgrounds = new ArrayList<>();


    Dialog payDialog;
    public EventHelper callback = null;
    Activity activity;

    /**
     * The framework uses this public no-arg constructor to re-create the fragment; activity is
     * then taken from getActivity() in initViews.
     */
    public RechargeFragment() {
    }

    /**
     * Lint check is suppressed for this extra constructor, which sets activity directly.
     */
    @SuppressLint("ValidFragment")
    public RechargeFragment(Activity act) {
        activity = act;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // callback is released only if initViews has created it.
        if (callback != null) {
            callback.release();
        }
    }

    @Override
    protected void initViews() {
        // Clearing keeps these lists from growing when initViews runs again on the same instance;
        // amountBackgrounds is not cleared, so its entries are kept.
        amounts.clear();
        amountViews.clear();
        amounts.add("10.00");
        amounts.add("50.00");
        amounts.add("100.00");
        amounts.add("200.00");
        amounts.add("500.00");
        amounts.add("1000.00");

        // The order here must match amounts and each tile's tag, because the click handler takes
        // the index from the tag.
        amountViews.add(getView().findViewById(R.id.rl_money_1));
        amountViews.add(getView().findViewById(R.id.rl_money_2));
        amountViews.add(getView().findViewById(R.id.rl_money_3));
        amountViews.add(getView().findViewById(R.id.rl_money_4));
        amountViews.add(getView().findViewById(R.id.rl_money_5));
        amountViews.add(getView().findViewById(R.id.rl_money_6));


        for (RelativeLayout subView : amountViews) {
            // The root view is reused, so the plain backgrounds are kept from the first run only.
            if (amountBackgrounds.size() < amountViews.size()) {
                amountBackgrounds.add(subView.getBackground());
            }
            subView.setOnClickListener(view -> {
                // The tile's tag is parsed as an index into amounts, so a tag of "2" selects
                // "100.00"; a missing tag or a non-numeric tag throws here.
                int index = Integer.parseInt(view.getTag().toString());
                // Every tile is first reset to its saved background, so only the tapped tile keeps
                // the blue highlight.
                for (int i = 0; i < amountViews.size(); i++) {
                    amountViews.get(i).setBackground(amountBackgrounds.get(i));
                }
                view.setBackground(new ColorDrawable(Color.rgb(24, 99, 236)));
                selectedAmount = amounts.get(index);
                payDialog.show();
            });
        }

        if (activity == null) {
            activity = getActivity();
        }
        View.inflate(activity, R.layout.view_recharge_footer, null);

        if (callback == null) {
            callback = new EventHelper();
        }

        // payType starts at 1, the same value as wechatType, and whichever payment button is
        // tapped overwrites it.
        payType = 1;

        // The dialog is built with activity, not getContext(), so the null check above must run
        // before this line.
        payDialog = new Dialog(activity, R.style.ScsDialog);
        payDialog.setCancelable(true);
        payDialog.setContentView(R.layout.dialog_recharge_pay_type);
        payDialog.findViewById(R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payDialog.dismiss();
            }
        });
        payDialog.findViewById(R.id.btn_wechat).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Each tap starts RechargeActivity with the current payType and selectedAmount,
                // and the dialog closes before the order is created there.
                payType = wechatType;
                payDialog.dismiss();
                //启动微信支付
                startActivity(new Intent(getContext(), RechargeActivity.class).putExtra("payid", payType).putExtra("money", selectedAmount));
            }
        });
        // Same flow as the WeChat button, but with alipayType, so RechargeActivity receives payid
        // 2.
        payDialog.findViewById(R.id.btn_alipay).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                payType = alipayType;
                payDialog.dismiss();
                //启动支付宝支付
                startActivity(new Intent(getContext(), RechargeActivity.class).putExtra("payid", payType).putExtra("money", selectedAmount));
            }
        });
    }
}
