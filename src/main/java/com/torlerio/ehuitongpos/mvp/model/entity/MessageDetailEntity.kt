/*
 * Parcelable wrapper whose single msgDetail field may hold null; check it.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageDetailEntity(
    val msgDetail: MessageDetail?
) : Parcelable
