/*
 * Holds one refund's details, from charge and refund numbers to channel, status, amount and
 * failure reason, parcelable between Android components.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every field is a mutable nullable String, amount included, with no defaults, so each must be
 * passed.
 */
@Parcelize
data class RefundDetailEntity(
                              var chargeNo: String?,
                              var outChargeNo: String?,
                              var outRefundNo: String?,
                              var outRefundTime: String?,
                              var channel: String?, //支付渠道
                              var refundStatus: String?, //退款状态
                              var refundAmt: String?,
                              var refundDescription: String?,
                              var failReason: String?, //错误提示
                              var channelName: String?
) : Parcelable
