// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): the chart's description text,
// which the app only switches off; this stand-in has no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
