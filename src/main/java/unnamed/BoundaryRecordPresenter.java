/*
 * Builds the girth record list and deletes rows from it. A query loads the user's rows, groups
 * them by local calendar day under a header showing the date and weekday, and hands the flat
 * header-and-row list to the view. A delete sets the flag to -1 on the chosen rows, saves them,
 * and tells the view.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.healthu.boundary.vo.BoundaryRecordBodyVo;
import com.dornenex.healthu.boundary.vo.BoundaryRecordHeaderVo;
import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Girth record list: the user's measured rows grouped by local day, and deletion of chosen rows.
 */
public class BoundaryRecordPresenter extends BasePresenter<BoundaryRecordView> {

    /**
     * One header per day, then that day's rows, in the query's newest-first order.
     */
    public void queryBoundaryRecordWithUid(String uid) {
        List<MultiItemEntity> items = new ArrayList<>();
        // A null result is treated as no records, so the view still gets an empty list.
        List<Boundary> records = BoundaryService.loadUserBoundaries(uid);
        if (records != null) {
            // The day key follows the device locale and time zone, so two rows fall under one
            // header only when they share a local date. The weekday name is part of the text, for
            // example "2024-03-05 Tuesday".
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
            // LinkedHashMap keeps days in the order of their first row. Newest-first rows
            // therefore give newest-first headers, and each day's rows keep their query order.
            Map<String, List<BoundaryRecordBodyVo>> days = new LinkedHashMap<>();
            for (Boundary boundary : records) {
                // The timestamp is epoch milliseconds held as a string; a value that is not a
                // number makes parseLong throw, and the whole query fails.
                String day = dayFormat.format(Long.parseLong(boundary.getTimeStamp()));
                List<BoundaryRecordBodyVo> dayRows = days.get(day);
                if (dayRows == null) {
                    dayRows = new ArrayList<>();
                    days.put(day, dayRows);
                }
                dayRows.add(new BoundaryRecordBodyVo(boundary));
            }
            for (Map.Entry<String, List<BoundaryRecordBodyVo>> entry : days.entrySet()) {
                items.add(new BoundaryRecordHeaderVo(entry.getKey()));
                items.addAll(entry.getValue());
            }
        }
        // The list is built even when no view is attached; it is only dropped at the end.
        BoundaryRecordView view = viewReference != null ? viewReference.get() : null;
        if (view != null) {
            view.queryBoundaryRecordWithUidSuccess(items);
        }
    }

    /**
     * Marks the rows deleted (FLAG -1): they leave the list at once, and the upload pass sends
     * their infoIds to the server and then drops them.
     */
    public void removeBoundaryRecords(List<BoundaryRecordBodyVo> records) {
        // Each BoundaryRecordBodyVo is a Boundary, so the flagged rows can be saved as they are.
        List<Boundary> flagged = new ArrayList<>();
        for (BoundaryRecordBodyVo record : records) {
            // The caller's objects are changed in place, so rows still held by the adapter also
            // carry FLAG -1.
            record.setFlag(-1);
            flagged.add(record);
        }
        BoundaryService.saveBoundaries(flagged);
        BoundaryRecordView view = viewReference != null ? viewReference.get() : null;
        if (view != null) {
            view.removeBoundaryRecordsSuccess();
        }
    }
}
