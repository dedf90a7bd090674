// Stand-in for PageIndicatorView 1.0.x (not served by any registry): the indicator's orientation.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
