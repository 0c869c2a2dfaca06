/*
 * Named group holding a list of GroupItem entries, parcelable together.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupTypeInfo(
    val name: String,
    val list: List<GroupItem>
) : Parcelable
