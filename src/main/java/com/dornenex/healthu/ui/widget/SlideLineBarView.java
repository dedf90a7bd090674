/*
 * Draws a segmented indicator bar from a list of BMIEntity ranges. setData copies each entity's
 * colour into LinearProgressView and its boundary value into weights, and adds value and name
 * labels only when tipTextVisible is set. It then posts a runnable that runs after layout and
 * places thumbImage using computeOffset. computeOffset gives every segment an equal share of the
 * bar and interpolates linearly inside the segment that holds the value. labelWidth, measured
 * while the labels are built, shifts the value row so that the numbers sit over the dividers.
 */
package com.dornenex.healthu.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BMIEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BodyFatDataHelper;
import unnamed.Logger;
import unnamed.PrefsManager;
import unnamed.UnitConverter;
import unnamed.WeightValue;

/**
 * A horizontal bar of equal-width coloured segments, one per entry, with boundary values above,
 * names below and a thumb placed by the current value. Call setShowTipText before setData,
 * because that flag decides whether labels and weightProgress are built.
 */
@SuppressLint("WrongViewCast")
public class SlideLineBarView extends RelativeLayout {

    public LinearLayout valueLayout;
    public LinearLayout nameLayout;
    public LinearProgressView progressView;
    public ImageView thumbImage;
    public Paint paint;
    public Context context;
    /**
     * Boundary values in entity order, used as each segment's upper limit by computeOffset,
     * cleared and refilled by every setData call.
     */
    public List<Double> weights = new ArrayList<>();
    /**
     * Pixel width of the most recent non-blank value label; because the last label is blank, this
     * ends up as the width of the second-to-last entity's label.
     */
    public int labelWidth = 0;
    public boolean tipTextVisible = false;//提示文字是否显示
    public PrefsManager unitSettings;
    /**
     * Current value divided by the last boundary, clamped to 0..1 before use, and consulted only
     * to choose the thumb's edge placement.
     */
    public float weightProgress = 0;


    /**
     * When the flag is false, setData adds no labels.
     */
    public void setShowTipText(boolean isShow) {
        // setData reads this flag while building, so calling this afterwards only hides or shows
        // the rows that already exist.
        this.tipTextVisible = isShow;
        valueLayout.setVisibility(isShow ? VISIBLE : GONE);
        nameLayout.setVisibility(isShow ? VISIBLE : GONE);
    }


    public SlideLineBarView(Context context) {
        this(context, null);
    }

