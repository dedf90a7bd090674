/*
 * Drives a body-measurement screen of up to eleven rows, each a view, a label and a value object
 * held in index-aligned lists. setItems supplies views and labels, loadBoundary fills every row
 * from stored data, and setItemValue replaces one row and records it in itemMap when its value is
 * positive. uploadBoundary saves the recorded rows as Boundary records grouped by minute and
 * reports the outcome to the attached view.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.dornenex.healthu.boundary.widget.BoundaryStyleItemView;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;
import com.dornenex.healthu.entity.BoundaryExtends;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.Property;

public class BoundaryPresenter extends BasePresenter<BoundaryView> {
    public List<BoundaryStyleItemView.ItemVo> itemVos;
    public List<BoundaryStyleItemView> itemViews;
    public List<String> names;
    public List<Double> values;
    /**
     * Rows holding a positive value, keyed by row index as a decimal string such as "3"; these are
     * what uploadBoundary saves.
     */
    public Map<String, BoundaryStyleItemView.ItemVo> itemMap;

    public BoundaryPresenter() {
        this.itemVos = new ArrayList<BoundaryStyleItemView.ItemVo>();
        this.itemViews = new ArrayList<BoundaryStyleItemView>();
        this.names = new ArrayList<String>();
        this.values = new ArrayList<Double>();
        this.itemMap = new HashMap<String, BoundaryStyleItemView.ItemVo>();
    }

    /**
     * 设置显示项
     */
    public void setItems(final List<BoundaryStyleItemView> views, final List<String> names) {
        this.itemViews.clear();
        this.itemViews.addAll(views);
        this.names.clear();
        this.names.addAll(names);
    }

    /**
     * 刷新单个数据
     *
     * @param index
     */
    public void refreshItem(final int index) {
        if (this.itemVos.isEmpty()) {
            return;
        }
        final int size = this.itemVos.size();
        if (index < 0 || index >= size) {
            return;
        }
        try {
            // Bounds are checked against itemVos only; a failed lookup in itemViews or a failing
            // bind is caught and printed instead of propagating.
            this.itemViews.get(index).bindItem(this.itemVos.get(index));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取最近一次体型数据
     */
    public void loadBoundary(final String s) {
        // Clearing itemMap drops values entered before the reload, so uploadBoundary saves nothing
        // until setItemValue records a row again.
        this.itemMap.clear();
        final Boundary loadLatestStandardBoundary = BoundaryService.loadLatestStandardBoundary(s);
        this.values.clear();
        this.values.addAll(this.toDoubleList(loadLatestStandardBoundary));
        final int size = this.itemViews.size();
        final BoundaryExtends loadBoundaryExtends = BoundaryService.loadBoundaryExtends(s);
        final ArrayList<Double> list = new ArrayList<Double>(size);
        list.add(loadBoundaryExtends.getNeck());
        list.add(loadBoundaryExtends.getShoulder());
        list.add(loadBoundaryExtends.getBust());
        list.add(loadBoundaryExtends.getArmLeft());
        list.add(loadBoundaryExtends.getArmRight());
        list.add(loadBoundaryExtends.getWaist());
        list.add(loadBoundaryExtends.getHipline());
        list.add(loadBoundaryExtends.getThighLeft());
        list.add(loadBoundaryExtends.getThighRight());
        list.add(loadBoundaryExtends.getShankLeft());
        list.add(loadBoundaryExtends.getShankRight());
        this.itemVos.clear();
        for (int i = 0; i < size; ++i) {
            final double value = list.get(i);
            final long currentTimeMillis = System.currentTimeMillis();
            final BoundaryStyleItemView.ItemVo itemVo = new BoundaryStyleItemView.ItemVo(this.names.get(i), i, value, currentTimeMillis);
            final BoundaryStyleItemView boundaryStyleItemView = this.itemViews.get(i);
            boundaryStyleItemView.bindItem(itemVo);
            boundaryStyleItemView.setComplete(false);
            this.itemVos.add(itemVo);
        }
    }

    /**
     * 按分钟分组保存已填写的体型数据，并通知结果
     */
    public void uploadBoundary(final String s) {
        final Property[] boundaryProperties = BoundaryService.getBoundaryProperties();
        final ArrayList<Boundary> list = new ArrayList<Boundary>();
        final Collection<BoundaryStyleItemView.ItemVo> values = this.itemMap.values();
        if (!values.isEmpty()) {
            final HashMap<String, List<BoundaryStyleItemView.ItemVo>> hashMap = new HashMap<String, List<BoundaryStyleItemView.ItemVo>>();
            // Timestamps are cut to the minute in the default locale and time zone, so rows set
            // within the same minute end up in one record.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            for (final BoundaryStyleItemView.ItemVo itemVo : values) {
                final String format = simpleDateFormat.format(itemVo.getSystemTimeMills());
                if (hashMap.containsKey(format)) {
                    hashMap.get(format).add(itemVo);
                } else {
                    final ArrayList<BoundaryStyleItemView.ItemVo> list2 = new ArrayList<BoundaryStyleItemView.ItemVo>();
                    list2.add(itemVo);
                    hashMap.put(format, list2);
                }
            }
            // For example rows 0 and 6 set at 10:05:12 and 10:05:40 share the 10:05 key and become
            // one Boundary with values for properties 0 and 6, while row 2 set at 10:06:01 becomes
            // a second Boundary; each gets a fresh random infoId.
            for (final Map.Entry<String, List<BoundaryStyleItemView.ItemVo>> entry : hashMap.entrySet()) {
                final List<BoundaryStyleItemView.ItemVo> list3 = entry.getValue();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", s);
                jsonObject.put("type", 1);
                jsonObject.put("flag", 0);
                jsonObject.put("infoId", UUID.randomUUID());
                for (final BoundaryStyleItemView.ItemVo itemVo2 : list3) {
                    jsonObject.put(boundaryProperties[itemVo2.getIndex()].name, itemVo2.getValue());
                    // timeStamp is rewritten on every pass, so the record keeps the time of the
                    // last item in the group.
                    jsonObject.put("timeStamp", String.valueOf(itemVo2.getSystemTimeMills()));
                }
                list.add(jsonObject.toJavaObject(Boundary.class));
            }
        }
        // The save runs even for an empty list; an empty list is reported as a failure, otherwise
        // the success callback receives the number of filled rows, not the number of records.
        BoundaryService.saveBoundaries((List) list);
        final BoundaryView boundaryView = this.viewReference.get();
        if (boundaryView != null) {
            if (list.isEmpty()) {
                boundaryView.uploadAndSyncBoundaryDataFailure();
            } else {
                boundaryView.uploadAndSyncBoundaryDataSuccess(values.size());
            }
        }
    }

    public void setItemValue(final int n, final double n2, final long n3) {
        if (this.itemVos.isEmpty()) {
            return;
        }
        final int size = this.itemVos.size();
        if (n < 0 || n >= size) {
            return;
        }
        // The new value object carries timestamp n3, which decides the minute group the row falls
        // into on upload.
        final BoundaryStyleItemView.ItemVo itemVo = new BoundaryStyleItemView.ItemVo(this.names.get(n), n, n2, n3);
        this.itemVos.set(n, itemVo);
        this.refreshItem(n);
        // A value of zero or below counts as cleared: the row shows incomplete and is left out of
        // the upload.
        if (n2 > 0.0) {
            this.itemViews.get(n).setComplete(true);
            this.itemMap.put(String.valueOf(n), itemVo);
        } else {
            this.itemViews.get(n).setComplete(false);
            this.itemMap.remove(String.valueOf(n));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Only the three list fields are emptied; itemMap and values keep their contents.
        if (this.itemViews != null) {
            this.itemViews.clear();
        }
        if (this.names != null) {
            this.names.clear();
        }
        if (this.itemVos != null) {
            this.itemVos.clear();
        }
    }

    /**
     * The order is neck, shoulder, bust, left and right arm, waist, hipline, left and right thigh,
     * left and right shank, and must match the list built in loadBoundary.
     */
    public final List<Double> toDoubleList(final Boundary boundary) {
        final LinkedList<Double> list = new LinkedList<Double>();
        list.add(boundary.getNeck());
        list.add(boundary.getShoulder());
        list.add(boundary.getBust());
        list.add(boundary.getArmLeft());
        list.add(boundary.getArmRight());
        list.add(boundary.getWaist());
        list.add(boundary.getHipline());
        list.add(boundary.getThighLeft());
        list.add(boundary.getThighRight());
        list.add(boundary.getShankLeft());
        list.add(boundary.getShankRight());
        return list;
    }

    public double getValue(final int n) {
        try {
            if (!this.values.isEmpty()) {
                // An index outside the list, or a null entry that fails to unbox, is caught and
                // falls through to 0.0, as does an empty list.
                return this.values.get(n);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0.0;
    }
}
