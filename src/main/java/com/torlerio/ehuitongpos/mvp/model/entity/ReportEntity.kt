/*
 * Wraps the report entries in one Parcelable object.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportEntity(
    val totalTrans: List<ReportInfo>
) : Parcelable
