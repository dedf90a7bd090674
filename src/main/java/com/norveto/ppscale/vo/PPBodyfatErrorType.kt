/*
 * Lists body-fat scale error types as integer codes: 0 means normal and negative values mark the
 * failing input.
 */
package com.norveto.ppscale.vo

/**
 * 体脂秤体脂错误类型
 */
enum class PPBodyfatErrorType(var bodygrade: Int) {
    PPBodyfatErrorTypeNone(0), //正常
    PPBodyfatErrorTypeImpedance(-1), //阻抗异常
    PPBodyfatErrorTypeAge(-1), //年龄异常
    PPBodyfatErrorTypeWeight(-2), //体重异常
    PPBodyfatErrorTypeHeight(-3); //身高异常

    fun getBodyGrade(): Int {
        return bodygrade
    }
}
