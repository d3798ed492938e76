/*
 * Wraps Glide for the app's image loading: a plain load into an ImageView, a load cropped to a
 * circle, and a load that hands the raw Bitmap to a callback. Every call starts an asynchronous
 * request bound to the given Context.
 */
package com.gz.gmjkhlw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

public class GlideImgManager {
    public static void loadImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        // Passes 0 as the placeholder, which Glide takes as no placeholder or error image.
        loadCircleImage(context, url, iv, 0);
    }

    public static void loadCircleImage(Context context, String url, final ImageView iv, int placeholder) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The decoded Bitmap is wrapped in a circular RoundedBitmapDrawable, so
                        // the view shows a round image instead of the square bitmap Glide would
                        // set.
                        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(iv.getResources(), resource);
                        d.setCircular(true);
                        iv.setImageDrawable(d);
                    }
                });
    }

    /**
     * Loads the picture at its own size and hands the bitmap to the listener.
     */
    public static void loadBit(Context context, String url, ImageView iv, final BitListener listener) {
        // A SimpleTarget gives Glide no view to measure, which is why the bitmap keeps its
        // original size.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Called only when the load succeeds; a failed load calls nothing.
                listener.onResourceReady(resource);
            }
        });
    }

    public interface BitListener {
        void onResourceReady(Bitmap resource);
    }
}
