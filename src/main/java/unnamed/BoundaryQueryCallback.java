/*
 * Receives BoundaryService items for a period and style-type query, plus a unit value.
 */
package unnamed;

import com.dornenex.healthu.db.manage.BoundaryService;

import java.util.List;

public interface BoundaryQueryCallback {
    void queryRecordWithPeriodAndStyleTypeSuccess(List<BoundaryService.BoundaryItemVo> list, double unit);
}
