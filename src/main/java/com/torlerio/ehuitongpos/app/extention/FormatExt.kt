/*
 * Formats money as a BigDecimal rounded half-up to two decimals, and formats doubles as text with
 * exactly two decimals.
 */
package com.torlerio.ehuitongpos.app.extention

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 金额保留两位小数（四舍五入），null 为 0.00；例如 12.345 得到 12.35，toString() 为 "12.35"。
 */
@JvmName("formatMoneyExt")
fun BigDecimal?.formatMoney(): BigDecimal = (this ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)

/**
 * Version for Java callers with the same result. The JvmName on the extension is needed because
 * both functions would otherwise compile to the same static formatMoney(BigDecimal).
 */
fun formatMoney(money: BigDecimal?): BigDecimal = money.formatMoney()

/**
 * 百分比等数值保留两位小数，例如 25.0 得到 "25.00"；NaN 或无穷（如总额为 0 时）显示 "0.00"。
 */
fun formatDot(value: Double): String {
    if (value.isNaN() || value.isInfinite()) return "0.00"
    // Creates a new DecimalFormat per call; for example, 33.333 gives "33.33".
    return DecimalFormat("0.00").apply { roundingMode = RoundingMode.HALF_UP }.format(value)
}
