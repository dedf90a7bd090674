/*
 * Holds one band of a range bar and, when built, picks the band's colour from a fixed table by
 * level.
 */
package com.dornenex.healthu.entity;

/**
 * One band of a range bar: its upper boundary, its name and the colour its level is drawn in.
 */
public class BMIEntity {

    /** Colours of levels 1 to 7: low, standard, high, very high, obesity II, superior, obesity III. */
    private static final int[] LEVEL_COLORS = {
            0xFF5BC0F8, 0xFF5AD27E, 0xFFFFB54C, 0xFFFF7A5C, 0xFFF0504F, 0xFF2DB38A, 0xFFC23B3B};

    public double wight;
    public String bmiName;
    public int bmiColor;

    public BMIEntity(double wight, String bmiName, int level) {
        this.wight = wight;
        this.bmiName = bmiName;
        // Level is 1-based, so level 3 takes LEVEL_COLORS[2]; level 0, a negative level or a level
        // above 7 gets the fixed fallback constant instead of an out-of-range index.
        this.bmiColor = level >= 1 && level <= LEVEL_COLORS.length ? LEVEL_COLORS[level - 1] : 0xFFDDDDDD;
    }
}
