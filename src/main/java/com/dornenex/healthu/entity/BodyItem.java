/*
 * Holds one display entry (name, value text, value without unit, image id, unit) together with a
 * full set of measurement numbers. It can be sent between Android components through the
 * Parcelable contract. writeToParcel writes all 29 fields in one fixed order, and the Parcel
 * constructor reads them back in the same order. CREATOR is the entry point the platform uses to
 * rebuild instances. Any field added, removed or moved must change both methods in the same
 * position.
 */
package com.dornenex.healthu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable lets an instance be put in an Intent extra or a Bundle and rebuilt through CREATOR.
 */
public class BodyItem implements Parcelable {
    public String name;
    public String value;
    /**
     * Kept next to value so the number can be used without parsing the display string. Nothing
     * keeps the two in step; each has its own setter.
     */
    public float valueNoUnit;  //没有单位的值
    public int imgId;          //图标id
    public int bodyId;
    public String bodyIndex;


    public int id;
    /**
     * The measurement fields from here to heartRate are plain values. Nothing here computes them
     * from one another, so htBodyfatKg is not derived from htWeightKg and htBodyfatPercentage.
     */
    public double htWeightKg;
    public double htHeightCm;
    public int htAge;
    public int htSex;
    public int impedance;  //阻抗
    public double htZTwoLegs;
    public int htBodyAge;
    public double htIdealWeightKg;
    public double htBMI;
    public int htBMR;
    public int htVFAL;
    public double htBoneKg;
    public double htBodyfatPercentage;
    public double htWaterPercentage;
    public double htMuscleKg;
    public double htProteinPercentage;
    public int htBodyType;
    public int htBodyScore;
    public double htMusclePercentage;
    public double htBodyfatKg;
    public int heartRate;


    /**
     * Declared last, and it is also written and read last in the parcel, so its place in the byte
     * stream follows the declaration order.
     */
    public String unit;

    /**
     * Leaves every number at 0 and every string at null until the setters or direct field writes
     * fill them in.
     */
    public BodyItem() {
    }

    public int getBodyId() {
        return bodyId;
    }

