/*
 * Tells the girth entry screen whether saving and syncing the entered girths worked.
 */
package unnamed;

/**
 * View of the girth entry screen: the result of saving the entered girths.
 */
public interface BoundaryView {
    /**
     * size is the number of girths entered.
     */
    void uploadAndSyncBoundaryDataSuccess(int size);

    /**
     * The screen stays on its entered values when this is called.
     */
    void uploadAndSyncBoundaryDataFailure();
}
