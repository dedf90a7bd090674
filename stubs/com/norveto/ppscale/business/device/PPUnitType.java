// Stand-in for the scale SDK's PPUnitType (com.norveto.ppscale, a private SDK no registry serves):
// the weight units, each with the unit code the app stores (0 kg, 1 lb, 2 jin, 11 st).
package com.norveto.ppscale.business.device;

public enum PPUnitType {
    Unit_KG(0),
    Unit_LB(1),
    Unit_JIN(2),
    Unit_ST(11);

    public final int type;

    PPUnitType(int type) {
        this.type = type;
    }
}
