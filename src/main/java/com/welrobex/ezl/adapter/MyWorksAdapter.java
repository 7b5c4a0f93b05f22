/*
 * Lists the user's works in swipeable rows and runs one shared pay dialog for them. Each row's
 * status and payStatus strings pick its controls: status 0 shows the pay button and allows
 * swipe-to-delete, while status 1 shows a coloured state tag and allows delete only when payStatus
 * is 2. Tapping pay runs ShowPayDialogListener, whose ShowPayDialogCallback writes worksId,
 * payOptionAdapter, the title and the score checkbox into this adapter's package-visible fields
 * and then shows the dialog. Submit reads the selected option from payOptionAdapter and calls
 * submitPayment, which marks the matching rows as under review on success. Delete removes a row
 * only after the server accepts it.
 */
package com.welrobex.ezl.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.welrobex.ezl.R;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.model.works.PayRecord;
import com.welrobex.ezl.ui.works.FundsEmptyActivity;
import com.welrobex.ezl.ui.works.MyWorksActivity;
import com.welrobex.ezl.ui.works.WorksDetailActivity;
import com.welrobex.ezl.utils.DebouncedClickListener;
import com.welrobex.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWorksAdapter extends RecyclerSwipeAdapter<MyWorksAdapter.WorksViewHolder> {

    /**
     * Built once in the constructor and reused for every row; only the close view or a successful
     * payment dismisses it.
     */
    Dialog dialog;
    /**
     * Works id of the row whose dialog is open. ShowPayDialogCallback sets it before showing the
     * dialog, and submit sends it with the payment.
     */
    String worksId;
    TextView titleView;
    CheckBox scoreCheckBox;
    XRecyclerView recyclerView;
    /**
     * Replaced by a new MoneyAdapter each time the dialog is filled, so a selection from an
     * earlier dialog is dropped. Submit scans its items for the selected flag.
     */
    MoneyAdapter payOptionAdapter;
    private View closeView;
    private Button submitButton;
    /**
     * "0" is the sentinel for "no option chosen"; submit resets it and then checks it.
     */
    private String selectedPayId = "0";

    MyWorksActivity activity;
    /**
     * Live row list in display order. getWorks and addWorks change it without notifying, so
     * callers must refresh the view themselves.
     */
    List<ItemList.WorkItem> works;

    /**
     * The dialog is created here, so every row of this adapter shares the same dialog and its
     * views.
     */
    public MyWorksAdapter(MyWorksActivity activity) {
        this.activity = activity;
        this.works = new ArrayList<>();
        initDialog();
    }

    /**
     * Makes the dialog non-cancelable, so back and outside taps leave it open. Sets its width to
     * 95% of the display, e.g. 1080 px gives (int) 1026.0 = 1026 px. Caches its views into fields
     * that ShowPayDialogCallback fills later.
     */
    private void initDialog() {
        dialog = new Dialog(activity, R.style.ScsDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_savelimit_layout);

        Window dialogWindow = dialog.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.95);
        dialogWindow.setAttributes(lp);

        titleView = dialog.findViewById(R.id.dg_title);
        recyclerView = dialog.findViewById(R.id.xrv);
        closeView = dialog.findViewById(R.id.iv_close);
        scoreCheckBox = dialog.findViewById(R.id.cb_score);
        submitButton = dialog.findViewById(R.id.dg_submit);
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The last selected option in list order wins. If no option is marked selected,
                // selectedPayId stays "0", so an earlier dialog's choice is not paid again.
                selectedPayId = "0";
                if (payOptionAdapter != null && payOptionAdapter.getItems().size() > 0) {
                    for (PayRecord.PayDetail payDatil : payOptionAdapter.getItems()) {
                        if (payDatil.selected) {
                            selectedPayId = payDatil.getPayId();
                        }
                    }
                }
                // With the "0" sentinel still set, a toast asks the user to pick a period and
                // nothing is sent.
                if ("0".equals(selectedPayId)) {
                    activity.showToast("请选择需要保存到年限");
                    return;
                }

                submitPayment(selectedPayId, worksId);
            }
        });
    }

    /**
     * Tells the swipe library which view id inside each row is the SwipeLayout; it must match the
     * id looked up in WorksViewHolder.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public List<ItemList.WorkItem> getWorks() {
        return works;
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Repeats the sentinel and null-id check, because a payment without both values must not reach
     * the server.
     */
    private void submitPayment(final String payId, final String worksId) {

        if ("0".equals(payId) || worksId == null) {
            activity.showToast("请稍后再试");
            return;
        }

        Request request = new Request();
        request.put("works_id", worksId);
        request.put("payid", payId);
        // Sends 1 when the checkbox is ticked and 0 otherwise. The callback unticks and hides the
        // box when there is no positive score.
        request.put("score", this.scoreCheckBox.isChecked() ? 1 : 0);

        RemoteApi.payWorks(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response) {
                        // Every row with the same works id is set to status "1", payStatus "0" and
                        // "审核中". On rebind it then shows the grey tag with swipe disabled, without
                        // reloading the list.
                        if (response.isSuccess()) {
                            for (ItemList.WorkItem item : getWorks()) {
                                if (item.worksId.equals(worksId)) {
                                    item.payStatus = "0";
                                    item.status = "1";
                                    item.statusText = "审核中";
                                    notifyDataSetChanged();
                                }
                            }
                            activity.showToast("支付成功");
                            dialog.dismiss();
                        } else {
                            // Code 2048 opens FundsEmptyActivity instead of showing a toast. In
                            // this branch and in onFailure the dialog stays open so the user can
                            // retry.
                            if (response.getCode() == 2048)
                                activity.navigateTo(FundsEmptyActivity.class);
                            else
                                activity.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                        activity.showToast(errorInfo.message);
                    }
                });
    }

    @Override
    public WorksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_works, parent, false);
        return new WorksViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksViewHolder holder, int position) {

        final ItemList.WorkItem item = works.get(position);

        // status must parse as an integer or binding throws. Values other than 0 and 1 change no
        // visibility, so a recycled row keeps whatever its last binding set.
        switch (Integer.valueOf(item.status)) {
            case 1:
                holder.goPayText.setVisibility(View.GONE);
                holder.statePayText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.stateText.setText(item.statusText);
                // Swipe is turned off first and turned back on only in the payStatus 2 branch.
                holder.swipeLayout.setSwipeEnabled(false);

                // payStatus must also parse: "2" gives the red tag plus swipe and delete, "1"
                // green, "0" grey, and anything else keeps the previous background.
                switch (Integer.valueOf(item.payStatus)) {
                    case 2:
                        holder.stateText.setBackgroundResource(R.drawable.tag_red_bg);
                        holder.swipeLayout.setSwipeEnabled(true);
                        bindDeleteButton(holder, item);
                        break;

                    case 1:
                        holder.stateText.setBackgroundResource(R.drawable.tag_green_bg);
                        break;

                    case 0:
                        holder.stateText.setBackgroundResource(R.drawable.tag_grey_bg);
                        break;

                    default:
                        break;
                }
                break;

            case 0:
                holder.stateText.setVisibility(View.GONE);
                holder.goPayText.setVisibility(View.VISIBLE);
                holder.statePayText.setVisibility(View.VISIBLE);
                holder.swipeLayout.setSwipeEnabled(true);
                // A new listener per bind ties the pay button to this row's item, not to a
                // position that may change.
                holder.goPayText.setOnClickListener(new ShowPayDialogListener(this, item));
                bindDeleteButton(holder, item);
                break;

            default:
                break;
        }

        holder.categoryText.setText(item.category);
        holder.datetimeText.setText(item.datetime);
        holder.titleText.setText(item.title);
        holder.surface.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Closes any open swipe row before opening the detail screen with this works id
                // and the "self" type.
                mItemManger.closeAllItems();
                Intent intent = new Intent(activity, WorksDetailActivity.class);
                intent.putExtra("DATA", item.worksId);
                intent.putExtra("TYPE", "self");
                activity.startActivity(intent);
            }
        });
        holder.surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While a swipe row is open (first open-item entry not -1), a touch closes all
                // rows and consumes the event, so the tap does not also open the detail screen.
                if (mItemManger.getOpenItems().get(0) != -1) {
                    mItemManger.closeAllItems();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // let the swipe manager track this row
        mItemManger.bindView(holder.itemView, position);

    }

    /**
     * Sets the delete action on the row's hidden swipe button. The request goes out first, and the
     * local row is removed only after the server reports success.
     */
    private void bindDeleteButton(WorksViewHolder holder, final ItemList.WorkItem item) {
        holder.deleteButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                mItemManger.closeAllItems();
                Request request = new Request();
                request.put("works_id", item.worksId);

                RemoteApi.deleteUserWorks(request.getRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                            @Override
                            public void onSuccess(ApiResponse<EmptyData> response) {
                                if (response.isSuccess()) {
                                    // remove drops the first element equal to this item, then the
                                    // whole list redraws.
                                    getWorks().remove(item);
                                    notifyDataSetChanged();
                                } else {
                                    activity.showToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(ErrorHelper.ErrorInfo errorInfo) {
                                activity.showToast(errorInfo.message);
                            }
                        });
            }
        });
    }

    /**
     * Appends without notifying the view; the caller must call a notify method afterwards.
     */
    public void addWorks(List<ItemList.WorkItem> works) {
        this.works.addAll(works);
    }

    /**
     * Looks up each row view by id once, so binding does not search the hierarchy again.
     */
    public class WorksViewHolder extends RecyclerView.ViewHolder {

        private final SwipeLayout swipeLayout;
        private final ImageView deleteButton;
        private final View surface;
        private final TextView titleText;
        private final TextView categoryText;
        private final TextView openText;
        private final TextView datetimeText;
        private final TextView stateText;
        private final TextView statePayText;
        private final TextView goPayText;

        public WorksViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            deleteButton = itemView.findViewById(R.id.btn_del);
            surface = itemView.findViewById(R.id.surface);
            titleText = itemView.findViewById(R.id.txt_title);
            categoryText = itemView.findViewById(R.id.txt_category);
            openText = itemView.findViewById(R.id.txt_open);
            datetimeText = itemView.findViewById(R.id.txt_datetime);
            stateText = itemView.findViewById(R.id.txt_state);
            statePayText = itemView.findViewById(R.id.txt_state_pay);
            goPayText = itemView.findViewById(R.id.btn_gopay);
        }
    }

}
