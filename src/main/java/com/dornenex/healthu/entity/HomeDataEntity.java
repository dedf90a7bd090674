/*
 * Holds the parsed reply through public fields, and the getters only return those fields. Nothing
 * here checks or converts a value, so a field that nothing fills keeps its Java default of 0, 0.0
 * or null. Callers reach the profile and the weighing only through obj, so obj has to be tested
 * before getUser or getBodyFat is called.
 */
package com.dornenex.healthu.entity;

/**
 * Reply of getUserinfo as the home screen reads it: the user's profile and the latest weighing the
 * server holds for that user (obj.bodyFat is null when there is none).
 */
public class HomeDataEntity {
    /**
     * Status of the reply. The class never reads it, so a caller has to check it before trusting
     * obj.
     */
    public int code;
    /**
     * No getter exists, so msg is read only through the field.
     */
    public String msg;
    /**
     * May be null on a reply that carries no body, and both nested beans hang off it.
     */
    public ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        public UserBean user;
        public BodyFatBean bodyFat;

        public UserBean getUser() {
            return user;
        }

        public BodyFatBean getBodyFat() {
            return bodyFat;
        }

        public static class UserBean {
            public String uid;
            public String email;
            public String userName;
            public int userType;
            public int sex;
            public int age;
            public double heightCm;
            public double targetWeightKg;
            public String headImage;
            /** The user's date of birth in milliseconds, as the profile screens send it. */
            public String timeStamp;

            public String getUid() {
                return uid;
            }

            public String getEmail() {
                return email;
            }

            public String getUserName() {
                return userName;
            }

            public int getUserType() {
                return userType;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public double getHeightCm() {
                return heightCm;
            }

            public double getTargetWeightKg() {
                return targetWeightKg;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }

        public static class BodyFatBean {
            public double weightKg;
            public int impedance;
            public String scaleType;
            /**
             * This is the same key that WifiBodyFat fills with the body-fat percentage when it
             * uploads a Wi-Fi reading.
             */
            public double fat;
            public double boneKg;
            public double muscleKg;
            /**
             * WifiBodyFat sends this key and metabolize as ints, while this class reads both back
             * as doubles.
             */
            public double visceralfat;
            /**
             * The same key WifiBodyFat fills with the water percentage, so it is a share of the
             * weight, not a mass.
             */
            public double watercontent;
            public double metabolize;
            public double bmi;

            public double getWeightKg() {
                return weightKg;
            }

            public int getImpedance() {
                return impedance;
            }

            public String getScaleType() {
                return scaleType;
            }

            public double getFat() {
                return fat;
            }

            public double getBoneKg() {
                return boneKg;
            }

            public double getMuscleKg() {
                return muscleKg;
            }

            public double getVisceralfat() {
                return visceralfat;
            }

            public double getWatercontent() {
                return watercontent;
            }

            public double getMetabolize() {
                return metabolize;
            }

            public double getBmi() {
                return bmi;
            }
        }
    }
}
