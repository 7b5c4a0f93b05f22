/*
 * Adds each screen to the shared ActivityStack once the framework has created it, and hands it
 * back to that stack in onDestroy before the framework's own teardown runs.
 */
package com.welrobex.ezl.base;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.welrobex.ezl.utils.ActivityStack;

/**
 * Lifecycle-aware base of every screen; it keeps the app's screen stack.
 */
public class BaseLinkActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
