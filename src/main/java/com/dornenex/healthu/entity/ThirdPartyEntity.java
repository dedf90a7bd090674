/*
 * Models a reply that describes an account. The envelope holds an int msg, a status flag, a tips
 * text and an untyped error. obj nests an ObjBean that groups a phone text with a list of
 * UserInfoBean profiles and a list of DeviceListBean entries. Each profile carries its own list of
 * WeightArrBean readings. A single reading is reached through obj, userInfo, one profile and
 * weightArr, and any of these may be null. All accessors store or return values without checks or
 * copies, and the toString methods nest through every level.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class ThirdPartyEntity {

    /**
     * Unlike the msg fields of the other reply classes, this one is an int; free text arrives in
     * tips instead.
     */
    public int msg;
    public boolean status;
    public ObjBean obj;
    public String tips;
    /**
     * Object-typed, so it is stored as received and must be type-checked before use.
     */
    public Object webError;

    public int getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    public String getTips() {
        return tips;
    }

    public Object getWebError() {
        return webError;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWebError(Object webError) {
        this.webError = webError;
    }

    @Override
    public String toString() {
        // Prints tips in quotes and expands obj fully, including every profile, weight entry and
        // device.
        return "ThirdPartyEntity{" +
                "msg=" + msg +
                ", status=" + status +
                ", obj=" + obj +
                ", tips='" + tips + '\'' +
                ", webError=" + webError +
                '}';
    }

    /**
     * Groups the account's profiles and devices. The two lists are independent, and nothing here
     * links a device to a profile.
     */
    public static class ObjBean {

        public String userPhone;
        /**
         * Null when never set, so a loop over getUserInfo() must check for null before iterating.
         */
        public List<UserInfoBean> userInfo;
        /**
         * Like userInfo, null when never set and empty when no devices are listed.
         */
        public List<DeviceListBean> deviceList;

        public String getUserPhone() {
            return userPhone;
        }

        public List<UserInfoBean> getUserInfo() {
            return userInfo;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserInfo(List<UserInfoBean> userInfo) {
            this.userInfo = userInfo;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        @Override
        public String toString() {
            return "ObjBean{" +
                    "userPhone='" + userPhone + '\'' +
                    ", userInfo=" + userInfo +
                    ", deviceList=" + deviceList +
                    '}';
        }

        /**
         * One profile. heightCm is an int while targetWeightKg is a double, so a height given as
         * 175.5 must be converted, which drops the fraction, before setHeightCm accepts it.
         */
        public static class UserInfoBean {

            public String uid;
            public String userName;
            public int userType;
            public int sex;
            /**
             * Stored as given. No unit conversion of heightCm or targetWeightKg happens here,
             * whatever value it holds.
             */
            public int unitType;
            public int age;
            public String headImage;
            public String phoneNum;
            public int heightCm;
            public double targetWeightKg;
            /**
             * An int rather than a boolean, so any integer is accepted. Nothing here restricts it
             * to 0 or 1.
             */
            public int isEditInfo;
            /**
             * The readings that belong to this profile. The list may be null or empty.
             */
            public List<WeightArrBean> weightArr;

            public String getUid() {
                return uid;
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

            public int getUnitType() {
                return unitType;
            }

            public int getAge() {
                return age;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public int getHeightCm() {
                return heightCm;
            }

            public double getTargetWeightKg() {
                return targetWeightKg;
            }

            public int getIsEditInfo() {
                return isEditInfo;
            }

            public List<WeightArrBean> getWeightArr() {
                return weightArr;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setHeightCm(int heightCm) {
                this.heightCm = heightCm;
            }

            public void setTargetWeightKg(double targetWeightKg) {
                this.targetWeightKg = targetWeightKg;
            }

            public void setIsEditInfo(int isEditInfo) {
                this.isEditInfo = isEditInfo;
            }

            public void setWeightArr(List<WeightArrBean> weightArr) {
                this.weightArr = weightArr;
            }

            @Override
            public String toString() {
                // Fields appear in a different order from their declaration, starting with
                // targetWeightKg, so compare the output field by field by name, not by position.
                return "UserInfoBean{" +
                        "targetWeightKg=" + targetWeightKg +
                        ", unitType=" + unitType +
                        ", uid='" + uid + '\'' +
                        ", sex=" + sex +
                        ", headImage='" + headImage + '\'' +
                        ", heightCm=" + heightCm +
                        ", phoneNum='" + phoneNum + '\'' +
                        ", userType=" + userType +
                        ", userName='" + userName + '\'' +
                        ", isEditInfo=" + isEditInfo +
                        ", age=" + age +
                        ", weightArr=" + weightArr +
                        '}';
            }

            /**
             * One weight reading. Unlike ListBean, its timeStamp is a String, so ordering readings
             * by time needs an explicit parse. Compared as text, "999" sorts after "1000".
             */
            public static class WeightArrBean {

                public String uid;
                /**
                 * A double here, whereas ListBean.weightKg is an int, so moving a value from this
                 * class into that one loses the fraction.
                 */
                public double weightKg;
                public int impedance;
                public String timeStamp;
                public String infoId;
                public int age;
                public int sex;
                public int height;

                public String getUid() {
                    return uid;
                }

                public double getWeightKg() {
                    return weightKg;
                }

                public int getImpedance() {
                    return impedance;
                }

                public String getTimeStamp() {
                    return timeStamp;
                }

                public String getInfoId() {
                    return infoId;
                }

                public int getAge() {
                    return age;
                }

                public int getSex() {
                    return sex;
                }

                public int getHeight() {
                    return height;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setWeightKg(double weightKg) {
                    this.weightKg = weightKg;
                }

                public void setImpedance(int impedance) {
                    this.impedance = impedance;
                }

                public void setTimeStamp(String timeStamp) {
                    this.timeStamp = timeStamp;
                }

                public void setInfoId(String infoId) {
                    this.infoId = infoId;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                @Override
                public String toString() {
                    // Prints uid, timeStamp and infoId in quotes. The numeric fields print as
                    // plain numbers, showing 0 when unset.
                    return "WeightArrBean{" +
                            "uid='" + uid + '\'' +
                            ", weightKg=" + weightKg +
                            ", impedance=" + impedance +
                            ", timeStamp='" + timeStamp + '\'' +
                            ", infoId='" + infoId + '\'' +
                            ", age=" + age +
                            ", sex=" + sex +
                            ", height=" + height +
                            '}';
                }
            }
        }

        /**
         * One device entry. Its uid is an int, unlike the String uid in UserInfoBean, so matching
         * a device to a profile by uid needs a conversion between the two types.
         */
        public static class DeviceListBean {

            public int uid;
            public String phoneNum;
            public String name;
            public String scaleType;
            public String address;
            /**
             * Text, like WeightArrBean.timeStamp. No parsing or format check is done on it.
             */
            public String timeStamp;

            public int getUid() {
                return uid;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getName() {
                return name;
            }

            public String getScaleType() {
                return scaleType;
            }

            public String getAddress() {
                return address;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            /**
             * Takes an int. A uid text from UserInfoBean must be parsed before it can be stored
             * here, and a non-numeric one cannot be stored.
             */
            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScaleType(String scaleType) {
                this.scaleType = scaleType;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            @Override
            public String toString() {
                // uid prints as a number, showing 0 when unset. The text fields are quoted and
                // show 'null' when unset.
                return "DeviceListBean{" +
                        "uid=" + uid +
                        ", phoneNum='" + phoneNum + '\'' +
                        ", name='" + name + '\'' +
                        ", scaleType='" + scaleType + '\'' +
                        ", address='" + address + '\'' +
                        ", timeStamp='" + timeStamp + '\'' +
                        '}';
            }
        }
    }
}
