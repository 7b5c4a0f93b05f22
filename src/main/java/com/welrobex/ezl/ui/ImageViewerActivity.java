/*
 * Shows a full-screen image gallery. The caller passes the image sources as a DATA string list
 * and, optionally, a start index as curr. Each page is a zoomable PhotoView loaded through Glide,
 * with one shared progress bar shown while loading. Tapping the photo, or outside it, leaves with
 * a fade transition. With no images it shows an error toast and backs out at once.
 */
package com.welrobex.ezl.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;
import com.welrobex.ezl.widget.HackyViewPager;
import com.welrobex.ezl.widget.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.pager)
    HackyViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ArrayList<String> images;
    /**
     * Start page; it stays 0 when no curr extra is sent.
     */
    private int currentIndex = 0;
    private Intent intent;

    @Override
    public void loadData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        intent = getIntent();
        if (intent.hasExtra("DATA")) {
            images = intent.getStringArrayListExtra("DATA");
        }
        if (intent.hasExtra("curr")) {
            currentIndex = intent.getIntExtra("curr", 0);
        }

        // A missing DATA extra (images stays null) and an empty list both take this branch, so the
        // adapter is only built when there is at least one image.
        if (images == null || images.size() <= 0) {
            showToast("图片预览错误");
            this.onBackPressed();
        } else {
            pager.setAdapter(new ImagePagerAdapter());
            // Passing false jumps to the start page without a scroll animation.
            pager.setCurrentItem(currentIndex, false);
            indicator.setViewPager(pager);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Applies the fade animations to this exit; it runs after super.onBackPressed, which
        // begins finishing the activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    onBackPressed();
                }

                public void onOutsidePhotoTap() {
                    onBackPressed();
                }
            });
            // One progress bar serves every page: each new page shows it, and whichever load then
            // succeeds or fails hides it.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(container.getContext())
                    .load(images.get(position))
                    .into(new GlideDrawableImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            progressBar.setVisibility(View.GONE);

                            // Refreshes the attacher's zoom state for the drawable Glide just set,
                            // so scaling fits the loaded image.
                            attacher.update();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            // The page is added at full size and returned as its own key, so isViewFromObject
            // matches by identity and destroyItem removes that same view.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
