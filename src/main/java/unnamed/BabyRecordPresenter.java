/*
 * Loads a user's non-deleted body-fat records from DbManager and groups them by formatted calendar
 * day. It hands the view one flat list in which each day's header item comes before that day's
 * data items. Deletion is soft and goes through DbManager. At the end of each query the view is
 * taken from the base presenter's viewReference.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.dornenex.healthu.baby.record.vo.BabyRecordDataVo;
import com.dornenex.healthu.baby.record.vo.BabyRecordHeaderVo;
import com.dornenex.healthu.entity.BodyFat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BabyRecordPresenter extends BasePresenter<BabyRecordView> {

    public void deleteRecord(String id) {
        DbManager.softDeleteBodyFat(id);
    }

    /**
     * The list is raw so header and data objects can share it. With null or no records, the view
     * still receives an empty list.
     */
    public void queryBabyRecords(String uid) {
        List arrayList = new ArrayList<>();
        List<BodyFat> records = DbManager.queryNonDeletedBodyFatByUid(uid);
        if (records != null && !records.isEmpty()) {
            // LinkedHashMap keeps the day groups in the order they first appear in the query
            // result, so header order follows record order.
            Map<String, List<BabyRecordDataVo>> mapBabyRecord = new LinkedHashMap<>();
            BabyRecordDataVo babyRecordDataVo;
            for (BodyFat bodyFat : records) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
                // Records whose timestamps fall on the same local day share one key, because the
                // pattern holds only the date and weekday name. Locale.getDefault sets the weekday
                // language.
                String time = simpleDateFormat.format(Long.valueOf(bodyFat.getTimeStamp()));
                if (mapBabyRecord.containsKey(time)) {
                    babyRecordDataVo = toDataVo(bodyFat);
                    mapBabyRecord.get(time).add(babyRecordDataVo);

                } else {
                    List<BabyRecordDataVo> list = new LinkedList<>();
                    babyRecordDataVo = toDataVo(bodyFat);
                    list.add(babyRecordDataVo);
                    mapBabyRecord.put(time, list);
                }
            }
            // Each group adds its header first, then its items. For example, two days with 3 and 1
            // records give 6 entries.
            for (Map.Entry<String, List<BabyRecordDataVo>> entry : mapBabyRecord.entrySet()) {
                String time = entry.getKey();
                List<BabyRecordDataVo> value = entry.getValue();
                BabyRecordHeaderVo babyRecordHeaderVo = new BabyRecordHeaderVo();
                babyRecordHeaderVo.setTimeStamp(time);
                arrayList.add(babyRecordHeaderVo);
                arrayList.addAll(value);
            }
        }
        viewReference.get().queryBabyRecordWithUid(arrayList);
    }

    /**
     * Copies only the id, timestamp, weight in kg and BMI into the view object.
     */
    public final BabyRecordDataVo toDataVo(BodyFat bodyFat) {
        return new BabyRecordDataVo(bodyFat.getInfoId(), bodyFat.getTimeStamp(),
                bodyFat.getWeightKg(), bodyFat.getBmi());
    }
}