    public String getBodyIndex() {
        return bodyIndex;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHtAge() {
        return htAge;
    }

    public double getHtBMI() {
        return htBMI;
    }

    public int getHtBMR() {
        return htBMR;
    }

    public int getHtBodyAge() {
        return htBodyAge;
    }

    public int getHtBodyScore() {
        return htBodyScore;
    }

    public int getHtBodyType() {
        return htBodyType;
    }

    public double getHtBodyfatKg() {
        return htBodyfatKg;
    }

    public double getHtBodyfatPercentage() {
        return htBodyfatPercentage;
    }

    public double getHtBoneKg() {
        return htBoneKg;
    }

    public double getHtHeightCm() {
        return htHeightCm;
    }

    public double getHtIdealWeightKg() {
        return htIdealWeightKg;
    }

    public double getHtMuscleKg() {
        return htMuscleKg;
    }

    public double getHtMusclePercentage() {
        return htMusclePercentage;
    }

    public double getHtProteinPercentage() {
        return htProteinPercentage;
    }

    public int getHtSex() {
        return htSex;
    }

    public int getHtVFAL() {
        return htVFAL;
    }

    public double getHtWaterPercentage() {
        return htWaterPercentage;
    }

    public double getHtWeightKg() {
        return htWeightKg;
    }

    public double getHtZTwoLegs() {
        return htZTwoLegs;
    }

    public int getId() {
        return id;
    }

    public int getImgId() {
        return imgId;
    }

    public int getImpedance() {
        return impedance;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    public void setBodyIndex(String bodyIndex) {
        this.bodyIndex = bodyIndex;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHtAge(int htAge) {
        this.htAge = htAge;
    }

    public void setHtBMI(double htBMI) {
        this.htBMI = htBMI;
    }

    public void setHtBMR(int htBMR) {
        this.htBMR = htBMR;
    }

    public void setHtBodyAge(int htBodyAge) {
        this.htBodyAge = htBodyAge;
    }

    public void setHtBodyScore(int htBodyScore) {
        this.htBodyScore = htBodyScore;
    }

    public void setHtBodyType(int htBodyType) {
        this.htBodyType = htBodyType;
    }

    public void setHtBodyfatKg(double htBodyfatKg) {
        this.htBodyfatKg = htBodyfatKg;
    }

    public void setHtBodyfatPercentage(double htBodyfatPercentage) {
        this.htBodyfatPercentage = htBodyfatPercentage;
    }

    public void setHtBoneKg(double htBoneKg) {
        this.htBoneKg = htBoneKg;
    }

    public void setHtHeightCm(double htHeightCm) {
        this.htHeightCm = htHeightCm;
    }

    public void setHtIdealWeightKg(double htIdealWeightKg) {
        this.htIdealWeightKg = htIdealWeightKg;
    }

    public void setHtMuscleKg(double htMuscleKg) {
        this.htMuscleKg = htMuscleKg;
    }

    public void setHtMusclePercentage(double htMusclePercentage) {
        this.htMusclePercentage = htMusclePercentage;
    }

    public void setHtProteinPercentage(double htProteinPercentage) {
        this.htProteinPercentage = htProteinPercentage;
    }

    public void setHtSex(int htSex) {
        this.htSex = htSex;
    }

    public void setHtVFAL(int htVFAL) {
        this.htVFAL = htVFAL;
    }

    public void setHtWaterPercentage(double htWaterPercentage) {
        this.htWaterPercentage = htWaterPercentage;
    }

    public void setHtWeightKg(double htWeightKg) {
        this.htWeightKg = htWeightKg;
    }

    public void setHtZTwoLegs(double htZTwoLegs) {
        this.htZTwoLegs = htZTwoLegs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * A float, unlike the double measurement fields, so it keeps about seven significant digits.
     */
    public float getValueNoUnit() {
        return valueNoUnit;
    }

    public void setValueNoUnit(float valueNoUnit) {
        this.valueNoUnit = valueNoUnit;
    }

    @Override
    public String toString() {
        // String fields other than unit are quoted; unit is printed bare, so a null unit shows as
        // null and not as 'null'.
        return "BodyItem{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", valueNoUnit=" + valueNoUnit +
                ", imgId=" + imgId +
                ", bodyId=" + bodyId +
                ", bodyIndex='" + bodyIndex + '\'' +
                ", id=" + id +
                ", htWeightKg=" + htWeightKg +
                ", htHeightCm=" + htHeightCm +
                ", htAge=" + htAge +
                ", htSex=" + htSex +
                ", impedance=" + impedance +
                ", htZTwoLegs=" + htZTwoLegs +
                ", htBodyAge=" + htBodyAge +
                ", htIdealWeightKg=" + htIdealWeightKg +
                ", htBMI=" + htBMI +
                ", htBMR=" + htBMR +
                ", htVFAL=" + htVFAL +
                ", htBoneKg=" + htBoneKg +
                ", htBodyfatPercentage=" + htBodyfatPercentage +
                ", htWaterPercentage=" + htWaterPercentage +
                ", htMuscleKg=" + htMuscleKg +
                ", htProteinPercentage=" + htProteinPercentage +
                ", htBodyType=" + htBodyType +
                ", htBodyScore=" + htBodyScore +
                ", htMusclePercentage=" + htMusclePercentage +
                ", htBodyfatKg=" + htBodyfatKg +
                ", heartRate=" + heartRate +
                ", unit=" + unit +
                '}';
    }

    /**
     * Returning 0 declares that the written data holds no file descriptors, which is true here
     * because only strings and primitives are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel's format, since Parcel stores values without names. For
     * example, if bodyIndex were written after id but still read before it, bodyIndex would pick
     * up a different field's bytes and every later field would be shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString then returns null, so unset strings
        // survive the round trip.
        dest.writeString(this.name);
        dest.writeString(this.value);
        // Written as a float to match readFloat; writing it as a double would misalign every read
        // after it.
        dest.writeFloat(this.valueNoUnit);
        dest.writeInt(this.imgId);
        dest.writeInt(this.bodyId);
        dest.writeString(this.bodyIndex);
        dest.writeInt(this.id);
        dest.writeDouble(this.htWeightKg);
        dest.writeDouble(this.htHeightCm);
        dest.writeInt(this.htAge);
        dest.writeInt(this.htSex);
        dest.writeInt(this.impedance);
        dest.writeDouble(this.htZTwoLegs);
        dest.writeInt(this.htBodyAge);
        dest.writeDouble(this.htIdealWeightKg);
        dest.writeDouble(this.htBMI);
        dest.writeInt(this.htBMR);
        dest.writeInt(this.htVFAL);
        dest.writeDouble(this.htBoneKg);
        dest.writeDouble(this.htBodyfatPercentage);
        dest.writeDouble(this.htWaterPercentage);
        dest.writeDouble(this.htMuscleKg);
        dest.writeDouble(this.htProteinPercentage);
        dest.writeInt(this.htBodyType);
        dest.writeInt(this.htBodyScore);
        dest.writeDouble(this.htMusclePercentage);
        dest.writeDouble(this.htBodyfatKg);
        dest.writeInt(this.heartRate);
        // This must stay the last write because the constructor reads unit last.
        dest.writeString(this.unit);
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them. A mismatch
     * usually does not throw; it silently fills fields with the wrong values.
     */
    public BodyItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.valueNoUnit = in.readFloat();
        this.imgId = in.readInt();
        this.bodyId = in.readInt();
        this.bodyIndex = in.readString();
        this.id = in.readInt();
        this.htWeightKg = in.readDouble();
        this.htHeightCm = in.readDouble();
        this.htAge = in.readInt();
        this.htSex = in.readInt();
        this.impedance = in.readInt();
        this.htZTwoLegs = in.readDouble();
        this.htBodyAge = in.readInt();
        this.htIdealWeightKg = in.readDouble();
        this.htBMI = in.readDouble();
        this.htBMR = in.readInt();
        this.htVFAL = in.readInt();
        this.htBoneKg = in.readDouble();
        this.htBodyfatPercentage = in.readDouble();
        this.htWaterPercentage = in.readDouble();
        this.htMuscleKg = in.readDouble();
        this.htProteinPercentage = in.readDouble();
        this.htBodyType = in.readInt();
        this.htBodyScore = in.readInt();
        this.htMusclePercentage = in.readDouble();
        this.htBodyfatKg = in.readDouble();
        this.heartRate = in.readInt();
        this.unit = in.readString();
    }

    /**
     * The Android framework looks up a public static final field named CREATOR to unparcel this
     * type, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BodyItem> CREATOR = new Parcelable.Creator<BodyItem>() {
        @Override
        public BodyItem createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so all read-order rules live in that one place.
            return new BodyItem(source);
        }

        @Override
        public BodyItem[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the framework
            // fills it.
            return new BodyItem[size];
        }
    };

}
