/*
 * Loads an image from a URL into an ImageView with Glide in plain, cropped, rounded-corner and
 * circular forms, tying each request to the view's context. loadImgByUrl, loadImg and loadRound
 * catch and print any exception thrown while building the request; loadCornersImage has no such
 * catch.
 */
package com.lanrotro.indexmodule.core.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanrotro.basicmodule.utils.image.GlideRoundTransform;

public class ImageUtils {

    public static void loadImgByUrl(ImageView imageView, String url) {
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .centerCrop()
                    .fitCenter()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImg(ImageView imageView, String url) {
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCornersImage(ImageView imageView, String url, int corner) {
        // AUTOMATIC lets Glide decide whether to keep source data, transformed data or both on
        // disk, based on where the URL points.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The corner value goes to GlideRoundTransform unchanged. thumbnail(0.3f) below first
        // shows the same image at 30% of its size while the full one loads.
        options = options.transform(new GlideRoundTransform(corner));

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .thumbnail(0.3f)
                .into(imageView);
    }

    public static void loadRound(ImageView imageView, String url) {
        try {
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new CircleCrop());
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
