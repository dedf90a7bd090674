// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity (no registry serves the library): lists the
// device's images (MediaStore, else the image files under the DCIM and Pictures folders) in a grid, led by a camera
// tile when the picker shows the camera; the extra "TAKE" opens the camera at once. A tap picks an image (single
// mode) or toggles it (multi mode, up to the select limit, confirmed with "Done"); the choice comes back with
// ImagePicker.RESULT_CODE_ITEMS under ImagePicker.EXTRA_RESULT_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_CODE_TAKE = 1001;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private TextView doneButton;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new TextView(this);
        doneButton.setGravity(Gravity.END);
        doneButton.setPadding(24, 24, 24, 24);
        doneButton.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(v -> returnResult(selected));
        root.addView(doneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(Utils.COLUMNS);
        adapter = new GridAdapter(Utils.getImageItemWidth(this));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The images load on the main thread before the grid first draws, whereas ImagePicker's
        // activity loads them through a background loader.
        images.addAll(findImages());
        updateDoneButton();
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        }
    }

    private List<ImageItem> findImages() {
        List<ImageItem> found = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        // No storage permission is asked for here, unlike ImagePicker's own activity; when the
        // media store refuses, the scan of the DCIM and Pictures folders below takes over.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    found.add(new ImageItem(path));
                }
            }
        } catch (SecurityException e) {
            Log.w("ImageGridActivity", "media store not readable", e);
        }
        if (found.isEmpty()) {
            List<File> files = new ArrayList<>();
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                found.add(new ImageItem(file.getAbsolutePath()));
            }
        }
        return found;
    }

    private static void scan(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                scan(child, out);
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(child);
            }
        }
    }

    private void onCellClick(int position) {
        if (picker.isShowCamera() && position == 0) {
            takePicture();
            return;
        }
        ImageItem item = images.get(picker.isShowCamera() ? position - 1 : position);
        if (!picker.isMultiMode()) {
            returnResult(Collections.singletonList(item));
        } else if (selected.remove(item)) {
            updateDoneButton();
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(item);
            updateDoneButton();
        } else {
            Toast.makeText(this, "At most " + picker.getSelectLimit() + " images", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateDoneButton() {
        doneButton.setText("Done (" + selected.size() + "/" + picker.getSelectLimit() + ")");
        adapter.notifyDataSetChanged();
    }

    private void takePicture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        // No EXTRA_OUTPUT is passed, so the camera app returns only a small thumbnail bitmap under
        // "data", and that thumbnail is what gets saved; ImagePicker gives the camera an output
        // file and keeps the full photo.
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo != null) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                returnResult(Collections.singletonList(new ImageItem(file.getAbsolutePath())));
                return;
            } catch (IOException e) {
                Log.e("ImageGridActivity", "photo not saved", e);
            }
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
        }
    }

    private void returnResult(List<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(items));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        private final int size;

        GridAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return images.size() + (picker.isShowCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
            if (picker.isShowCamera() && position == 0) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setGravity(Gravity.CENTER);
                camera.setText("Camera");
                camera.setLayoutParams(params);
                return camera;
            }
            ImageItem item = images.get(picker.isShowCamera() ? position - 1 : position);
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAlpha(selected.contains(item) ? 0.5f : 1f);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, image, size, size);
            }
            return image;
        }
    }
}
