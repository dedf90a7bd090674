/*
 * Holds a two-level record: an integer code plus a nested DataBean that carries an integer type
 * and a list of claim key strings. Plain getters and setters read and write the public fields, and
 * toString renders both levels.
 */
package com.dornenex.healthu.entity;

import java.util.List;

public class WifiDataClaimedByOthersBean {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WifiDataClaimedByOthersBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public int type;
        /**
         * The setter stores the caller's list reference and the getter returns that same
         * reference, so changes made to the list elsewhere show up here. A list that was never set
         * stays null and prints as claimKeys=null.
         */
        public List<String> claimKeys;

        public List<String> getClaimKeys() {
            return claimKeys;
        }

        public int getType() {
            return type;
        }

        public void setClaimKeys(List<String> claimKeys) {
            this.claimKeys = claimKeys;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "type=" + type +
                    ", claimKeys=" + claimKeys +
                    '}';
        }
    }
}
