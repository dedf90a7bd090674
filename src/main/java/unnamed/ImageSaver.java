/*
 * Renders screenshots of list content and saves bitmaps to the shared image store. The capture
 * methods bind every adapter item into a new view holder instead of using the on-screen views.
 * Each item is measured, laid out and has its drawing cache copied into an LruCache keyed by item
 * index. The cached bitmaps are then stacked vertically on a light grey canvas under a title or
 * header. saveBitmap2 writes a finished bitmap as a JPEG through MediaStore.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.boundary.widget.HScrollView;
import com.dornenex.istep.R;

import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * 图片截图保存
 * */
public class ImageSaver {
    /**
     * 保存图片
     */
    public static String saveBitmap2(Context context, Bitmap bitmap,
                                     String bitName) {
        // Any exception from inserting, writing or broadcasting is printed and logged, and the
        // method returns null.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME,bitName);
            values.put(MediaStore.Images.Media.DESCRIPTION, bitName);
            values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
            ContentResolver cr = context.getContentResolver();
            // A new image row is inserted first; the returned content URI is where the JPEG bytes
            // are then streamed.
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            OutputStream outputStream = cr.openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            // The scan broadcast asks the media scanner to index the new image so gallery apps
            // list it.
            context.sendBroadcast(mediaScanIntent);

            // Returns only the path part of the content URI, not a filesystem path.
            return uri.getPath();
        }catch(FileNotFoundException e) {
            e.printStackTrace();
            Logger.log("###saveBitmap(): FileNotFoundException e=" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("###saveBitmap(): Exception e=" + e.toString());
        }
        return null;
    }

    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        // Stays null when the view has no adapter or when bitmap creation fails.
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int count = adapter.getItemCount();
            Paint paint = new Paint();
            // 10 dp of padding above and below, and a 15 dp margin on each side; at density 3
            // these are 30 and 45 pixels.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, recyclerView.getContext().getResources().getDisplayMetrics());
            int defMarginLR = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, recyclerView.getContext().getResources().getDisplayMetrics());
            // 对图片进行缓存
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // LruCache counts entries by default, not bytes, so this cap is a number of bitmaps: a
            // 256 MB heap gives 262144 KB and a cap of 32768 entries.
            int cacheSize = maxMemory / 8;//占用全部内存的1/8
            LruCache<String, Bitmap> LruCache = new LruCache<>(cacheSize);
            int selfWidth = 0;
            int selfHeight = 0;
            for (int i = 0; i < count; i++) {
                // Each item gets a newly created and bound holder, so items scrolled off screen
                // are captured too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // The final width is the widest item measured.
                selfWidth = Math.max(selfWidth, measureAndCacheItem(recyclerView, LruCache, i, holder));

                // The height adds each item's height as measured after measureAndCacheItem fixes
                // that item's width.
                selfHeight += holder.itemView.getMeasuredHeight();
            }
            Paint titleContentPaint = new Paint();
            titleContentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, recyclerView.getContext().getResources().getDisplayMetrics()));
            titleContentPaint.setColor(recyclerView.getContext().getResources().getColor(R.color.col_454545));

            Rect rectTitle = new Rect();
            String title = recyclerView.getContext().getString(R.string.Data_comparison);//数据对比
            titleContentPaint.getTextBounds(title, 0, title.length(), rectTitle);

            // Worked example at density 3: items 900 px wide and 1200 px tall with a 50 px title
            // give 900 + 2*45 = 990 by 1200 + 50 + 2*30 = 1310.
            selfWidth = selfWidth + defMarginLR * 2;
            selfHeight = selfHeight + rectTitle.height();

            try {
                bitmap = Bitmap.createBitmap(selfWidth, selfHeight + padding * 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.parseColor("#F7F7F7"));
                int topPadding = padding;
                int leftPadding = defMarginLR;

                //绘制标题
                canvas.drawText(title, leftPadding, topPadding + rectTitle.height(),titleContentPaint);
                // Items start directly below the title; the title baseline sits one text height
                // below the top padding.
                topPadding = topPadding + rectTitle.height();

                //绘制空间
                for (int i = 0; i < count; i++) {
                    Bitmap b = LruCache.get(String.valueOf(i));
                    canvas.drawBitmap(b, leftPadding, topPadding, paint);
                    topPadding += b.getHeight();
                    //释放内存
                    b.recycle();
                }
            } catch (Exception e) {
                // Any exception while drawing is printed and the partly drawn bitmap is returned,
                // or null if creation itself failed.
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 功能：
     *
     * @param recyclerView,cache,i,holder
     * @return 最宽的宽度
     */
    public static int measureAndCacheItem(RecyclerView recyclerView, LruCache<String, Bitmap> cache, int i, RecyclerView.ViewHolder holder) {
        int itemRealWidth = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemType = adapter.getItemViewType(i);
            // Item type 1 is measured by its header layout alone; other types use header plus
            // scroll content plus 20 dp. A spec of 0 means unspecified, so each view reports its
            // natural size.
            if (itemType == 1) {
                LinearLayout llHead = holder.itemView.findViewById(R.id.record_item_header_layout);
                llHead.measure(0, 0);
                itemRealWidth = llHead.getMeasuredWidth();
            } else {
                View idHeader = holder.itemView.findViewById(R.id.weight_compare_item_header);
                idHeader.measure(0, 0);

                HScrollView itemScrollView = holder.itemView.findViewById(R.id.weight_compare_item_scroll);

                LinearLayout idContent = itemScrollView.findViewById(R.id.weight_compare_item_id_scroll_item);
                idContent.measure(0, 0);

                // Example at density 3: a 150 px header and 600 px of content give 150 + 600 + 60
                // = 810 px.
                itemRealWidth = idHeader.getMeasuredWidth() + idContent.getMeasuredWidth() + DensityUtils.dpToPx(recyclerView.getContext(), 20);
            }

        }

        //强制规范宽高
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(itemRealWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //获取width,height
        holder.itemView.layout(0, 0, itemRealWidth, holder.itemView.getMeasuredHeight());

        // Before the drawing cache is built, the item is forced to exactly the computed width with
        // unrestricted height and laid out at the origin, so the cached bitmap matches that size.
        holder.itemView.setDrawingCacheEnabled(true);
        holder.itemView.buildDrawingCache();
        Bitmap drawingCache = holder.itemView.getDrawingCache();

        if (drawingCache != null) {
            // A null drawing cache leaves no entry for index i, while the returned width still
            // counts.
            cache.put(String.valueOf(i), drawingCache);
        }

        return itemRealWidth;
    }

    public static Bitmap captureLinearLayout(RecyclerView recyclerView, LinearLayout linearLayout) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // Same stacking as captureRecyclerView, but items take the RecyclerView's width, and
            // the given header layout is drawn above them instead of a title.
            int count = adapter.getItemCount();
            Paint paint = new Paint();
            int padding = DensityUtils.dpToPx(linearLayout.getContext(), 10);

            // 对图片进行缓存
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;//占用全部内存的1/8
            LruCache<String, Bitmap> lld = new LruCache<>(cacheSize);

            // The header must already be measured. Its height plus 20 dp starts the total: a 300
            // px header, 60 px at density 3, and items of 400 and 500 px give 1260 px.
            int selfHeight = linearLayout.getMeasuredHeight() + DensityUtils.dpToPx(linearLayout.getContext(), 20);
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                //强制规范宽高
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                //获取width,height
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true); // 打开界面缓存
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    lld.put(String.valueOf(i), drawingCache);
                }
                selfHeight += holder.itemView.getMeasuredHeight();
            }

            linearLayout.setDrawingCacheEnabled(true); // 打开界面缓存
            try {
                linearLayout.buildDrawingCache();

                bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), selfHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.parseColor("#F7F7F7"));

                LruCache<String, Bitmap> llbt = new LruCache<>(cacheSize);

                //缓存头部视图
                Bitmap drawingLLCache = linearLayout.getDrawingCache();
                if (drawingLLCache != null) {
                    llbt.put("ll_default", drawingLLCache);
                    Bitmap tmpBitmap = llbt.get("ll_default");
                    // The header is drawn 10 dp from the left and 10 dp from the top, and items
                    // follow directly below it at the left edge.
                    canvas.drawBitmap(tmpBitmap, DensityUtils.dpToPx(linearLayout.getContext(), 10), padding, paint);

                    // Without a header cache, padding stays at 10 dp and the items start there.
                    padding += tmpBitmap.getHeight();
                    linearLayout.destroyDrawingCache();
                }

                //绘制空间
                for (int i = 0; i < count; i++) {
                    Bitmap b = lld.get(String.valueOf(i));

                    canvas.drawBitmap(b, 0f, padding, paint);
                    padding += b.getHeight();
                    //释放内存
                    b.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
