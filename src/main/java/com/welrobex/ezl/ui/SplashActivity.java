/*
 * Shows a full-screen splash and, two seconds after each resume, opens the main screen if a saved
 * token exists or the login screen if not, then closes itself.
 */
package com.welrobex.ezl.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.http.RetrofitClient;
import com.welrobex.ezl.utils.PrefsUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class SplashActivity extends BaseActivity {



    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {         //隐藏状态栏
        // A window feature must be requested before content is added to the window, so this and
        // the fullscreen flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Bound to PAUSE: if the screen pauses before the first emission, nothing navigates, and the
        // next resume starts over.
        Observable.timer(2L, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(aLong -> {
            // Observable.timer emits a single 0L, so this check passes for its one emission.
            if (aLong == 0L) {
                // The empty default means a missing token key is treated like an empty token and
                // leads to login.
                String token = PrefsUtils.getString(RetrofitClient.TOKEN_KEY, "");
                if (!TextUtils.isEmpty(token)) {
                    navigateTo(MainActivity.class);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }else {
                    navigateTo(LoginActivity.class);
                    finish();
                }
            }
        });
    }

}
