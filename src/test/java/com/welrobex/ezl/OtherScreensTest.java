/*
 * Drives two screens under Robolectric without any test server. The guide pager shows its enter
 * button only on its fourth page, and that button leads to login and records a flag in the guide
 * preferences. The test screen's image opens a dialog that holds a photo view.
 */
package com.welrobex.ezl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrobex.ezl.ui.GuideActivity;
import com.welrobex.ezl.ui.LoginActivity;
import com.welrobex.ezl.ui.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Screens that no code starts: the host starts them by intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void guideEntersOnLastPageAndRemembersIt() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_enter);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Index 2 is the third page, where the enter button is still gone. Index 3, the fourth
        // page, makes it visible.
        pager.setCurrentItem(2);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());

        TestSupport.click(guide, R.id.btn_enter);
        assertEquals(LoginActivity.class, TestSupport.nextActivity(guide).getClass());
        // getInt returns the default 0 when the key was never written, so this passes only if
        // entering stored 1 under "guide".
        assertEquals(1, guide.getSharedPreferences("guide", Context.MODE_PRIVATE).getInt("guide", 0));
    }

    @Test
    public void testScreenImageOpensZoomDialog() {
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.image).performClick();
        // getLatestDialog answers the dialog shown most recently in this test, here the one the
        // image click opened.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.photoView));
    }
}
