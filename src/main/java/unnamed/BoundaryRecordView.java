/*
 * Receives the girth record list and the end of a delete.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * View of the girth record list.
 */
public interface BoundaryRecordView {
    /**
     * Day headers, each followed by that day's records, newest first; empty when there are none.
     */
    void queryBoundaryRecordWithUidSuccess(List<MultiItemEntity> result);

    /**
     * Called after the flagged rows are saved; the view reloads or redraws its list itself.
     */
    void removeBoundaryRecordsSuccess();
}
