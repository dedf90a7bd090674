/*
 * Maps a level from 1 to 5 to a localized label. It also places a marker over a five-segment bar
 * for a value d, using threshold rows chosen first by mode and then by an age bracket.
 * updateRatingIndicator picks four thresholds, writes them into four labels through
 * setDurationLabels, then finds the band that d falls in and calls positionIndicator to slide the
 * ImageView across the LinearLayout. The methods keep no state, but positionIndicator reads view
 * widths, so it needs laid-out views.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.istep.R;

import java.util.Locale;

public class SoofacyeRatingHelper {
    /**
     * Levels 1 to 5 map to five string resources; any other level, including 0 or a negative one,
     * yields null.
     */
    public static String getRatingLabel(Context context, int level) {
        int resId;
        if (level == 1) {
            resId = R.string.soofacye_very_bad;
        } else if (level == 2) {
            resId = R.string.soofacye_bad;
        } else if (level == 3) {
            resId = R.string.soofacye_normal;
        } else if (level == 4) {
            resId = R.string.soofacye_good;
        } else if (level != 5) {
            resId = 0;
        } else {
            resId = R.string.soofacye_very_good;
        }
        // Zero marks no match, so only a real resource id is looked up.
        if (resId != 0) {
            return context.getResources().getString(resId);
        }
        return null;
    }

    /**
     * Returns the band for d and, as side effects, sets the four labels and moves the marker. A
     * row's ascending thresholds t1 to t4 make band 1 (0,t1], band 2 (t1,t2], band 3 (t2,t3], band
     * 4 (t3,t4] and band 5 everything above t4. Example with mode 0, age 30 and d 20: the row is
     * 4, 12, 26, 72, so the labels read 4s, 12s, 26s, 72s. Since 12 < 20 <= 26, positionIndicator
     * gets (20, 3, 12, 26) and the method returns 3.
     */
    public static int updateRatingIndicator(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, int mode, int age, double d) {
        // Only mode 1 uses the second table further down; every other mode value uses this first
        // one.
        if (mode != 1) {
            // The brackets are (0,24], (24,29], (29,34], (34,39], (39,44], (44,49], (49,54] and
            // above 54, so age 24 falls in the first bracket and age 25 in the second. An age of 0
            // or below sets no labels and returns 0.
            if (age > 0 && age <= 24) {
                // The labels are written before d is tested, so they show the row even when d
                // matches no band.
                setDurationLabels(textView, 5, textView2, 15, textView3, 36, textView4, 90);
                // Band 1 starts above zero, so a d of 0 or below leaves the marker unmoved and
                // returns 0.
                if (0.0d < d && d <= 5.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 5);
                    return 1;
                } else if (5.0d < d && d <= 15.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 5, 15);
                    return 2;
                } else if (15.0d < d && d <= 36.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 15, 36);
                    return 3;
                } else if (36.0d < d && d <= 90.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 36, 90);
                    return 4;
                } else if (90.0d < d) {
                    // The open band gets a synthetic end for positioning. In every row of both
                    // tables that end is t4 plus twice the width of band 4: here 90 + 2 × (90 −
                    // 36) = 198.
                    positionIndicator(linearLayout, imageView, d, 5, 90, 198);
                    return 5;
                }
            } else if (24 < age && age <= 29) {
                setDurationLabels(textView, 5, textView2, 14, textView3, 32, textView4, 84);
                if (0.0d < d && d <= 5.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 5);
                    return 1;
                } else if (5.0d < d && d <= 14.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 5, 14);
                    return 2;
                } else if (14.0d < d && d <= 32.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 14, 32);
                    return 3;
                } else if (32.0d < d && d <= 84.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 32, 84);
                    return 4;
                } else if (84.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 84, 188);
                    return 5;
                }
            } else if (29 < age && age <= 34) {
                setDurationLabels(textView, 4, textView2, 12, textView3, 26, textView4, 72);
                if (0.0d < d && d <= 4.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 4);
                    return 1;
                } else if (4.0d < d && d <= 12.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 4, 12);
                    return 2;
                } else if (12.0d < d && d <= 26.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 12, 26);
                    return 3;
                } else if (26.0d < d && d <= 72.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 26, 72);
                    return 4;
                } else if (72.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 72, 164);
                    return 5;
                }
            } else if (34 < age && age <= 39) {
                setDurationLabels(textView, 3, textView2, 9, textView3, 23, textView4, 62);
                if (0.0d < d && d <= 3.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 3);
                    return 1;
                } else if (3.0d < d && d <= 9.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 3, 9);
                    return 2;
                } else if (9.0d < d && d <= 23.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 9, 23);
                    return 3;
                } else if (23.0d < d && d <= 62.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 23, 62);
                    return 4;
                } else if (62.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 62, 140);
                    return 5;
                }
            } else if (39 < age && age <= 44) {
                setDurationLabels(textView, 3, textView2, 7, textView3, 18, textView4, 45);
                if (0.0d < d && d <= 3.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 3);
                    return 1;
                } else if (3.0d < d && d <= 7.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 3, 7);
                    return 2;
                } else if (7.0d < d && d <= 18.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 7, 18);
                    return 3;
                } else if (18.0d < d && d <= 45.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 18, 45);
                    return 4;
                } else if (45.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 45, 99);
                    return 5;
                }
            } else if (44 < age && age <= 49) {
                setDurationLabels(textView, 2, textView2, 6, textView3, 15, textView4, 39);
                if (0.0d < d && d <= 2.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 2);
                    return 1;
                } else if (2.0d < d && d <= 6.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 2, 6);
                    return 2;
                } else if (6.0d < d && d <= 15.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 6, 15);
                    return 3;
                } else if (15.0d < d && d <= 39.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 15, 39);
                    return 4;
                } else if (39.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 39, 87);
                    return 5;
                }
            } else if (49 < age && age <= 54) {
                setDurationLabels(textView, 2, textView2, 6, textView3, 13, textView4, 33);
                if (0.0d < d && d <= 2.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 2);
                    return 1;
                } else if (2.0d < d && d <= 6.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 2, 6);
                    return 2;
                } else if (6.0d < d && d <= 13.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 6, 13);
                    return 3;
                } else if (13.0d < d && d <= 33.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 13, 33);
                    return 4;
                } else if (33.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 33, 73);
                    return 5;
                }
            } else if (54 < age) {
                setDurationLabels(textView, 2, textView2, 5, textView3, 10, textView4, 26);
                if (0.0d < d && d <= 2.0d) {
                    positionIndicator(linearLayout, imageView, d, 1, 0, 2);
                    return 1;
                } else if (2.0d < d && d <= 5.0d) {
                    positionIndicator(linearLayout, imageView, d, 2, 2, 5);
                    return 2;
                } else if (5.0d < d && d <= 10.0d) {
                    positionIndicator(linearLayout, imageView, d, 3, 5, 10);
                    return 3;
                } else if (10.0d < d && d <= 26.0d) {
                    positionIndicator(linearLayout, imageView, d, 4, 10, 26);
                    return 4;
                } else if (26.0d < d) {
                    positionIndicator(linearLayout, imageView, d, 5, 26, 58);
                    return 5;
                }
            }
        } else if (age > 0 && age <= 24) {
            setDurationLabels(textView, 5, textView2, 17, textView3, 41, textView4, 98);
            if (0.0d < d && d <= 5.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 5);
                return 1;
            } else if (5.0d < d && d <= 17.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 5, 17);
                return 2;
            } else if (17.0d < d && d <= 41.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 17, 41);
                return 3;
            } else if (41.0d <= d && d <= 98.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 41, 98);
                return 4;
            } else if (98.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 98, 212);
                return 5;
            }
        } else if (24 < age && age <= 29) {
            setDurationLabels(textView, 5, textView2, 14, textView3, 35, textView4, 85);
            if (0.0d < d && d <= 5.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 5);
                return 1;
            } else if (5.0d < d && d <= 14.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 5, 14);
                return 2;
            } else if (14.0d < d && d <= 35.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 14, 35);
                return 3;
            } else if (35.0d < d && d <= 85.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 35, 85);
                return 4;
            } else if (85.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 85, 185);
                return 5;
            }
        } else if (29 < age && age <= 34) {
            setDurationLabels(textView, 4, textView2, 12, textView3, 29, textView4, 74);
            if (0.0d < d && d <= 4.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 4);
                return 1;
            } else if (4.0d < d && d <= 12.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 4, 12);
                return 2;
            } else if (12.0d < d && d <= 29.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 12, 29);
                return 3;
            } else if (29.0d < d && d <= 74.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 29, 74);
                return 4;
            } else if (74.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 74, 164);
                return 5;
            }
        } else if (34 < age && age <= 39) {
            setDurationLabels(textView, 3, textView2, 11, textView3, 27, textView4, 69);
            if (0.0d < d && d <= 3.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 3);
                return 1;
            } else if (3.0d < d && d <= 11.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 3, 11);
                return 2;
            } else if (11.0d < d && d <= 27.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 11, 27);
                return 3;
            } else if (27.0d < d && d <= 69.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 27, 69);
                return 4;
            } else if (69.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 69, 153);
                return 5;
            }
        } else if (39 < age && age <= 44) {
            setDurationLabels(textView, 3, textView2, 9, textView3, 21, textView4, 54);
            if (0.0d < d && d <= 3.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 3);
                return 1;
            } else if (3.0d < d && d <= 9.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 3, 9);
                return 2;
            } else if (9.0d < d && d <= 21.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 9, 21);
                return 3;
            } else if (21.0d < d && d <= 54.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 21, 54);
                return 4;
            } else if (54.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 54, 120);
                return 5;
            }
        } else if (44 < age && age <= 49) {
            setDurationLabels(textView, 3, textView2, 8, textView3, 19, textView4, 48);
            if (0.0d < d && d <= 3.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 3);
                return 1;
            } else if (3.0d < d && d <= 8.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 3, 8);
                return 2;
            } else if (8.0d < d && d <= 19.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 8, 19);
                return 3;
            } else if (19.0d < d && d <= 48.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 19, 48);
                return 4;
            } else if (48.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 48, 106);
                return 5;
            }
        } else if (49 < age && age <= 54) {
            // This row's first threshold, 4, is above the previous row's 3, so a d of 3.5 is band
            // 1 here but band 2 for ages 45 to 49.
            setDurationLabels(textView, 4, textView2, 7, textView3, 16, textView4, 39);
            if (0.0d < d && d <= 4.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 4);
                return 1;
            } else if (4.0d < d && d <= 7.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 4, 7);
                return 2;
            } else if (7.0d < d && d <= 16.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 7, 16);
                return 3;
            } else if (16.0d < d && d <= 39.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 16, 39);
                return 4;
            } else if (39.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 39, 85);
                return 5;
            }
        } else if (54 < age) {
            setDurationLabels(textView, 2, textView2, 6, textView3, 13, textView4, 33);
            if (0.0d < d && d <= 2.0d) {
                positionIndicator(linearLayout, imageView, d, 1, 0, 2);
                return 1;
            } else if (2.0d < d && d <= 6.0d) {
                positionIndicator(linearLayout, imageView, d, 2, 2, 6);
                return 2;
            } else if (6.0d < d && d <= 13.0d) {
                positionIndicator(linearLayout, imageView, d, 3, 6, 13);
                return 3;
            } else if (13.0d < d && d <= 33.0d) {
                positionIndicator(linearLayout, imageView, d, 4, 13, 33);
                return 4;
            } else if (33.0d < d) {
                positionIndicator(linearLayout, imageView, d, 5, 33, 73);
                return 5;
            }
        }
        // Reached for an age of 0 or below, or a d that is 0, negative or NaN (every comparison
        // with NaN is false). The marker keeps its last position.
        return 0;
    }

    /**
     * Formats each threshold as a whole number followed by s, such as 5s, using Locale.US so the
     * digits don't follow the device locale. If any of the four views is null, none of them is
     * updated.
     */
    public static void setDurationLabels(TextView value_textview_1, int value_1, TextView value_textview_2, int value_2, TextView value_textview_3, int value_3, TextView value_textview_4, int value_4) {
        if (value_textview_1 != null && value_textview_2 != null && value_textview_3 != null && value_textview_4 != null) {
            value_textview_1.setText(String.format(Locale.US, "%ds", new Object[]{Integer.valueOf(value_1)}));
            value_textview_2.setText(String.format(Locale.US, "%ds", new Object[]{Integer.valueOf(value_2)}));
            value_textview_3.setText(String.format(Locale.US, "%ds", new Object[]{Integer.valueOf(value_3)}));
            value_textview_4.setText(String.format(Locale.US, "%ds", new Object[]{Integer.valueOf(value_4)}));
        }
    }

    /**
     * Places the view so that its centre sits at rate's proportional point inside the band's
     * segment. The left edge of segment index − 1 is used, the fraction (rate − start)/(end −
     * start) of one segment is added, and half the view's width is subtracted.
     */
    public static void positionIndicator(LinearLayout ll_rate_container, ImageView view, double rate, int index, int start, int end) {
        if (ll_rate_container != null && view != null) {
            // Both widths read 0 before layout, which gives temp 0.
            int width = ll_rate_container.getWidth();
            int indicatorWidth = view.getWidth();
            // the bar is split into five equal segments
            float scrollStart = width / 5;
            double tranX = ((rate - start) * scrollStart) / (end - start);
            // Also integer division: a 41-pixel view gives an offset of 20.
            double shetOffset = indicatorWidth / 2;
            Double.isNaN(tranX);
            Double.isNaN(shetOffset);
            // Example with width 500, view width 40, rate 10 and band 2 spanning 5 to 15: tranX =
            // 5 × 100 / 10 = 50, so temp = 100 + 50 − 20 = 130, which puts the centre at 150,
            // mid-segment.
            float temp = ((index - 1) * scrollStart) + (float) (tranX - shetOffset);
            // Only an overshoot past the right edge is clamped, to width minus the view's width. A
            // negative temp, for example band 1 with d near 0, is kept.
            if (temp > width) {
                temp = width - indicatorWidth;
            }
            view.setTranslationX(temp);
        }
    }
}
