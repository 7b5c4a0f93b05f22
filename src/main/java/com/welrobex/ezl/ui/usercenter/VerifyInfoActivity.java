/*
 * Shows the current user's identity verification. loadData sets the title and requests the
 * verification status on an IO thread, and the reply is delivered on the main thread. A successful
 * reply goes to showInfo, which fills the name, card number and the front and back images. A reply
 * that is not a success, or a failed request, shows its message as a toast. The subscription is
 * kept so onDestroy can cancel a request that is still running.
 */
package com.welrobex.ezl.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.usercenter.VerifyStatus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyInfoActivity extends BaseActivity {
    @BindView(R.id.imageFront) ImageView mFront;
    @BindView(R.id.imageBack) ImageView mBack;
    @BindView(R.id.tvID) TextView mID;
    @BindView(R.id.tvName) TextView mName;
    /**
     * Stays null until loadVerifyStatus runs and is read only in onDestroy.
     */
    private Subscription mSubscription;

    private void loadVerifyStatus() {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, because the callbacks change views and show toasts.
        mSubscription = UserApi.verifyInfo(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse<VerifyStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<VerifyStatus> response) {
                        // A server reply that reports failure still arrives in onSuccess, and
                        // isSuccess decides between showing the data and toasting the server's
                        // message.
                        if (response.isSuccess()) {
                            showInfo(response.getData());
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);
                    }
                });
    }

    @Override
    public void loadData() {
        setTitle("认证信息");
        loadVerifyStatus();
    }

    /**
     * States 1 (pending) and 2 (passed) fill the views; any other state leaves the text and images
     * as laid out. All four values come from getVerify(), so with those states it must not be null.
     */
    public void showInfo(VerifyStatus info) {
        if (info.getState() == 1 || info.getState() == 2) {
            mName.setText(info.getVerify().realName);
            mID.setText(info.getVerify().cardNo);
            Glide.with(this).load(info.getVerify().cardMain).into(mFront);
            Glide.with(this).load(info.getVerify().cardSide).into(mBack);
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers a destroy that happens before any request was started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_info;
    }
}
