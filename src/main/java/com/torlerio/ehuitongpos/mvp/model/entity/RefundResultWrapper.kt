/*
 * Pairs a required refund result with an optional transaction and time, plus required amount and
 * remark strings.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RefundResultWrapper(
    val entity: RefundResult,
    val trans: TransactionDetail?,
    val time: String?,
    val amount: String,
    val remark: String
) : Parcelable
