/*
 * Shared singleton wrapping Glide. One method loads an image straight into a view; the other first
 * rounds its corners. Both use the same resource for the placeholder and the error image.
 */
package com.belvalor.sports.service.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片; placeholder 为 0 时不设占位图
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, Object source, ImageView view, int placeholder) {
        Glide.with(context).load(source).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    /**
     * @param radius 圆角, dp
     */
    public void loadImage(Context context, Object source, int radius, ImageView view, int placeholder) {
        // Converts dp to pixels by screen density and truncates the result; 3 dp at density 2.75
        // gives 8 px.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(source).apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(Math.max(px, 1)))).into(view);
    }
}
