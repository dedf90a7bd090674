package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;

/**
 * Maps the app's weight unit code to the scale SDK's unit: 0 kg, 1 lb, 2 jin, 11 stone (the app's
 * stone code 3 is passed as 11). Unknown codes give kg.
 */
public class UnitTypeConverter {

    public static PPUnitType toUnitType(int unitCode, String scaleName) {
        for (PPUnitType type : PPUnitType.values()) {
            if (type.type == unitCode) {
                return type;
            }
        }
        return PPUnitType.Unit_KG;
    }
}
