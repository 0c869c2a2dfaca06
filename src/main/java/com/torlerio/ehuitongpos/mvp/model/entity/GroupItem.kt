/*
 * Immutable title and content text pair, made Parcelable by Parcelize.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupItem(
    val title: String,
    val content: String
) : Parcelable
