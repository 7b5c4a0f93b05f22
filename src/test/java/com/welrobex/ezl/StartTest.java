/*
 * Checks a cold start on a reset server with no saved token. The manifest's launcher activity is
 * the splash screen, which must start the login screen with its whole form visible and finish
 * itself.
 */
package com.welrobex.ezl;

import android.app.Activity;
import android.view.View;

import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Starts the shared server if it is not yet running and posts a reset, so no account or
        // token from an earlier test is present.
        TestSupport.freshServer();
    }

    @Test
    public void launcherOpensLoginWhenNoTokenIsSaved() {
        Activity splash = TestSupport.startLauncher();
        assertEquals(SplashActivity.class, splash.getClass());

        Activity login = TestSupport.nextActivity(splash);
        assertEquals(LoginActivity.class, login.getClass());
        // The splash screen must have called finish after starting login.
        assertTrue(splash.isFinishing());
        // Each listed control must be visible, not just present. A missing id would make
        // findViewById return null and fail with an exception rather than an assertion.
        for (int id : new int[]{R.id.loginName, R.id.password, R.id.chk_xieyi, R.id.tv_xieyi,
                R.id.email_sign_in_button, R.id.tv_reg, R.id.tv_forget, R.id.btn_phone, R.id.btn_wechat}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
