// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): the chart's legend, which the app
// only switches off; this stand-in does not draw one.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
