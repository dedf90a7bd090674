/*
 * Backs an expandable history list in which each group is one BodyFat record and its children are
 * that record's body indices. getChildrenCount sets the row count from the fat value, scale type,
 * body age and heart rate. getChildView sends each row to bindChildRow, which remaps the body-age
 * row and calls either bindHeartRateRow (heart rate is row 0, every other row one index later) or
 * bindChildRowByType. Group rows draw a timeline whose date shows only where the day changes, and
 * delete taps go to the OnItemClickListener with the group position. Both holder types live in
 * view tags and are rebound on every call.
 */
package com.dornenex.healthu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;

import java.util.List;
import java.util.Locale;

import unnamed.BodyFatDataHelper;
import unnamed.BodyIndexUtil;
import unnamed.DateFormatter;
import unnamed.PrefsManager;
import unnamed.ReferenceRanges;
import unnamed.SoofacyeRatingHelper;
import unnamed.ThemeManager;
import unnamed.UnitConverter;

public class HistoryAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * One record per group, in display order. isNewDate compares each entry with the one before
     * it, so a date header appears wherever two neighbouring entries format to different days.
     */
    public List<BodyFat> fats;
    public boolean selectable;
    /**
     * Optional; while it is null, taps on a row's delete icon do nothing.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Unit preferences handed to BodyFatDataHelper whenever a weight is formatted: body weight,
     * muscle, bone, lean mass and standard weight.
     */
    public PrefsManager unitSettings;

    public HistoryAdapter(List<BodyFat> fats, Context context) {
        this.fats = fats;
        this.context = context;
        unitSettings = PrefsManager.getInstance(context);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty list both give zero groups, so the list simply shows nothing.
        if (fats != null && !fats.isEmpty())
            return fats.size();
        else
            return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a fat value of exactly 0 gives a record no children. bindGroupState and
        // getChildView test fat <= 0 and fat > 0 instead.
        if (fats == null || fats.isEmpty() || fats.get(groupPosition).getFat() == 0)
            return 0;
        else {
            BodyFat fat = fats.get(groupPosition);
            // The reduced scale types show 7 rows, or 8 when a body age is present, plus one when a
            // heart rate is present; bindChildRow maps that last row to the body-age case.
            if (fat != null &&  !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.basicScales.contains(fat.getScaleType()) && fat.getBodyAge() > 0) {
                // For example, a basic scale with body age and heart rate gives 9 rows: heart
                // rate, the six indices from BMI through basal metabolism, and body age at
                // position 8, which bindChildRow sends as 14.
                return fat.getHeartRate() > 0 ? 9 : 8;
            } else if (fat != null && !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.basicScales.contains(fat.getScaleType())) {
                // Without body age, a basic scale shows BMI through basal metabolism (7 rows), or
                // 8 rows with heart rate added in front.
                return fat.getHeartRate() > 0 ? 8 : 7;
            }else if (fat != null && !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.registeredScales.indexOf(fat.getScaleType()) >= -1 && fat.getHeartRate() > 0) {
                // These 14 rows, positions 0 to 13, run from heart rate through standard weight in
                // bindHeartRateRow.
                return 14;
            }else if (fat != null && !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.registeredScales.indexOf(fat.getScaleType()) >= -1) {
                // These 13 rows, positions 0 to 12, run from BMI through standard weight in
                // bindChildRowByType.
                return 13;
            }else {
                // A record with an empty scale type falls back to the basic layout without body
                // age.
                return fat != null && fat.getHeartRate() > 0 ? 8 : 7;
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // On an empty list this returns the Integer 0 rather than a BodyFat, so a caller cannot
        // cast the result without checking it.
        if (fats != null && !fats.isEmpty())
            return fats.get(groupPosition);
        else
            return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every child of a group returns the same object, the record's timestamp; childPosition is
        // not used.
        if (fats != null && !fats.isEmpty())
            return fats.get(groupPosition).getTimeStamp();
        else
            return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so the id of each later group changes whenever a record is
        // inserted or removed before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from group to group, since they are just the child index.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is built once per inflated view and kept in its tag, so a recycled view
            // skips the id lookups.
            convertView = LinearLayout.inflate(context, R.layout.item_group_history_soofacye, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // first item 不显示第一条竖线
        if (groupPosition == 0) {
            holder.vFirstLine.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a view recycled from position 0 would otherwise
            // keep its line hidden.
            holder.vFirstLine.setVisibility(View.VISIBLE);
        }

        // title
        BodyFat fat = fats.get(groupPosition);
        if (fat.getDataType() == 1) {// 舒脂操
            holder.tvItemTitle.setText(R.string.soofacye_data_type);
            // setCompoundDrawables draws only within a drawable's bounds, so the bounds are set to
            // its minimum size first. The WithIntrinsicBounds variant is not used here.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.history_ic_bmdj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvItemTitle.setCompoundDrawables(drawable, null, null, null);
            // Rows of data type 1 always hide the arrow and do not go through bindGroupState.
            holder.ivDown.setVisibility(View.INVISIBLE);
        } else {// 普通
            holder.tvItemTitle.setText(R.string.soofacye_normal_data_type);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.history_ic_scale);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvItemTitle.setCompoundDrawables(drawable, null, null, null);
            bindGroupState(isExpanded, holder, fat);
        }

        // date
        if (isNewDate(groupPosition)) {
            holder.vPointDate.setVisibility(View.VISIBLE);
            holder.tvHistoryData.setVisibility(View.VISIBLE);
            holder.tvHistoryData.setText(DateFormatter.formatDate(fat.getTimeStamp(), context));
        } else {
            holder.vPointDate.setVisibility(View.GONE);
            holder.tvHistoryData.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled view reports the groupPosition it now
        // shows, not the one it was first built for.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, groupPosition);
                }
            }
        });

        // The time of day is shown on every group row, unlike the date.
        holder.tvTime.setText(DateFormatter.formatTime(fat.getTimeStamp(), context));

        if (fat.getDataType() == 1) {// 舒脂操
            // The stored stand time is divided by 10, so a stored 125 shows as "12.5s". From 100
            // on, the value goes through UnitConverter.roundOneDecimal and is cast to int, so it
            // shows without decimals.
            double standTime = fat.getStandTime() / 10.0F;
            String standTimeStr;
            if (standTime < 100) {
                standTimeStr = String.format(Locale.US, "%.1f", standTime);
            } else {
                standTime = UnitConverter.roundOneDecimal(standTime);
                standTimeStr = String.format(Locale.US, "%d", (int) standTime);
            }
            standTimeStr = standTimeStr + "s";
            // The score is computed from sex, age and the same stand time that is shown, after any
            // rounding above; the six leading arguments are passed as null.
            int resultScoreValue = SoofacyeRatingHelper.updateRatingIndicator(null, null, null, null, null, null, fat.getSex(), fat.getAge(), (float) standTime);
            String score = context.getString(R.string.soofacye_fen) + ": " + String.valueOf(resultScoreValue);
            holder.tvHistoryWeight.setText(standTimeStr);
            holder.tvHistoryTitle.setText(score);
        } else {
            // Other records show body weight, formatted for the unit setting and the record's
            // scale name, under the weight label.
            holder.tvHistoryWeight.setText(BodyFatDataHelper.formatWeightForScale(unitSettings, fat.getWeightKg(), fat.getScaleName()));
            holder.tvHistoryTitle.setText(R.string.weight);
        }
        return convertView;
    }

    public final void bindGroupState(boolean isExpanded, ViewHolder holder, BodyFat fat) {
        // The arrow is shown only when the record has index rows (fat > 0). Its icon comes from
        // the current ThemeManager and follows isExpanded.
        if (fat.getFat() <= 0) {
            holder.ivDown.setVisibility(View.INVISIBLE);
        } else {
            holder.ivDown.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.ivDown.setImageResource(ThemeManager.getInstance(context).getExpandedArrowIcon());
            } else {
                holder.ivDown.setImageResource(ThemeManager.getInstance(context).getCollapsedArrowIcon());
            }
        }

        // item pattern
        if (!isExpanded || fat.getFat() <= 0 || fat.getDataType() == 1) {
            // A row with no visible children has all corners rounded. An expanded row with
            // children uses top-only rounding so it joins its child rows, and the last child
            // carries the bottom rounding set in getChildView.
            holder.lyItemRound.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_radius_15_white_all));
        } else {
            holder.lyItemRound.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_radius_15_white_top));
        }
    }

    public final boolean isNewDate(int groupPosition) {
        // Position 0 always starts a new date; a negative position never does.
        if (groupPosition == 0) {
            return true;
        } else if (groupPosition < 0) {
            return false;
        }
        BodyFat fat = fats.get(groupPosition);
        BodyFat beforeFat = fats.get(groupPosition - 1);
        String date = null, beforeDate = null;
        // If either record is null, both strings stay null and the method returns false, so no
        // date label is drawn.
        if (fat != null && beforeFat != null) {
            date = DateFormatter.formatDate(fat.getTimeStamp(), context);
            beforeDate = DateFormatter.formatDate(beforeFat.getTimeStamp(), context);
        }

        if (beforeDate == null || date == null) {
            return false;
        } else {
            // Days are compared as formatted strings, so two timestamps count as the same day
            // whenever formatDate renders them identically.
            return !date.equals(beforeDate);
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderSon holder;
        if (convertView == null) {
            // Child views also keep their holder in the tag, so a recycled row skips the id
            // lookups.
            convertView = RelativeLayout.inflate(context, R.layout.item_child_history, null);
            holder = new ViewHolderSon(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSon) convertView.getTag();
        }

        BodyFat fat = fats.get(groupPosition);

        // Rows are bound only when the record has children and a positive fat value; otherwise the
        // recycled view is returned unchanged.
        if (getChildrenCount(groupPosition) > 0 && fat != null && fat.getFat() > 0.0D) {
            bindChildRow(childPosition, holder, fat);

            // The last child (index count - 1, e.g. 7 of 8) gets bottom-rounded corners and no
            // divider. Every other child uses the middle background with a divider.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                holder.layout_item.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_radius_15_white_bottom));
                holder.vItemBottom.setVisibility(View.GONE);
            } else {
                holder.vItemBottom.setVisibility(View.VISIBLE);
                holder.layout_item.setBackground(context.getResources().getDrawable(R.drawable.selector_bg_radius_15_white_mid));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so the list passes child clicks through.
        return true;
    }

    public final void bindChildRow(int childPosition, ViewHolderSon holder, BodyFat fat) {
        // These resets undo the body-type row's centred, smaller, two-line text and its swapped
        // weights, because any recycled child view may last have shown that row.
        holder.tvCount.setGravity(Gravity.RIGHT);
        holder.tvCount.setTextSize(16);
        holder.tvCount.setMaxLines(1);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvBMI.getLayoutParams();
        // The default split is restored on each bind: the label takes the spare width with weight
        // 1, and the value wraps its content with weight 0.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (params != null) {
            params.weight = 1;
            holder.tvBMI.setLayoutParams(params);
        }

        LinearLayout.LayoutParams countLayoutParams = (LinearLayout.LayoutParams) holder.tvCount.getLayoutParams();
        countLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (params != null) {
            countLayoutParams.weight = 0;
            holder.tvCount.setLayoutParams(countLayoutParams);
        }

        if (fat.getHeartRate() > 0) {
            // With a heart rate, every position goes to bindHeartRateRow. There the basic-scale
            // body-age row is position 8, which is sent as 14, the body-age case of that switch.
            if (childPosition == 8 && !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.basicScales.contains(fat.getScaleType()) && fat.getBodyAge() > 0) {
                //体龄
                childPosition = 14;
            }
            bindHeartRateRow(childPosition, holder, fat, params, countLayoutParams);
        } else if (childPosition == 7 && fat != null && !TextUtils.isEmpty(fat.getScaleType()) && ReferenceRanges.basicScales.contains(fat.getScaleType()) && fat.getBodyAge() > 0) {
            //体龄
            childPosition = 13;
            // Without a heart rate, the basic-scale body-age row is position 7; it is sent as 13,
            // the body-age case of bindChildRowByType.
            bindChildRowByType(childPosition, holder, fat, params, countLayoutParams);
        } else {
            // Every other position is used unchanged, so BMI is row 0 here.
            bindChildRowByType(childPosition, holder, fat, params, countLayoutParams);
        }
    }

    public final void bindHeartRateRow(int childPosition, ViewHolderSon holder, BodyFat fat, LinearLayout.LayoutParams params, LinearLayout.LayoutParams countLayoutParams) {
        // This local context comes from the row's view and hides the field. Level names are
        // resolved with it, while units, labels and status colours use the adapter's context.
        Context context = holder.iv_Icon.getContext();
        switch (childPosition) {
            case 0: // 心率
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_heartrate_below);
                holder.tvBMI.setText(R.string.heart_name);
                holder.tvCount.setText(String.format(Locale.US, "%d%s", fat.getHeartRate(), this.context.getString(R.string.heart_unit)));
                String heartLevel = BodyIndexUtil.getHeartLevelName(context, fat.getHeartRate());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(heartLevel);
                // Level 1 and level 5 heart names are replaced by the overOverHeight label only to
                // choose the badge colour; the text already shown keeps the original level name.
                if (heartLevel.equals(this.context.getString(R.string.heart_leve1_name))) {
                    heartLevel = this.context.getString(R.string.overOverHeight);
                } else if (heartLevel.equals(this.context.getString(R.string.heart_leve5_name))) {
                    heartLevel = this.context.getString(R.string.overOverHeight);
                }
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(heartLevel, this.context));
                break;
            case 1: //bmi
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bmi_below);
                holder.tvBMI.setText(R.string.bmi);
                // Locale.UK always gives a period as the decimal separator, whatever the device
                // locale is.
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getBmi()));
                String measure = BodyIndexUtil.getBmiDescription(context, fat.getBmi());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 2: //体脂率
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_fat_below);
                holder.tvBMI.setText(R.string.bodyFat);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getFat()) + "%");
                measure = BodyIndexUtil.getAgeAdjustedLevel(context, fat.getSex(), fat.getAge(), fat.getFat());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 3: //肌肉量
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_muscle_below);
                holder.tvBMI.setText(R.string.muscleMass);
                // Muscle mass is passed in kilograms and converted for display by the unit
                // setting.
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, fat.getMuscleKg()));
                measure = BodyIndexUtil.getHeightWeightLevel(context, fat.getSex(), fat.getHeight(), fat.getMuscleKg());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 4: // 水分
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_moisturerate_below);
                holder.tvBMI.setText(R.string.BodyMoistureRate);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getWatercontent()) + "%");
                measure = BodyIndexUtil.getLevelBySex(context, fat.getSex(), fat.getWatercontent());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 5: // 内脏脂肪
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_visceralfat_below);
                holder.tvBMI.setText(R.string.visceralFat);
                // Visceral fat is shown as its raw value, with no unit.
                holder.tvCount.setText(fat.getVisceralfat() + "");
                measure = BodyIndexUtil.getWaistLevel(context, fat.getVisceralfat());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 6: // 骨量
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bonemass_below);
                holder.tvBMI.setText(R.string.bone_mass);
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings,fat.getBoneKg()));
                measure = BodyIndexUtil.getMuscleLevel(context, fat.getSex(), fat.getWeightKg(), fat.getBoneKg());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 7: // 基础代谢
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_basalmetabolism_below);
                holder.tvBMI.setText(R.string.basicMetabolism);
                // Basal metabolism is followed by a literal "Kcal" suffix.
                holder.tvCount.setText(fat.getMetabolize() + "Kcal");
                measure = BodyIndexUtil.getBodyIndexLevel(context, fat.getSex(), fat.getAge(), fat.getWeightKg(), fat.getMetabolize());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 8: // 蛋白质
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_protein_below);
                holder.tvBMI.setText(R.string.protein);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getProtein()) + "%");
                measure = BodyIndexUtil.getLowRangeLevel(context, fat.getProtein());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 9: // 肥胖等级
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_obesityrating_below);
                holder.tvBMI.setText(R.string.obesityLevels);
                // The obesity level reuses the BMI value and differs from the BMI row only in the
                // category label.
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getBmi()));
                measure = BodyIndexUtil.getBmiCategory(this.context, fat.getBmi());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 10: // 皮下脂肪
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_subcutaneousfatrate_below);
                holder.tvBMI.setText(R.string.subcutaneousFat);
                // Subcutaneous fat is shown as two thirds of the body fat percentage: 30.0% body
                // fat gives 20.0%, and the same derived value is rated.
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getFat() * 2 / 3) + "%");
                measure = BodyIndexUtil.getBodyScoreLevel(context, fat.getSex(), fat.getFat() * 2 / 3);
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 11: // 去脂体重
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_fatbodyweight_below);
                holder.tvBMI.setText(R.string.noFatWeight_describe);
                holder.tvBMI.setText(R.string.leanBodyMass);
                // Lean mass is weight times the non-fat share: 70 kg at 20% fat gives 70 * 0.8 =
                // 56 kg before unit formatting.
                double weigthValue = fat.getWeightKg() * (1 - fat.getFat() / 100);
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, weigthValue));
                holder.tvMeasure.setVisibility(View.INVISIBLE);
                break;
            case 12: //身体类型
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyType);
                holder.tvCount.setText(BodyIndexUtil.getBodyTypeName(context, fat.getBodyType()));
                holder.tvMeasure.setVisibility(View.GONE);
                // The body-type row has no status badge. Its value is centred, smaller and may
                // wrap to two lines, and the weights are swapped so the value fills the row
                // instead of the label. bindChildRow restores the defaults on the next bind.
                holder.tvCount.setGravity(Gravity.CENTER);
                holder.tvCount.setTextSize(12);
                holder.tvCount.setMaxLines(2);
                if (params != null) {
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    params.weight = 0;
                    holder.tvBMI.setLayoutParams(params);
                }

                if (params != null) {
                    countLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    countLayoutParams.weight = 1;
                    holder.tvCount.setLayoutParams(countLayoutParams);
                }
                break;
            case 13: // 标准体重
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_standardweight_below);
                holder.tvBMI.setText(R.string.standardWeight);
                // The standard weight uses a factor of 21.75 times height squared over 10000: a
                // height of 170 gives 21.75 * 28900 / 10000 = 62.8575 kg before formatting.
                double weigthValues = 21.75 * fat.getHeight() * fat.getHeight() / 10000;
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, weigthValues));
                holder.tvMeasure.setVisibility(View.INVISIBLE);
                break;
            case 14: //体龄
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyAge);
                // Body age is followed by the yearsOld string and is rated against the real age.
                holder.tvCount.setText(fat.getBodyAge() + this.context.getResources().getString(R.string.yearsOld));
                holder.tvMeasure.setVisibility(View.VISIBLE);
                measure = BodyIndexUtil.getBodyAgeTitle(context, fat.getAge(), fat.getBodyAge());
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 15: //身体人体得分
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyScore);
                // The score is followed by the soofacye_fen string, which group rows also use for
                // their score.
                holder.tvCount.setText(fat.getBodyScore() + this.context.getResources().getString(R.string.soofacye_fen));
                holder.tvMeasure.setVisibility(View.VISIBLE);
                measure = BodyIndexUtil.getRatingLevel(context, fat.getBodyScore());
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
        }
    }

    /**
     * Holds the same rows as bindHeartRateRow but without the heart-rate row, so each case here is
     * one index lower. A row that is added or changed needs the same change in both switches to
     * stay in step with getChildrenCount.
     */
    public final void bindChildRowByType(int childPosition, ViewHolderSon holder, BodyFat fat, LinearLayout.LayoutParams params, LinearLayout.LayoutParams countLayoutParams) {
        Context context = holder.iv_Icon.getContext();
        switch (childPosition) {
            case 0: //bmi
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bmi_below);
                holder.tvBMI.setText(R.string.bmi);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getBmi()));
                String measure = BodyIndexUtil.getBmiDescription(context, fat.getBmi());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 1: //体脂率
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_fat_below);
                holder.tvBMI.setText(R.string.bodyFat);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getFat()) + "%");
                measure = BodyIndexUtil.getAgeAdjustedLevel(context, fat.getSex(), fat.getAge(), fat.getFat());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 2: //肌肉量
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_muscle_below);
                holder.tvBMI.setText(R.string.muscleMass);
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, fat.getMuscleKg()));
                measure = BodyIndexUtil.getHeightWeightLevel(context, fat.getSex(), fat.getHeight(), fat.getMuscleKg());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 3: // 水分
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_moisturerate_below);
                holder.tvBMI.setText(R.string.BodyMoistureRate);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getWatercontent()) + "%");
                measure = BodyIndexUtil.getLevelBySex(context, fat.getSex(), fat.getWatercontent());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 4: // 内脏脂肪
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_visceralfat_below);
                holder.tvBMI.setText(R.string.visceralFat);
                holder.tvCount.setText(fat.getVisceralfat() + "");
                measure = BodyIndexUtil.getWaistLevel(context, fat.getVisceralfat());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 5: // 骨量
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bonemass_below);
                holder.tvBMI.setText(R.string.bone_mass);
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings,fat.getBoneKg()));
                measure = BodyIndexUtil.getMuscleLevel(context, fat.getSex(), fat.getWeightKg(), fat.getBoneKg());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 6: // 基础代谢
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_basalmetabolism_below);
                holder.tvBMI.setText(R.string.basicMetabolism);
                holder.tvCount.setText(fat.getMetabolize() + "Kcal");
                measure = BodyIndexUtil.getBodyIndexLevel(context, fat.getSex(), fat.getAge(), fat.getWeightKg(), fat.getMetabolize());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 7: // 蛋白质
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_protein_below);
                holder.tvBMI.setText(R.string.protein);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getProtein()) + "%");
                measure = BodyIndexUtil.getLowRangeLevel(context, fat.getProtein());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 8: // 肥胖等级
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_obesityrating_below);
                holder.tvBMI.setText(R.string.obesityLevels);
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getBmi()));
                measure = BodyIndexUtil.getBmiCategory(this.context, fat.getBmi());
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 9: // 皮下脂肪
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_subcutaneousfatrate_below);
                holder.tvBMI.setText(R.string.subcutaneousFat);
                // This row uses the same two-thirds derivation as in bindHeartRateRow; e.g. 24.0%
                // body fat gives 16.0%.
                holder.tvCount.setText(String.format(Locale.UK, "%.1f", fat.getFat() * 2 / 3) + "%");
                measure = BodyIndexUtil.getBodyScoreLevel(context, fat.getSex(), fat.getFat() * 2 / 3);
                holder.tvMeasure.setVisibility(View.VISIBLE);
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 10: // 去脂体重
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_fatbodyweight_below);
                holder.tvBMI.setText(R.string.noFatWeight_describe);
                holder.tvBMI.setText(R.string.leanBodyMass);
                double weigthValue = fat.getWeightKg() * (1 - fat.getFat() / 100);
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, weigthValue));
                holder.tvMeasure.setVisibility(View.INVISIBLE);
                break;
            case 11: //身体类型
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyType);
                holder.tvCount.setText(BodyIndexUtil.getBodyTypeName(context, fat.getBodyType()));
                holder.tvMeasure.setVisibility(View.GONE);
                holder.tvCount.setGravity(Gravity.CENTER);
                holder.tvCount.setTextSize(12);
                holder.tvCount.setMaxLines(2);
                if (params != null) {
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    params.weight = 0;
                    holder.tvBMI.setLayoutParams(params);
                }

                if (params != null) {
                    countLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    countLayoutParams.weight = 1;
                    holder.tvCount.setLayoutParams(countLayoutParams);
                }
                break;
            case 12: // 标准体重
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_standardweight_below);
                holder.tvBMI.setText(R.string.standardWeight);
                // For example, a height of 160 gives 21.75 * 25600 / 10000 = 55.68 kg.
                double weigthValues = 21.75 * fat.getHeight() * fat.getHeight() / 10000;
                holder.tvCount.setText(BodyFatDataHelper.formatWeightWithUnit(unitSettings, weigthValues));
                holder.tvMeasure.setVisibility(View.INVISIBLE);
                break;
            case 13: //体龄
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyAge);
                holder.tvCount.setText(fat.getBodyAge() + this.context.getResources().getString(R.string.yearsOld));
                holder.tvMeasure.setVisibility(View.VISIBLE);
                // The body-age badge text comes from comparing the recorded age with the measured
                // body age.
                measure = BodyIndexUtil.getBodyAgeTitle(context, fat.getAge(), fat.getBodyAge());
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
            case 14: //身体人体得分
                holder.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype_below);
                holder.tvBMI.setText(R.string.bodyScore);
                holder.tvCount.setText(fat.getBodyScore() + this.context.getResources().getString(R.string.soofacye_fen));
                holder.tvMeasure.setVisibility(View.VISIBLE);
                measure = BodyIndexUtil.getRatingLevel(context, fat.getBodyScore());
                holder.tvMeasure.setText(measure);
                holder.tvMeasure.setBackgroundResource(BodyIndexUtil.getStatusRoundColor(measure, this.context));
                break;
        }
    }

    /**
     * Holds the views of one item_group_history_soofacye row. They are filled by the generated
     * binding when the constructor calls ButterKnife.bind, so every id listed here must exist in
     * that layout.
     */
    public static class ViewHolder {
        @BindView(R.id.ll_item_group)
        public LinearLayout ll_item_group;
        @BindView(R.id.rlItemGroupHistory)
        public RelativeLayout rlItemGroupHistory;
        @BindView(R.id.tv_history_data)
        public TextView tvHistoryData;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_history_Weight)
        public TextView tvHistoryWeight;
        @BindView(R.id.tv_historyTitle)
        public TextView tvHistoryTitle;
        @BindView(R.id.ivDown)
        public ImageView ivDown;
        @BindView(R.id.item_group_id_delete)
        public ImageView ivDelete;
        @BindView(R.id.vFirstLine)
        public View vFirstLine;
        @BindView(R.id.vPointDate)
        public View vPointDate;
        @BindView(R.id.vSecondLine)
        public View vSecondLine;
        @BindView(R.id.lyItemRound)
        public LinearLayout lyItemRound;
        @BindView(R.id.tvItemTitle)
        public TextView tvItemTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one item_child_history row, filled the same way. bindChildRow rewrites
     * tvCount's and tvBMI's layout params on every bind.
     */
    public static class ViewHolderSon {
        @BindView(R.id.view_item_child)
        public View viewItemChild;
        @BindView(R.id.iv_Icon)
        public ImageView iv_Icon;
        @BindView(R.id.tv_BMI)
        public TextView tvBMI;
        @BindView(R.id.tv_Count)
        public TextView tvCount;
        @BindView(R.id.tv_Measure)
        public TextView tvMeasure;
        @BindView(R.id.layout_item)
        public LinearLayout layout_item;
        @BindView(R.id.vItemBottom)
        public View vItemBottom;

        public ViewHolderSon(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the delete icon's view and the group position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passing null turns delete taps back into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
