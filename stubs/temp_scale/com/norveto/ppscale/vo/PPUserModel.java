// TEMP stand-in for the scale SDK's user profile (the real stand-in comes from the body-data work);
// only the members the scale code calls.
package com.norveto.ppscale.vo;

public class PPUserModel {
    public PPUserSex sex = PPUserSex.PPUserSexMale;
    public int userHeight = 170;
    public int age = 30;

    public static class b {
        private final PPUserModel model = new PPUserModel();

        public b c(int heightCm) {
            model.userHeight = heightCm;
            return this;
        }

        public b a(int age) {
            model.age = age;
            return this;
        }

        public b a(PPUserSex sex) {
            model.sex = sex;
            return this;
        }

        public PPUserModel a() {
            return model;
        }
    }
}
