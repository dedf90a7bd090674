/*
 * Receives the built record list. Its MultiItemEntity entries let one adapter show headers and
 * rows with different layouts.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * What the baby record list shows for its presenter: date headers, each followed by that day's rows.
 */
public interface BabyRecordView {

    void queryBabyRecordWithUid(List<MultiItemEntity> babyPrimRecords);
}
