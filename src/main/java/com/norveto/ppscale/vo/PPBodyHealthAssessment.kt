/*
 * Lists overall health assessment levels from 0 to 4, plus an error constant with code -1, each
 * readable through getBodyGrade.
 */
package com.norveto.ppscale.vo

/**
 * 整体分析
 */
enum class PPBodyHealthAssessment(var bodygrade: Int) {
    /**
     * 亚健康
     */
    PPBodyAssessment1(0),
    PPBodyAssessment2(1),
    PPBodyAssessment3(2),

    /**
     * 良好
     */
    PPBodyAssessment4(3),
    PPBodyAssessment5(4),
    PPBodyAssessmentError(-1),
    ;

    fun getBodyGrade(): Int {
        return bodygrade
    }
}
