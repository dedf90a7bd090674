/*
 * Holds and edits the user's girth targets. A query loads the latest standard row and copies its
 * eleven girths into values. Style queries and edits then read and change one slot, and a save
 * writes all eleven back as a new Boundary built on the held row's id, with a fresh timestamp.
 * Edits reach the database only through saveUserBoundaryTarget.
 */
package unnamed;

import android.text.TextUtils;

import com.dornenex.healthu.db.manage.BoundaryService;
import com.dornenex.healthu.entity.Boundary;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Girth targets: the user's TYPE 0 row (or its defaults) held as eleven centimetre values in the
 * order of BoundaryService.getBoundaryProperties(), edited one style at a time and saved as one
 * row.
 */
public class BoundaryTargetPresenter extends BasePresenter<BoundaryTargetListener> {
    /**
     * The row last loaded, or replaced on save; null until a query finds one.
     */
    public Boundary target;
    /**
     * Holds centimetres, index by index in the property order; it stays empty when no row was
     * found.
     */
    public List<Double> values = new ArrayList<>();

    public void queryUserBoundaryTarget(String uid) {
        target = BoundaryService.loadLatestStandardBoundary(uid);
        // Cleared first so that a second query replaces the values instead of adding eleven more.
        values.clear();
        // With no row, values stays empty, so style queries report nothing, updates are ignored
        // and a save returns without writing.
        if (target != null) {
            values.add(target.getNeck());
            values.add(target.getShoulder());
            values.add(target.getBust());
            values.add(target.getArmLeft());
            values.add(target.getArmRight());
            values.add(target.getWaist());
            values.add(target.getHipline());
            values.add(target.getThighLeft());
            values.add(target.getThighRight());
            values.add(target.getShankLeft());
            values.add(target.getShankRight());
        }
        BoundaryTargetListener view = viewReference != null ? viewReference.get() : null;
        if (view != null) {
            view.queryUserBoundaryTargetSuccess();
        }
    }

    /**
     * Reports the held target of one style; an index without a value reports nothing.
     */
    public void queryStyleTarget(int index) {
        BoundaryTargetListener view = viewReference != null ? viewReference.get() : null;
        if (view != null && index >= 0 && index < values.size()) {
            view.queryUserBoundaryTargetWithStyleIndex(values.get(index), index);
        }
    }

    public void updateStyleTarget(int index, double valueCm) {
        // An index out of range is ignored without a signal to the view.
        if (index >= 0 && index < values.size()) {
            values.set(index, valueCm);
        }
    }

    /**
     * Stores the held values as the user's one TYPE 0 row, stamped now; a row that never had an
     * infoId gets one, since the server keeps targets by infoId.
     */
    public void saveUserBoundaryTarget(String uid) {
        // Nothing is saved before a query has found a row and filled all eleven slots.
        if (target == null || values.size() < 11) {
            return;
        }
        // An empty or null infoId is replaced by a random UUID; an existing one is kept, so the
        // server sees the same target again.
        String infoId = TextUtils.isEmpty(target.getInfoId()) ? UUID.randomUUID().toString() : target.getInfoId();
        // The held row's id is kept, so the save refers to the same local row; the held target is
        // replaced by the new object.
        target = new Boundary(target.getId(), 0, infoId, uid, 0,
                values.get(0), values.get(1), values.get(2), values.get(3), values.get(4),
                values.get(5), values.get(6), values.get(7), values.get(8), values.get(9),
                values.get(10), String.valueOf(System.currentTimeMillis()));
        BoundaryService.saveStandardBoundary(target);
    }
}
