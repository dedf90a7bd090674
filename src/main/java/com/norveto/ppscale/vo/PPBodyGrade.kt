/*
 * Lists body-type categories from thin to lacking exercise, each exposing its integer code, from 0
 * to 3, through getBodyGrade.
 */
package com.norveto.ppscale.vo

/**
 * 体型
 */
enum class PPBodyGrade(var bodygrade: Int) {
    /**
     * 偏瘦
     */
    PPBodyGradeThin(0),

    /**
     * 偏瘦肌肉型
     */
    PPBodyGradeLThinMuscle(1),

    /**
     * 肌肉型
     */
    PPBodyGradeMuscular(2),

    /**
     * 缺乏锻炼
     */
    PPBodyGradeLackofexercise(3);

    fun getBodyGrade(): Int {
        return bodygrade
    }

}
