/*
 * Loads the user's drink records for a period and passes them to the curve view.
 */
package unnamed;

/**
 * Water-intake curve: reads the user's drink records of a period (0 all, 1 last week, 2 last
 * month, 3 last year) and hands them to the view.
 */
public class CurveDrinkPresenter extends BasePresenter<CurveDrinkView> {

    public void queryRecordWithPeriodAndStyleType(String uid, int periodType) {
        CurveDrinkView view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            // The read runs on the calling thread and only while a view is attached.
            view.queryRecordWithPeriodAndStyleTypeSuccess(DrinkDao.getInstance().queryDrinks(uid, periodType));
        }
    }
}