    public SlideLineBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run first so that the child view fields are set before any other method uses
     * them; PrefsManager supplies the weight unit used when formatting labels.
     */
    public SlideLineBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        unitSettings = PrefsManager.getInstance(context);
    }


    /**
     * 初始化控件
     */
    public final void initViews(Context context) {
        // Passing this as the root attaches the layout to this view, so the findViewById lookups
        // below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_slide_line_layout, this);
        if (view != null) {
            valueLayout = view.findViewById(R.id.bmiValueLayout);
            nameLayout = view.findViewById(R.id.bmiNameLayout);
            progressView = view.findViewById(R.id.linearProgressView);
            thumbImage = view.findViewById(R.id.thumbImage);
        }
        // Used only to measure label text width in createValueView.
        paint = new Paint();
    }

    public void showNormal() {
        thumbImage.setImageResource(R.mipmap.smile);
    }

    public void showWarning() {
        thumbImage.setImageResource(R.mipmap.side);
    }


    /**
     * 设置显示的数据
     *
     * @param entities   分类对象的实体类
     * @param curWeight  当前体重
     * @param bodyStatus 当前状态
     */
    @SuppressLint("SetTextI18n")
    public void setData(final ArrayList<BMIEntity> entities, final double curWeight, final int bodyStatus) {
        // A null list returns at once and leaves the previous labels, colours and weights in
        // place.
        if (entities == null) {
            return;
        }
        int[] segments = new int[entities.size()];
        // Old labels are removed so that repeated calls do not pile up rows.
        valueLayout.removeAllViews();
        nameLayout.removeAllViews();// 清除上一次分布的View

        for (int i = 0; i < entities.size(); i++) {
            int num = entities.get(i).bmiColor;
            segments[i] = num;
        }
        weights.clear();
        //为每一小块设置值
        for (int i = 0; i < entities.size(); i++) {

            String value = "";
            BMIEntity entity = entities.get(i);
            // Boundaries are recorded even when labels are off, so thumb placement does not depend
            // on tipTextVisible.
            weights.add(entity.wight);
            //判断是否为空，因为每个entities中的每个区间可能为空，把它显示在刻度的区间上
            if (entity != null && tipTextVisible) {
                if (i < entities.size()) {
                    // Width weight 1 gives every label cell an equal share, which matches the
                    // equal-width colour segments.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    params.weight = 1;
                    //  分割线上的数字显示，最后一个数据不显示
                    switch (bodyStatus) {
                        case 0:
                            value = String.format(Locale.UK, "%.1f", entity.wight);
                            break;
                        case 1:
                            // Unit setting 0 adds "kg", 1 converts with kgToLb and adds "lb", 3
                            // uses WeightValue's toString, and every other code converts with
                            // kgToJin and adds "斤".
                            int weightUnit = unitSettings.getWeightUnit();
                            if (weightUnit == 0) {
                                value = String.format(Locale.UK, "%.1f", entity.wight) + "kg";
                            } else if (weightUnit == 1) {
                                value = String.valueOf(UnitConverter.kgToLb((float) entity.wight) + "lb");
                            } else if (weightUnit == 3) {
                                WeightValue weightValue = new WeightValue(entity.wight);
                                value = weightValue.toString(); // 调用toString()方法
                            } else {
                                value = String.valueOf(UnitConverter.kgToJin((float) entity.wight) + "斤");
                            }

                            break;
                        case 2:
                            value = String.format(Locale.UK, "%.1f", entity.wight) + "%";
                            break;
                        case 3:
                            value = String.format(Locale.UK, "%.1f", entity.wight) + "Kcal";
                            break;
                        case 4:
                            value = String.format(Locale.UK, "%.0f", entity.wight);
                            break;
                        default:
                            value = String.format(Locale.UK, "%.1f", entity.wight);
                            break;
                    }
                    // Labels are right-aligned in their cells, so each one ends at the divider
                    // after its segment; the last segment has no divider after it, so its label is
                    // created blank.
                    if (i == entities.size() - 1) {
                        valueLayout.addView(createValueView(params, value, true));
                    } else {
                        valueLayout.addView(createValueView(params, value, false));
                    }
                }
                // One name per segment, each in an equal-width cell beneath it.
                nameLayout.addView(createNameView(entities.size(), String.valueOf((entity).bmiName)));
            }
            //计算当前体重占最后一个区间值的比例
            if (i == entities.size() - 1) {
                // A non-positive last boundary gives progress 0, which avoids dividing by zero;
                // for example curWeight 60 with a last boundary of 80 gives 0.75.
                if (entity.wight > 0) {
                    weightProgress = (float) (curWeight / entity.wight);
                } else {
                    weightProgress = 0;
                }
            }
        }
        // LinearLayout 总偏移
        valueLayout.setTranslationX(labelWidth / 2);

        // 设置颜色
        progressView.setColors(segments);

        // progressView has no width until layout has run, so the thumb is placed in a posted
        // runnable that reads the measured width.
        progressView.post(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                weightProgress = Math.max(0, weightProgress);
                weightProgress = Math.min(1, weightProgress);
                Logger.debug("***weightProgress***" + weightProgress + "***linearProgressView.getWidth()***" + progressView.getWidth());
                int barWidth = progressView.getWidth();
                double offset = computeOffset(barWidth, curWeight);
                Logger.debug("*****偏移量****" + (float) offset);
                int smileWidth = thumbImage.getWidth();
                Logger.debug("****笑脸的宽度****" + smileWidth);
                // Subtracting half the thumb width centres the thumb on the computed offset.
                float left = (float) offset - (smileWidth / 2);
                // The thumb is centred when that keeps it on the bar, and is pinned to the left or
                // right edge otherwise; for example barWidth 600 and thumb width 40 give
                // translation 280 at offset 300 and are pinned to 560 at offset 590.
                if (offset >= (smileWidth / 2) && offset < barWidth - smileWidth) {
                    thumbImage.setTranslationX(left);
                } else if (offset < (smileWidth / 2)) {
                    thumbImage.setTranslationX(0);
                } else if (weightProgress == 0) {
                    thumbImage.setTranslationX(0);
                } else {
                    thumbImage.setTranslationX(barWidth - smileWidth);
                }
                // Asks for a new layout pass after changing the thumb position.
                requestLayout();
            }
        });
    }


    /**
     * 创建刻度指数
     *
     * @param layoutParams：LayoutParams
     * @param text：String
     * @return TextView
     */
    public final TextView createValueView(LinearLayout.LayoutParams layoutParams, String text, boolean isShow) {
        // When isShow is true the label is created empty and is not measured; setData uses this
        // for the last segment.
        Logger.debug("***text-->" + text + "***isShow-->" + isShow);
        TextView textViewShow = new TextView(getContext());
        textViewShow.setGravity(Gravity.END);

        textViewShow.setTextColor(Color.parseColor("#999999"));

        textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        if (layoutParams != null) {
            textViewShow.setLayoutParams(layoutParams);
        }
        if (text != null) {
            if (!isShow) {
                textViewShow.setText("" + text);
                // getTextSize returns pixels, so the Paint measures with the same size the
                // TextView will draw.
                float textSize = textViewShow.getTextSize();
                paint.setTextSize(textSize);
                // Each measured label overwrites labelWidth, so only the last measured width
                // survives.
                labelWidth = (int) paint.measureText(text, 0, text.length());
            } else {
                textViewShow.setText("");
            }
        }
        return textViewShow;
    }


    @SuppressLint("SetTextI18n")
    public final TextView createNameView(int length, String text) {
        TextView textViewShow = new TextView(getContext());
        textViewShow.setGravity(Gravity.CENTER_HORIZONTAL);
        textViewShow.setTextColor(Color.parseColor("#999999"));

        // Six or more segments in German, Spanish or Italian use 7 dp text so the long names fit;
        // every other case uses 10 dp.
        if (length >= 6) {
            //德语、西班牙语、意大利语
            if (BodyFatDataHelper.getCurrentLanguage(context).equalsIgnoreCase("de") || BodyFatDataHelper.getCurrentLanguage(context).equalsIgnoreCase("es")
                    || BodyFatDataHelper.getCurrentLanguage(context).equalsIgnoreCase("it")) {
                textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            } else {
                textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        } else {
            textViewShow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // At most three lines, with weight 1 giving each name cell an equal share of the row's
        // width.
        textViewShow.setMaxLines(3);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;
        textViewShow.setLayoutParams(textParams);
        if (text != null) {
            textViewShow.setText("" + text);
        }
        return textViewShow;
    }


    /**
     * 计算出偏移量
     *
     * @param width：总宽度
     * @param param：当前体重
     * @return value：偏移量
     */
    public final double computeOffset(int width, double param) {
        // Supports 2 to 6 boundaries; any other count, including an empty list, returns 0. Each of
        // n segments gets width / n pixels, and that integer division truncates: width 1000 with 3
        // segments gives 333 per slice. For example, with 4 boundaries 18.5, 24, 28, 40, width 800
        // and value 26, the value falls between 24 and 28, so the offset is 400 + 200 / 4 * 2 =
        // 500.
        Logger.debug("***计算出偏移量**width-->" + width + "**param-->" + param);
        double value1;
        double value2;
        double value3;
        double value4;
        double value5;
        double value6;
        double trans = 0;
        value1 = 0;
        value2 = 0;
        value3 = 0;
        value4 = 0;
        value5 = 0;
        value6 = 0;
        switch (weights.size()) {
            // With two boundaries, a value below the first is mapped onto the left half of the
            // bar, and any other value is taken as a plain fraction of the second boundary and
            // capped at width; for example width 600 with boundaries 20 and 40 gives 150 for a
            // value of 10 and 450 for 30.
            case 2:
                value1 = weights.get(0);
                value2 = weights.get(1);
                Logger.debug("***value2***" + value2);
                if (param < value1) {
                    trans = (width / 2) / value1 * param;
                    Logger.debug("***trans1***" + trans);
                } else {
                    if (param >= value2) {
                        trans = width;
                    } else {
                        trans = param / value2 * width;
                    }
                    Logger.debug("***trans2***" + trans);
                }
                break;
            case 3:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                // From three boundaries upward there is no cap: a value above the last boundary
                // extrapolates past width, and setData then pins the thumb to the right edge.
                if (param < value1) {
                    trans = (width / 3) / value1 * param;
                    Logger.debug("***trans1***" + trans);
                } else if (param >= value1 && param < value2) {
                    trans = (width / 3) + ((width / 3) / (value2 - value1)) * (param - value1);
                    Logger.debug("***trans222***" + trans);
                } else {
                    trans = ((width / 3) * 2) + ((width / 3) / (value3 - value2)) * (param - value2);
                    Logger.debug("***trans222***" + trans);
                }
                break;
            case 4:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                if (param < value1) {
                    trans = ((width / 4) / value1) * param;
                    Logger.debug("***trans1***" + trans);
                } else if (param >= value1 && param < value2) {
                    trans = (width / 4) + ((width / 4) / (value2 - value1)) * (param - value1);
                    Logger.debug("***trans2***" + trans);
                } else if (param >= value2 && param < value3) {
                    trans = ((width / 4) * 2) + ((width / 4) / (value3 - value2)) * (param - value2);
                    Logger.debug("***trans3***" + trans);
                } else {
                    trans = ((width / 4) * 3) + ((width / 4) / (value4 - value3)) * (param - value3);
                    Logger.debug("***trans4***" + trans);
                }
                break;
            case 5:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                value5 = weights.get(4);
                if (param < value1) {
                    // The cast to double happens after the integer division, so the slice width is
                    // still truncated.
                    trans = (double) (width / 5) / value1 * param;
                    Logger.debug("***trans5***" + trans);
                } else if (param >= value1 && param < value2) {
                    trans = ((double) (width / 5) + ((double) (width / 5) / (value2 - value1)) * (param - value1));
                    Logger.debug("***trans5***" + trans);
                } else if (param >= value2 && param < value3) {
                    trans = (((double) (width / 5) * 2) + ((double) (width / 5) / (value3 - value2)) * (param - value2));
                    Logger.debug("***trans***" + trans);
                } else if (param >= value3 && param < value4) {
                    trans = (((double) (width / 5) * 3) + ((double) (width / 5) / (value4 - value3)) * (param - value3));
                    Logger.debug("***trans5***" + trans);
                } else {
                    trans = (((double) (width / 5) * 4) + ((double) (width / 5) / (value5 - value4)) * (param - value4));
                    Logger.debug("***trans5***" + trans);
                }
                break;
            case 6:
                value1 = weights.get(0);
                value2 = weights.get(1);
                value3 = weights.get(2);
                value4 = weights.get(3);
                value5 = weights.get(4);
                value6 = weights.get(5);
                if (param < value1) {
                    trans = (double) (width / 6) / value1 * param;
                    Logger.debug("***trans6***" + trans);
                } else if (param >= value1 && param < value2) {
                    trans = ((double) (width / 6) + ((double) (width / 6) / (value2 - value1)) * (param - value1));
                    Logger.debug("***trans5***" + trans);
                } else if (param >= value2 && param < value3) {
                    trans = (((double) (width / 6) * 2) + ((double) (width / 6) / (value3 - value2)) * (param - value2));
                    Logger.debug("***trans***" + trans);
                } else if (param >= value3 && param < value4) {
                    trans = (((double) (width / 6) * 3) + ((double) (width / 6) / (value4 - value3)) * (param - value3));
                    Logger.debug("***trans5***" + trans);
                } else if (param >= value4 && param < value5) {
                    trans = (((double) (width / 6) * 4) + ((double) (width / 6) / (value5 - value4)) * (param - value4));
                    Logger.debug("***trans5***" + trans);
                }
                // This separate check follows the else-if chain and overrides it for every value
                // at or above the fifth boundary, including values beyond the sixth.
                if (param >= value5) {
                    trans = (((double) (width / 6) * 5) + ((double) (width / 6) / (value6 - value5)) * (param - value5));
                    Logger.debug("***trans5***" + trans);
                }
                break;
            default:
                break;
        }
        Logger.debug("***value1***" + value1 + "***value2:" + value2 + "***value3***" + value3 + "***value4***" + value4 + "***value5***" + value5);

        return trans;

    }


}
