/*
 * One grid cell, built with its colour and its selection state. selected is public and non-final,
 * so moving the choice means clearing the old cell and setting the new one.
 */
package com.dornenex.healthu.entity.mine;

/**
 * One cell of the theme-colour grid: the theme's colour and whether it is the chosen one.
 */
public class ThemeColorBean {

    public int colorRes;
    public boolean selected;

    public ThemeColorBean(int colorRes, boolean selected) {
        this.colorRes = colorRes;
        this.selected = selected;
    }
}
