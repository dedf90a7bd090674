// Stand-in for PageIndicatorView 1.0.x (not served by any registry): the indicator's right-to-left
// mode, in the order of the piv_rtl_mode attribute's values.
package com.rd.draw.data;

public enum RtlMode {
    On, Off, Auto
}
