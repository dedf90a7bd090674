/*
 * Shows the detail page for one body-composition measurement passed in as a BodyItem. newInstance
 * puts the item into the fragment arguments. onCreateView inflates the layout, binds the annotated
 * view fields and then calls initComp. initComp reads the item back and matches its display name
 * against localized metric names. For the matching metric it sets the description, icon, range bar
 * data and status text through BodyMetricsHelper. The advice string the helper returns decides
 * whether the tips section shows, and some views are hidden or resized for certain UI languages.
 * For the body-type metric, initBodyType highlights one cell of a three-by-three grid.
 */
package com.dornenex.healthu.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.ui.widget.SlideLineBarView;
import com.dornenex.healthu.view.ImageTextView;

import unnamed.BodyFatDataHelper;
import unnamed.BodyMetricsHelper;
import unnamed.Logger;

public class BodyFatDetailFragment extends Fragment {

    @BindView(R.id.tvBodyName)
    public TextView tvBodyName;

    @BindView(R.id.tvBodyValue)
    public TextView tvBodyValue;

    @BindView(R.id.slideLineBarView)
    public SlideLineBarView slideLineBarView;

    @BindView(R.id.ivBodyIcon)
    public ImageView ivBodyIcon;

    @BindView(R.id.tv_describe)
    public TextView tv_describe;

    @BindView(R.id.tv_coups)
    public TextView tv_coups;

    @BindView(R.id.tv_measure_status)
    public TextView tv_measure_status;

    @BindView(R.id.tv_measure_describe)
    public TextView tv_measure_describe;

    @BindView(R.id.tv_bestWays)
    public TextView tv_bestWays;

    @BindView(R.id.ll_BodyType)
    public LinearLayout ll_BodyType;

    /**
     * These are the nine cells of the body-type grid, and initBodyType highlights at most one of
     * them.
     */
    @BindView(R.id.imageTextType1)
    public ImageTextView imageTextType1;
    @BindView(R.id.imageTextType2)
    public ImageTextView imageTextType2;
    @BindView(R.id.imageTextType3)
    public ImageTextView imageTextType3;
    @BindView(R.id.imageTextType4)
    public ImageTextView imageTextType4;
    @BindView(R.id.imageTextType5)
    public ImageTextView imageTextType5;
    @BindView(R.id.imageTextType6)
    public ImageTextView imageTextType6;
    @BindView(R.id.imageTextType7)
    public ImageTextView imageTextType7;
    @BindView(R.id.imageTextType8)
    public ImageTextView imageTextType8;
    @BindView(R.id.imageTextType9)
    public ImageTextView imageTextType9;

    /**
     * Holds the grid; for the body-type metric initComp copies its layout width into its height.
     */
    @BindView(R.id.ll_Grid)
    public LinearLayout ll_Grid;
    /**
     * Filled from the arguments in initComp, and every value this page shows is read from it.
     */
    public BodyItem bodyItem;

    /**
     * The item goes into the arguments under the same key initComp reads, so a fragment made any
     * other way has no item to show. The framework keeps an arguments bundle when it recreates a
     * fragment, which constructor parameters would not survive.
     */
    public static BodyFatDetailFragment newInstance(BodyItem bodyItem) {
        BodyFatDetailFragment bodyFatDetailFragment = new BodyFatDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("body_fat_detail", bodyItem);
        bodyFatDetailFragment.setArguments(bundle);
        return bodyFatDetailFragment;
    }

