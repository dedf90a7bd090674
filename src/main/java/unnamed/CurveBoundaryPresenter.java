/*
 * Fetches one body part's girth history for a period, with that part's standard value, and passes
 * both to the curve view in a single callback.
 */
package unnamed;

import com.dornenex.healthu.db.manage.BoundaryService;

/**
 * Girth curve: reads one body part's history for a period and that part's standard value, and
 * hands both to the view.
 */
public class CurveBoundaryPresenter extends BasePresenter<BoundaryQueryCallback> {

    /**
     * periodType 0 all days, 1 the last 7 days, 2 the last month, 3 the last 12 months; styleType
     * indexes BoundaryService.getBoundaryProperties().
     */
    public void queryRecordWithPeriodAndStyleType(String uid, int periodType, int styleType) {
        // When no view is attached, neither query runs.
        BoundaryQueryCallback view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            // Both reads run on the calling thread, and the history and the standard value are for
            // the same styleType index.
            view.queryRecordWithPeriodAndStyleTypeSuccess(BoundaryService.queryBoundaryHistory(uid, periodType, styleType),
                    BoundaryService.queryStandardValue(uid, styleType));
        }
    }
}
