/*
 * Shows a weight in stone rounded to one decimal; both the value and the text go through the
 * rounding.
 */
package unnamed;

/**
 * Stone rounded to one decimal, for scales that weigh in coarser steps, e.g. 70 kg gives 11.0st.
 */
public class CoarseWeightValue extends WeightValue {

    public CoarseWeightValue(double weightKg) {
        super(weightKg);
    }

    @Override
    public double getValue() {
        // The rounding applies to what WeightValue reports, so every caller of getValue sees the
        // rounded figure.
        return UnitConverter.roundDouble(super.getValue());
    }

    @Override
    public String toString() {
        return UnitConverter.formatDecimal(getValue()) + getUnitName();
    }
}
