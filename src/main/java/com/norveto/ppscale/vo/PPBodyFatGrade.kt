/*
 * Lists body-fat-rate grades, each carrying an integer code returned by getBodyGrade.
 */
package com.norveto.ppscale.vo

/**
 * 人的体脂率等级
 */
enum class PPBodyFatGrade(var bodygrade: Int) {
    PPBodyGradeFatOne(0),
    PPBodyGradeLFatTwo(1),
    PPBodyGradeFatThree(2),
    PPBodyGradeFatFour(-1);

    fun getBodyGrade(): Int {
        return bodygrade
    }
}