    /**
     * Marked for API 24 and up, matching initComp, which it calls.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bodyfat_detail, container, false);
        // Binding has to come before initComp, because initComp writes into the bound views right
        // away.
        ButterKnife.bind(this, view);
        initComp();
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initComp() {
        // The key must match the one used in newInstance.
        bodyItem = getArguments().getParcelable("body_fat_detail");
        Logger.log("**bodyItem**" + bodyItem);
        // The display name picks the metric below by comparison with strings from the current
        // resources. A name built under another locale matches no branch, leaving only the name,
        // value and status line set.
        String bodyName1 = bodyItem.getName();

        tvBodyName.setText(bodyName1);
        tvBodyValue.setText(bodyItem.getValue());
        slideLineBarView.setShowTipText(true);

        // Stays null when no branch sets it, as for lean body mass, body type, standard weight or
        // an unmatched name, and then the tips section is hidden at the end.
        String bodyStatus = null;

        // The status line starts as the item's index label, or as the raw value when the item has
        // none.
        if (bodyItem.getBodyIndex() != null) {
            tv_measure_status.setText(bodyItem.getBodyIndex());
        } else {
            tv_measure_status.setText(bodyItem.getValue());
        }

        // These are separate ifs, not else-if, so every name check runs. Most branches set the
        // intro text and icon, give the bar its ranges, the current value and a last argument that
        // differs per metric, and then take the advice string from the matching update helper.
        if (bodyName1.equals(getString(R.string.weight))) {

            tv_describe.setText(R.string.weight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_weight_below);

            // Weight ranges depend on sex and height, and the marker is the weight in kg.
            slideLineBarView.setData(BodyMetricsHelper.buildStandardWeightRanges(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtWeightKg(), 1);
            bodyStatus = BodyMetricsHelper.updateWeightStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtWeightKg(), slideLineBarView, tv_measure_describe);

        }

        if (bodyName1.equals(getString(R.string.heart_name))) {
            tv_describe.setText(R.string.heart_introduction);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_heartrate_below);

            slideLineBarView.setData(BodyMetricsHelper.buildHeartLevelRanges(getContext()), bodyItem.getHeartRate(), 4);
            bodyStatus = BodyMetricsHelper.updateHeartStatus(getContext(), bodyItem.getHeartRate(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.bmi))) {
            tv_describe.setText(R.string.bmi_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bmi_below);

            slideLineBarView.setData(BodyMetricsHelper.buildBmiRanges(getContext()), bodyItem.getHtBMI(), 0);
            bodyStatus = BodyMetricsHelper.updateBmiStatus(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.basicMetabolism))) {
            tv_describe.setText(R.string.bmr_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_basalmetabolism_below);

            // The BMR ranges are built from sex, age, weight and the BMR value itself, and the
            // status helper gets the same four inputs.
            slideLineBarView.setData(BodyMetricsHelper.buildLeanMassRanges(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(),
                    bodyItem.getHtWeightKg(), bodyItem.getHtBMR()), bodyItem.getHtBMR(), 3);
            bodyStatus = BodyMetricsHelper.updateBmrStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(),
                    bodyItem.getHtWeightKg(), bodyItem.getHtBMR(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.BodyMoistureRate))) {
            tv_describe.setText(R.string.water_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_moisturerate_below);

            slideLineBarView.setData(BodyMetricsHelper.buildSkeletalMuscleRanges(getContext(), bodyItem.getHtSex()), bodyItem.getHtWaterPercentage(), 2);
            bodyStatus = BodyMetricsHelper.updateWaterStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtWaterPercentage(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.muscleMass))) {
            tv_describe.setText(R.string.muscle_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_muscle_below);

            slideLineBarView.setData(BodyMetricsHelper.buildWeightRangesByHeight(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm()), bodyItem.getHtMuscleKg(), 1);
            bodyStatus = BodyMetricsHelper.updateMuscleStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtHeightCm(), bodyItem.getHtMuscleKg(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.visceralFat))) {
            tv_describe.setText(R.string.visceralFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_visceralfat_below);

            slideLineBarView.setData(BodyMetricsHelper.buildVisceralRiskRanges(getContext()), bodyItem.getHtVFAL(), 0);
            bodyStatus = BodyMetricsHelper.updateVisceralFatStatus(getContext(), bodyItem.getHtVFAL(), slideLineBarView, tv_measure_describe);


        }

        if (bodyName1.equals(getString(R.string.boneMass))) {
            tv_describe.setText(R.string.boneAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bonemass_below);

            slideLineBarView.setData(BodyMetricsHelper.buildWaterRangesByWeight(getContext(), bodyItem.getHtWeightKg(), bodyItem.getHtSex()), bodyItem.getHtBoneKg(), 1);
            bodyStatus = BodyMetricsHelper.updateBoneAgeStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtWeightKg(), bodyItem.getHtBoneKg(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.protein))) {
            tv_describe.setText(R.string.protein_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_protein_below);

            slideLineBarView.setData(BodyMetricsHelper.buildLowerStandardRanges(getContext()), bodyItem.getHtProteinPercentage(), 2);
            bodyStatus = BodyMetricsHelper.updateProteinStatus(getContext(), bodyItem.getHtProteinPercentage(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.leanBodyMass))) {
            tv_describe.setText(R.string.noFatWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_fatbodyweight_below);
            // Lean body mass shows only its value, description and icon, without a bar or status
            // texts.
            slideLineBarView.setVisibility(View.GONE);
            tv_measure_status.setVisibility(View.GONE);
            tv_measure_describe.setVisibility(View.GONE);
        }

        //判断是否是肥胖等级
        if (bodyName1.equals(getString(R.string.obesityLevels))) {
            tv_describe.setText(R.string.obesity_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_obesityrating_below);
            slideLineBarView.setData(BodyMetricsHelper.buildObesityRanges(getContext()), bodyItem.getHtBMI(), 0);
            bodyStatus = BodyMetricsHelper.updateVisceralObesityStatus(getContext(), bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe);
        }

        //判断是否是体脂肪
        if (bodyName1.equals(getString(R.string.bodyFat))) {
            tv_describe.setText(R.string.fat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_fat_below);

            slideLineBarView.setData(BodyMetricsHelper.buildAgeBasedFatRanges(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge()), bodyItem.getHtBodyfatPercentage(), 2);
            bodyStatus = BodyMetricsHelper.updateBodyFatStatus(getContext(), bodyItem.getHtSex(), bodyItem.getHtAge(), bodyItem.getHtBodyfatPercentage(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.subcutaneousFat))) {
            tv_describe.setText(R.string.subFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_subcutaneousfatrate_below);

            slideLineBarView.setData(BodyMetricsHelper.buildBodyFatPercentRanges(getContext(), bodyItem.getHtSex()), bodyItem.getHtBMI(), 2);
            bodyStatus = BodyMetricsHelper.updateSubcutaneousFatStatus(getContext(), bodyItem.getHtSex(),
                    bodyItem.getHtBMI(), slideLineBarView, tv_measure_describe);
            // Only for French and only for this metric, the value is forced onto one line and the
            // name drops to 12, which setTextSize(float) reads as scaled pixels.
            if (BodyFatDataHelper.getCurrentLanguage(getContext()).equalsIgnoreCase("fr")) {
                tvBodyValue.setSingleLine();
                tvBodyName.setTextSize(12);
            }
        }

        if (bodyName1.equals(getString(R.string.bodyAge))) {
            tv_describe.setText(R.string.bodyAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_moisturerate_below);
            slideLineBarView.setVisibility(View.VISIBLE);

            slideLineBarView.setData(BodyMetricsHelper.buildBodyAgeRanges(getContext(), bodyItem.getHtAge()), bodyItem.getHtBodyAge(), 0);
            bodyStatus = BodyMetricsHelper.updateBodyAgeStatus(getContext(), bodyItem.getHtAge(),
                    bodyItem.getHtBodyAge(), slideLineBarView, tv_measure_describe);
        }

        if (bodyName1.equals(getString(R.string.bodyScore))) {
            tv_describe.setText(R.string.bodyGrade_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_moisturerate_below);
            slideLineBarView.setVisibility(View.VISIBLE);

            slideLineBarView.setData(BodyMetricsHelper.buildBodyGradeRanges(getContext()), bodyItem.getHtBodyScore(), 0);
            bodyStatus = BodyMetricsHelper.updateBodyGradeStatus(getContext(), bodyItem.getHtBodyScore(), slideLineBarView, tv_measure_describe);
        }

        // Body type swaps the bar and both status texts for the grid.
        if (bodyName1.equals(getString(R.string.bodyType))) {
            tv_describe.setText(R.string.bodyType_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bodytype_below);
            slideLineBarView.setVisibility(View.GONE);
            tv_measure_status.setVisibility(View.GONE);
            tv_measure_describe.setVisibility(View.GONE);

            // Only this branch makes the body-type block visible; for other metrics it keeps its
            // layout default.
            ll_BodyType.setVisibility(View.VISIBLE);

            // make the body type grid square
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_Grid.getLayoutParams();
            // Both getLayoutParams calls return the same object, so a fixed width of 600 px gives
            // a height of 600 px and a square grid. The cast throws unless ll_Grid's parent uses
            // RelativeLayout params.
            int width = layoutParams1.width;

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll_Grid.getLayoutParams();
            layoutParams2.height = width;

            ll_Grid.setLayoutParams(layoutParams2);

            // For this metric the item's value carries the body-type name that initBodyType
            // matches.
            initBodyType(bodyItem.getValue());
        }

        // Standard weight, like lean body mass, sets only text and icon, so no advice is shown.
        if (bodyName1.equals(getString(R.string.standardWeight))) {
            tv_describe.setText(R.string.standardWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_standardweight_below);
            slideLineBarView.setVisibility(View.GONE);
            tv_measure_status.setVisibility(View.GONE);
            tv_measure_describe.setVisibility(View.GONE);
        }

        // The tips heading and text show only for a non-empty advice string; otherwise the text is
        // cleared and both views collapse.
        if (bodyStatus != null && !bodyStatus.isEmpty()) {
            tv_bestWays.setText(bodyStatus);
            tv_coups.setVisibility(View.VISIBLE);
            tv_bestWays.setVisibility(View.VISIBLE);
        } else {
            tv_bestWays.setText("");
            tv_coups.setVisibility(View.GONE);
            tv_bestWays.setVisibility(View.GONE);
        }

        // the status and advice texts are hidden for Japanese
        if (tv_measure_status.getVisibility() == View.VISIBLE) {
            // Only views that are still visible are changed, so anything a branch hid stays
            // hidden. For Japanese the status line turns INVISIBLE and keeps its space in the
            // layout, while the other three views become GONE.
            tv_measure_status.setVisibility(BodyFatDataHelper.getCurrentLanguage(getActivity()).equals("ja") ? View.INVISIBLE : View.VISIBLE);
        }

        if (tv_measure_describe.getVisibility() == View.VISIBLE) {
            tv_measure_describe.setVisibility(BodyFatDataHelper.getCurrentLanguage(getActivity()).equals("ja") ? View.GONE : View.VISIBLE);
        }

        if (tv_coups.getVisibility() == View.VISIBLE) {
            tv_coups.setVisibility(BodyFatDataHelper.getCurrentLanguage(getActivity()).equals("ja") ? View.GONE : View.VISIBLE);
        }

        if (tv_bestWays.getVisibility() == View.VISIBLE) {
            tv_bestWays.setVisibility(BodyFatDataHelper.getCurrentLanguage(getActivity()).equals("ja") ? View.GONE : View.VISIBLE);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initBodyType(String bodyType) {
        Context context = getContext();
        String mCurLanguage = BodyFatDataHelper.getCurrentLanguage(context);
        // For Italian or Arabic, all nine cell labels drop to size 10, whether or not a cell is
        // highlighted.
        if (mCurLanguage.equalsIgnoreCase("it")||mCurLanguage.equalsIgnoreCase("ar")){
            imageTextType1.setImageTextSize(10);
            imageTextType2.setImageTextSize(10);
            imageTextType3.setImageTextSize(10);
            imageTextType4.setImageTextSize(10);
            imageTextType5.setImageTextSize(10);
            imageTextType6.setImageTextSize(10);
            imageTextType7.setImageTextSize(10);
            imageTextType8.setImageTextSize(10);
            imageTextType9.setImageTextSize(10);
        }
        // TextUtils.isEmpty also accepts null, so a missing type leaves every cell with its
        // default look.
        if (!TextUtils.isEmpty(bodyType)) {
            // The type is matched against localized names, and the matching cell gets the blue
            // image and white text. Cells 1 to 3 go with the fat types, 4 to 6 with the standard
            // ones and 7 to 9 with the slim ones, so the standard-muscle name lights cell 6. The
            // undefined name or any unknown name lights nothing.
            if (bodyType.equals(context.getString(R.string.bodySlim))) {
                //瘦型(偏瘦)
                imageTextType7.setImageRes(R.mipmap.bodytype_blue_7);
                imageTextType7.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodySlimMuscle))) {
                //瘦型(肌肉偏多)
                imageTextType8.setImageRes(R.mipmap.bodytype_blue_8);
                imageTextType8.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyMoreMuscle))) {
                //瘦型(健美型)
                imageTextType9.setImageRes(R.mipmap.bodytype_blue_9);
                imageTextType9.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyLittleExercise))) {
                //小运动量（日常）
                imageTextType4.setImageRes(R.mipmap.bodytype_blue_4);
                imageTextType4.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyStandard))) {
                //标准型（加强锻炼）
                imageTextType5.setImageRes(R.mipmap.bodytype_blue_5);
                imageTextType5.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyStandardMuscle))) {
                //标准肌肉型（高度锻炼）
                imageTextType6.setImageRes(R.mipmap.bodytype_blue_6);
                imageTextType6.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyMoreObsity))) {
                //高脂肪（一定的锻炼等）
                imageTextType1.setImageRes(R.mipmap.bodytype_blue_1);
                imageTextType1.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyLittleMuscle))) {
                //脂肪型适当的锻炼
                imageTextType2.setImageRes(R.mipmap.bodytype_blue_2);
                imageTextType2.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyFatMuscle))) {
                //脂肪肌肉型（合理饮食和锻炼）
                imageTextType3.setImageRes(R.mipmap.bodytype_blue_3);
                imageTextType3.setImageTextColor(Color.WHITE);
            } else if (bodyType.equals(context.getString(R.string.bodyUndefine))) {
                //未定义
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
