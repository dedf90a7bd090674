/*
 * Contract for a weight that is not in kg: a numeric value plus a unit label.
 */
package unnamed;

/**
 * A weight shown in a unit other than kg: its value in that unit and the unit's name.
 */
public interface WeightUnit {
    double getValue();

    String getUnitName();
}
