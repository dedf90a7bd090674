package unnamed;

/**
 * Presenter of the comparison table, attached to the screen for its lifetime; the screen builds
 * its rows itself from the selected records.
 */
public class ComparePresenter extends BasePresenter<Object> {
}
