package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * 交易汇总报表
 */
@Parcelize
data class ReportInfo (
    //通道类型
    val channelType: String,
    //通道名称
    val channelName: String,
    //总充值金额
    val chargeAmount: BigDecimal,
    //总充值笔数
    val chargeNum: Int,
    //总收益
    val inCome: BigDecimal,
    //总收益笔数
    val inComeNum: Int,
    //退款总额
    val refundAmount: BigDecimal,
    //退款总笔数
    val refundNum: Int,
    //充值金额统计
    val chargeStat: String,
    //退款金额统计
    val refundStat: String,
    //收益统计
    val incomeStat: String
) : Parcelable
