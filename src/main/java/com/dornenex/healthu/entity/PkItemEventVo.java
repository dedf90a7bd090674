/*
 * Wraps a body-composition reading so it can be one row in a multi-type list. The object is itself
 * a BodyFat. It is filled either from the full set of measurement values or by copying every value
 * out of an existing BodyFat. It always reports the same item type to the list adapter. Both
 * constructors leave the extra public fields null.
 */
package com.dornenex.healthu.entity;

import android.view.View;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PkItemEventVo extends BodyFat implements Serializable, MultiItemEntity {

  public BodyFat bodyFat;

  public String eventType;

  public View view;

  /**
   * Passes every value straight to the BodyFat constructor in the same order. The arguments are
   * positional and many share a type, so swapping two doubles or two ints still compiles but
   * stores values in the wrong fields.
   */
  public PkItemEventVo(Long id, String uid, String infoId, double fat, double muscleKg, double visceralFat,
                       int metabolize, double watercontent, double boneKg, double protein, double
                           nofatWeightKg, int
                           obsLevel, double subFat, int bodyAge, int bodyScore, int bodyType, double
                           standardWeightKg, double weightKg, int sex, double height, int age, int
                           impedance,
                       int flag, long timeStamp, String scaleType, String scaleName, double bmi, int
                           standTime, int heartRate, int dataType) {
    super(id, uid, infoId, fat, muscleKg, visceralFat, metabolize, watercontent, boneKg, protein,
        nofatWeightKg,
        obsLevel, subFat, bodyAge, bodyScore, bodyType, standardWeightKg, weightKg, sex, height,
        age, impedance, flag, timeStamp, scaleType, scaleName, bmi, standTime, heartRate, dataType
    );

  }

  public PkItemEventVo(BodyFat bf) {
    // Reads each getter of bf in turn and passes the results to the full constructor. A null bf
    // throws NullPointerException on the first getter call.
    this(bf.getId(), bf.getUid(), bf.getInfoId(), bf.getFat(), bf.getMuscleKg(), bf
        .getVisceralfat(), bf
        .getMetabolize(), bf.getWatercontent(), bf.getBoneKg(), bf.getProtein(), bf
        .getNofatWeightKg(),
        bf.getObsLevel(), bf.getSubFat(), bf.getBodyAge(), bf.getBodyScore(), bf
        .getBodyType(), bf
        .getStandardWeightKg(), bf.getWeightKg(), bf.getSex(), bf.getHeight(), bf
        .getAge(), bf
        .getImpedance(),
        bf.getFlag(), bf.getTimeStamp(), bf.getScaleType(), bf.getScaleName(), bf
        .getBmi(), bf
        .getStandTime(),
        bf.getHeartRate(), bf.getDataType());
  }

  @Override
  public int getItemType() {
    // Always 0, so a multi-type adapter maps every PkItemEventVo to the same layout.
    return 0;
  }
}
