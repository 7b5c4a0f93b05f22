/*
 * Shows an image that, when tapped, opens a full-screen dialog with a zoomable PhotoView of the
 * same drawable. The listener is attached before the dialog is built, but taps are only handled
 * after onCreate returns, so zoomDialog is set by then. The drawable is handed to the PhotoView
 * once, in onCreate.
 */
package com.welrobex.ezl.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.utils.DebouncedClickListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TestActivity extends AppCompatActivity {

    Dialog zoomDialog;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                zoomDialog.show();
            }
        });

        zoomDialog = new Dialog(this, R.style.ScsDialog);
        zoomDialog.setCancelable(true);
        zoomDialog.setContentView(R.layout.dialog_image_zoom);

        // The window size can only be changed through its attributes after the content view is
        // set. Setting both dimensions to MATCH_PARENT makes the dialog fill the screen.
        WindowManager.LayoutParams params = zoomDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        zoomDialog.getWindow().setAttributes(params);

        PhotoView photoView = zoomDialog.findViewById(R.id.photoView);
        PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);

        photoView.setImageDrawable(imageView.getDrawable());
        // Called after the drawable is set so the attacher works out its scaling for the new
        // image.
        attacher.update();
    }
}
