/*
 * Backs a list of image folders for the ImagePicker library. Each row shows the folder name, its
 * image count and a cover thumbnail loaded through the picker's image loader. A check mark appears
 * on the one selected row. The adapter holds the folder list and the selected index, and both
 * setters call notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class FolderAdapter extends BaseAdapter {
    public Activity activity;
    public int selectedPosition = 0;

    public List<ImageFolder> folders;
    public LayoutInflater inflater;
    public ImagePicker imagePicker;
    public int itemSize;

    public FolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        // A null or empty input gets a fresh ArrayList so the adapter never holds null. A
        // non-empty list is kept by reference, not copied.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList<>();
        }

        imagePicker = ImagePicker.getInstance();
        itemSize = Utils.getImageItemWidth(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置数据集
     */
    public void setFolders(List<ImageFolder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            // Clearing in place also empties a list the caller passed in earlier, because that
            // list is held by reference.
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their ViewHolder as a tag, set in its constructor, so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageFolder folder = getItem(position);
        holder.folderName.setText(folder.name);
        holder.imageCount.setText(activity.getString(R.string.ip_folder_image_count, folder.images.size()));
        // The thumbnail is requested as an itemSize square, the image item width computed once in
        // the constructor.
        imagePicker.getImageLoader().displayImage(activity, folder.cover.thumbnailUri, holder.cover, itemSize, itemSize);

        // Both branches set visibility because a recycled row may still show the previous row's
        // check mark.
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        // Skipping an unchanged index avoids a needless redraw.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取当前选择的index
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }


    public class ViewHolder {
        public ImageView cover;
        public TextView folderName;
        public TextView imageCount;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_cover);
            folderName = view.findViewById(R.id.tv_folder_name);
            imageCount = view.findViewById(R.id.tv_image_count);
            checkIcon = view.findViewById(R.id.iv_folder_check);
            view.setTag(this);
        }
    }
}
