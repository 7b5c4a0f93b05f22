/*
 * Static Glide helpers that load image URLs into ImageViews, four of them exposed as data-binding
 * adapters for the android:showImg, showImgBg, showMovieImg and displayCircle attributes. Each
 * call starts a Glide request tied to the view's Context, with a cross-fade and placeholder and
 * error drawables. Some requests add a transformation: center-crop plus rounded corners,
 * center-crop plus circle crop, a fixed-size override, or a blur. getDefaultImage maps a small
 * integer to a fallback drawable.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.welrobex.ezl.R;

public class ImageLoadUtils {
    private static ImageLoadUtils instance;

    private ImageLoadUtils() {
    }

    public static ImageLoadUtils getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtils();
        }
        return instance;
    }


    /**
     * CenterCrop runs before RoundedCornersTransformation, so the corners are rounded on the
     * cropped bitmap that is shown. The one-argument constructor uses a 4 dp radius.
     */
    public static void loadImage(ImageView imgView, String imgUrl) {
        com.bumptech.glide.Glide.with(imgView.getContext())
                .load(imgUrl)
                .crossFade(500)
                .placeholder(R.color.color_8)//加载成功之前占位图
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(imgView.getContext()),
                        new RoundedCornersTransformation(imgView.getContext())})
                .into(imgView);
    }

    /**
     * Shows the book drawable while loading and the movie drawable on error, through
     * getDefaultImage(2) and getDefaultImage(0).
     */
    @BindingAdapter(value = {"android:showImg"})
    public static void showImg(final ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url)
                .crossFade(500)
                .placeholder(getDefaultImage(2))
                .error(getDefaultImage(0))
                .into(imageView);
    }

    @BindingAdapter(value = {"android:showImgBg"})
    public static void showImgBg(final ImageView imageView, String url) {
        loadBlurImage(imageView.getContext(), url, imageView);
    }

    @BindingAdapter(value = {"android:showMovieImg"})
    public static void showMovieImg(final ImageView imageView, String url) {
        // Resized to the movie_detail_width and movie_detail_height dimension resources before
        // display, with a plain color as placeholder.
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(url)
                .crossFade(500)
                .override((int) JsonAssetReader.getDimension(R.dimen.movie_detail_width),
                        (int) JsonAssetReader.getDimension(R.dimen.movie_detail_height))
                .placeholder(R.color.color_0)
                .error(getDefaultImage(0))
                .into(imageView);
    }

    /**
     * Like the binding adapters, but with a slower 1500 ms cross-fade and a separate load_err
     * drawable on failure. The url comes first here.
     */
    public static void loadImageWithError(String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url)
                .placeholder(R.color.color_0)
                .error(R.drawable.load_err)
                .crossFade(1500)
                .into(imageView);
    }

    /**
     * The blur takes its buffers from Glide's shared BitmapPool. One stackblur_default drawable
     * serves as both placeholder and error image.
     */
    private static void loadBlurImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(url)
                .error(R.drawable.stackblur_default)
                .placeholder(R.drawable.stackblur_default)
                .crossFade(500)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, com.bumptech.glide.Glide.get(context).getBitmapPool(), 23)})
                .into(imageView);
    }

    @BindingAdapter(value = {"android:displayCircle"})
    public static void displayCircle(final ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url)
                .crossFade(500)
                .placeholder(R.color.color_8)
                .error(R.drawable.ic_avatar_default)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(imageView.getContext()),
                        new CircleCrop(imageView.getContext())})
                .into(imageView);
    }

    /**
     * Types 0 and 2 give the movie and book images; 1 and every other value give the meizi image.
     */
    private static int getDefaultImage(int defaultType) {
        switch (defaultType) {
            case 0:
                return R.drawable.img_default_movie;
            case 1:
                return R.drawable.img_default_meizi;
            case 2:
                return R.drawable.img_default_book;
            default:
                return R.drawable.img_default_meizi;
        }
    }
}
