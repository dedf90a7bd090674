// Stand-in for CircleDialog's com.mylhyl.circledialog.params.ItemsParams: the dialog's list of choices.
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** An array or a List; each row shows the item's toString(). */
    public Object items;
    /** Row height in pixels. */
    public int itemHeight;
    /** Row background; 0 leaves the default. */
    public int backgroundColor;
    public int textColor = 0xFF007AFF;
    /** Text size in sp. */
    public int textSize = 18;
}
