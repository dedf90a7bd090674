/*
 * Filled once through the constructor and then only read. Both values arrive as ready-made text,
 * so whoever builds the row applies any rounding or units.
 */
package com.dornenex.healthu.entity;

/**
 * One row of the two-record comparison: the index name, the newer and the older value, and the
 * arrow icon of the change (0 for none).
 */
public class PkItem {

    public String name;
    public String value;
    public String value2;
    /**
     * A drawable resource id. Test it against 0 before use, because 0 stands for no arrow.
     */
    public int arrowRes;

    public PkItem(String name, String value, String value2, int arrowRes) {
        this.name = name;
        this.value = value;
        this.value2 = value2;
        this.arrowRes = arrowRes;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }

    public int getArrowRes() {
        return arrowRes;
    }
}
