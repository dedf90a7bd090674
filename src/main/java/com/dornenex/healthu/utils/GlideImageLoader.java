/*
 * Plugs Glide into the image picker library as its ImageLoader, and the picker calls displayImage
 * for each cell it shows.
 */
package com.dornenex.healthu.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Draws the image picker's pictures with Glide, cropped to the requested cell size.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override decodes the image at the cell's size rather than at the file's full resolution.
        Glide.with(activity).load(path).override(width, height).centerCrop().into(imageView);
    }
}
