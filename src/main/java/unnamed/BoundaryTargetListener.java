/*
 * Callback for a boundary target query: it reports a value with its style index, and reports
 * success.
 */
package unnamed;

public interface BoundaryTargetListener {
    void queryUserBoundaryTargetWithStyleIndex(Double value, int styleIndex);
    void queryUserBoundaryTargetSuccess();
}
