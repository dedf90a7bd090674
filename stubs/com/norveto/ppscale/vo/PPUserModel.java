// Stand-in for the scale SDK's PPUserModel (com.norveto.ppscale, a private SDK no registry serves):
// the user profile handed to the scale and to the body-composition model. The builder keeps the
// SDK's short method names that the app's call sites use: c(height cm), a(age), a(sex),
// a(user name), b(user group), a() builds.
package com.norveto.ppscale.vo;

public class PPUserModel {
    public PPUserSex sex;
    public int userHeight;
    public int age;
    public String userName;
    public int groupNum;

    public static class b {
        // A profile built without setters is a valid adult for the body-fat checks.
        private PPUserSex sex = PPUserSex.PPUserSexMale;
        private int userHeight = 170;
        private int age = 25;
        private String userName = "";
        private int groupNum;

        public b c(int heightCm) {
            this.userHeight = heightCm;
            return this;
        }

        public b a(int age) {
            this.age = age;
            return this;
        }

        public b a(PPUserSex sex) {
            this.sex = sex;
            return this;
        }

        public b a(String userName) {
            this.userName = userName;
            return this;
        }

        public b b(int groupNum) {
            this.groupNum = groupNum;
            return this;
        }

        public PPUserModel a() {
            PPUserModel model = new PPUserModel();
            model.sex = sex;
            model.userHeight = userHeight;
            model.age = age;
            model.userName = userName;
            model.groupNum = groupNum;
            return model;
        }
    }

    public static class Builder extends b {
    }

    @Override
    public String toString() {
        return "PPUserModel{sex=" + sex + ", userHeight=" + userHeight + ", age=" + age
                + ", userName='" + userName + "', groupNum=" + groupNum + '}';
    }
}
