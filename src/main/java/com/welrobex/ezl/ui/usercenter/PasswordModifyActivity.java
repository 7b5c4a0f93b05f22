/*
 * Changes the signed-in user's password using the old password, a new one and its repetition. The
 * submit button is enabled only while all three fields are non-empty. A click checks that the two
 * new entries match, then sends the hashes of the old and new passwords and finishes on success.
 */
package com.welrobex.ezl.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.jakewharton.rxbinding.view.RxView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.ApiResponse;
import com.welrobex.ezl.http.ApiSubscriber;
import com.welrobex.ezl.http.ErrorHelper;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.http.RxTransformers;
import com.welrobex.ezl.http.UserApi;
import com.welrobex.ezl.model.EmptyData;
import com.welrobex.ezl.utils.HashUtils;
import com.welrobex.ezl.widget.LoginView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/*修改密码
 */
public class PasswordModifyActivity extends BaseActivity {
    @BindView(R.id.oldpassword) LoginView oldpassword;
    @BindView(R.id.password) LoginView password;
    @BindView(R.id.repassword) LoginView repassword;
    @BindView(R.id.btn_submit) Button btnReg;

    @Override
    public void loadData() {
        setTitle("修改密码");

        oldpassword.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 5);
        password.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 5);
        repassword.setInputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);

        // combineLatest waits for one event from each of the three fields and then re-evaluates on
        // any change, so clearing any field disables the button again.
        Observable.combineLatest(RxTextView.textChangeEvents(oldpassword.getEditText()),
                RxTextView.textChangeEvents(password.getEditText()),
                RxTextView.textChangeEvents(repassword.getEditText()),
                (pass, pass2, pass3) -> pass.text().length() > 0 && pass2.text().length() > 0 && pass3.text().length() > 0).subscribe((enabled) -> btnReg.setEnabled(enabled));
        // Drops extra clicks within 2 seconds of the first, so one request goes out per burst of
        // taps.
        RxView.clicks(btnReg).throttleFirst(2L, TimeUnit.SECONDS).subscribe((aVoid) -> submit());
    }

    void submit(){
        // The two entries are compared as plain strings before hashing. On a mismatch the method
        // stops here and no request is sent.
        if (!password.getEditText().getText().toString().equals(repassword.getEditText().getText().toString())){
            showToast("两次输入密码不一致");
            return;
        }
        Request request = new Request();
        // Both passwords are hashed with HashUtils before sending, as in PasswordForgetActivity.
        request.put("opassword", HashUtils.hash(oldpassword.getEditText().getText().toString()));
        request.put("npassword", HashUtils.hash(password.getEditText().getText().toString()));

        UserApi.changePassword(request.getRequest())
                .compose(RxTransformers.ioToMainForActivity(this))
                .subscribe(new ApiSubscriber<ApiResponse<EmptyData>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyData> response){
                        if (response.isSuccess()){
                            // Only a success response closes the screen. Any other response keeps
                            // the entries so the user can retry.
                            showToast("修改成功!");
                            finish();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(ErrorHelper.ErrorInfo error) {
                        showToast(error.message);   //失败时提示
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_modify;
    }
}
