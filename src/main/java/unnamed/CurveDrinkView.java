/*
 * Receives the water-intake records that the curve is drawn from.
 */
package unnamed;

import com.dornenex.healthu.entity.DrinkEntity;

import java.util.List;

/**
 * View of the water-intake curve: receives the drink records of the chosen period.
 */
public interface CurveDrinkView {

    /**
     * The list holds the records of the period asked for.
     */
    void queryRecordWithPeriodAndStyleTypeSuccess(List<DrinkEntity> list);
}
