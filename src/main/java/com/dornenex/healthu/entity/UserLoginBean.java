/*
 * Read-only reply holder. code and msg report the outcome, and obj carries the account's people:
 * one father and a list of sons. Nothing here checks code, so obj, father or son may be null on a
 * failed or partial reply, and a caller must test each before reading it.
 */
package com.dornenex.healthu.entity;

import java.util.List;

/**
 * Reply to the e-mail login: the account's main user ("father") and its family members ("son").
 */
public class UserLoginBean {
    public int code;
    public String msg;
    public ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Because SonBean extends FatherBean, code written for the main user also accepts any
         * family member.
         */
        public FatherBean father;
        /**
         * Null if the reply omits the key, so check it before iterating.
         */
        public List<SonBean> son;

        public FatherBean getFather() {
            return father;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public static class FatherBean {
            public String uid;
            public String email;
            public String userName;
            public int sex;
            public double heightCm;
            public double targetWeightKg;
            public int age;
            /**
             * The same moment as createTimeStampMs, kept as text. The class does not keep the two
             * in agreement.
             */
            public String createTime;
            public long createTimeStampMs;
            public String headImage;
            public int userType;

            public String getUid() {
                return uid;
            }

            public String getEmail() {
                return email;
            }

            public String getUserName() {
                return userName;
            }

            public int getSex() {
                return sex;
            }

            public double getHeightCm() {
                return heightCm;
            }

            public double getTargetWeightKg() {
                return targetWeightKg;
            }

            public int getAge() {
                return age;
            }

            public String getCreateTime() {
                return createTime;
            }

            public long getCreateTimeStampMs() {
                return createTimeStampMs;
            }

            public String getHeadImage() {
                return headImage;
            }

            public int getUserType() {
                return userType;
            }
        }

        /**
         * A family member has the same fields as the main user.
         */
        public static class SonBean extends FatherBean {
        }
    }
}
