/*
 * Shows a local PDF whose path arrives in the DATA extra, under a translucent status bar. Tapping
 * the container or pressing back closes the screen with a fade and recycles the PDF view.
 */
package com.welrobex.ezl.ui;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.utils.StringUtils;

import java.io.File;

public class PDFViewerActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.container)
    View container;

    private String pdfPath;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void loadData() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        intent = getIntent();

        // Without the extra, pdfPath stays null, so the error branch shows a toast and closes the
        // screen.
        if (intent.hasExtra("DATA")) {
            pdfPath = intent.getStringExtra("DATA");
        }

        if (!StringUtils.isEmpty(pdfPath)) {
            File file = new File(pdfPath);

            pdfView.fromFile(file)
                    .defaultPage(1)
                    .load();

        } else {
            showToast("PDF预览错误");
            onBackPressed();
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // onBackPressed can run from the error branch, the container tap or the back key, so the
        // view is recycled only if that has not happened already.
        if (!pdfView.isRecycled()) {
            pdfView.recycle();
        }

        // The fade animations apply to the close started by super.onBackPressed.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
