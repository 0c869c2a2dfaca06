/*
 * Carries one refund reply; every field is nullable and mutable, and Parcelize generates the
 * Parcelable code.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RefundResult(
    var externalMap: ExternalMap?,
    var refundNo: String?,
    var outRefundNo: String?,
    var refundStatus: String?,
    var refundDescription: String?
) : Parcelable
