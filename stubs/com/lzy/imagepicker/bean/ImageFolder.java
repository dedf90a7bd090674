// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageFolder: a folder of images with its cover image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;
    public ImageItem cover;
    public ArrayList<ImageItem> images = new ArrayList<>();
}
