// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem: one picked image. thumbnailUri holds the location
// the callers load and upload, the image file's path (a Uri string without a scheme).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String thumbnailUri;

    public ImageItem(String path) {
        this.path = path;
        this.thumbnailUri = path;
    }
}
