// Stand-in for ImagePicker's com.lzy.imagepicker.loader.ImageLoader: how the picker draws an image file into a view
// (the app supplies a Glide-based one).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
