// Stand-in for PageIndicatorView 1.0.x (not served by any registry): the indicator's animation
// types, in the order of the piv_animationType attribute's values.
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
