// TEMP stand-in for the scale SDK's weight unit (the real stand-in comes from the body-data work).
package com.norveto.ppscale.business.device;

public enum PPUnitType {
    Unit_KG
}
