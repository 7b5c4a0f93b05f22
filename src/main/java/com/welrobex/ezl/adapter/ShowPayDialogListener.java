/*
 * Handles a debounced tap on a row's pay button. It closes any open swipe rows, shows the
 * activity's progress dialog and requests the pay options for that works id. The request runs on
 * an IO thread, and its reply goes on the main thread to ShowPayDialogCallback, which dismisses
 * the progress dialog and fills the shared pay dialog.
 */
package com.welrobex.ezl.adapter;

import android.view.View;

import com.welrobex.ezl.http.RemoteApi;
import com.welrobex.ezl.http.Request;
import com.welrobex.ezl.model.works.ItemList;
import com.welrobex.ezl.utils.DebouncedClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ShowPayDialogListener extends DebouncedClickListener {

    /**
     * The row this button belongs to; its works id is sent and later copied into the adapter by
     * the callback.
     */
    final ItemList.WorkItem item;
    final MyWorksAdapter adapter;

    ShowPayDialogListener(MyWorksAdapter adapter, ItemList.WorkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // Closing open swipe rows first keeps a half-open row from staying visible behind the
        // dialog.
        adapter.mItemManger.closeAllItems();
        Request request = new Request();
        request.put("works_id", item.worksId);
        adapter.activity.showProgressDialog();
        RemoteApi.getWorksPay(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowPayDialogCallback(this));
    }

}
