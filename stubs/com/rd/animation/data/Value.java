// Stand-in for PageIndicatorView 1.0.x (not served by any registry): Value, one frame of a selection
// animation, handed to the drawers.
package com.rd.animation.data;

public interface Value {
}
