/*
 * A frame that inflates a layout with one ImageView and shows in it a photo decoded from a file
 * path. setPhoto decodes the whole file at full size, so the bitmap's memory grows with the
 * image's pixel count. getImage exposes the view for any further changes.
 */
package com.welrobex.ezl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.welrobex.ezl.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TakePhotoBox extends FrameLayout {
    ImageView imageView;

    public TakePhotoBox(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TakePhotoBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TakePhotoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // inflate with a root attaches by default, so the ImageView is found among this frame's
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_take_photo_box, this);

        imageView = findViewById(R.id.imageView);
    }

    public ImageView getImage() {
        return imageView;
    }

    /**
     * If the file is missing, the error is printed and the view keeps its previous image; if
     * decoding fails, decodeStream returns null and the image is cleared.
     */
    public void setPhoto(String photoPath) {
        File imgFile = new File(photoPath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imgFile);
            Bitmap bm = BitmapFactory.decodeStream(fis);
            imageView.setImageBitmap(bm);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not decoding worked.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
