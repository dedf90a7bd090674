package com.dornenex.healthu.entity;

/**
 * Result reported when one session ends.
 */
public class SoofacyeResultBean {

    /**
     * 体验完成返回结果
     * iResult 1   复座过程中的倾斜过度 体验终止  提示语： 保持平稳 再来一次
     * iResult 2   离开身体 体验终止  提示语：请放上手掌 再来一次
     * iResult 3   离开 体验终止  提示语： 平摊手掌 再来一次  取舍手速过，闪退啦  当动画完成  会关闭activity所以这块取舍跟上个一样
     * iResult 4   测量过程中异常 体验终止 提示语： 请放上手掌 再来一次
     * iResult 5   手掌离开体验过程 体验终止  提示语： 请放上手掌 再来一次
     * iResult 6   完成 成功
     */
    public int  iResult;
    /**
     * Time of the result as a long; this class does not fix its unit.
     */
    public long timeStamp;
    /**
     * Score of the session; the field is set whatever iResult is, so read it together with
     * iResult.
     */
    public int score;

    public int getiResult() {
        return iResult;
    }

    public void setiResult(int iResult) {
        this.iResult = iResult;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "SoofacyeResultBean{" +
                "iResult=" + iResult +
                ", timeStamp=" + timeStamp +
                ", score=" + score +
                '}';
    }
}
