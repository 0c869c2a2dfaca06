/*
 * Wraps a possibly null MessageList in one parcelable field.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageListEntity(val msgList: MessageList?) :Parcelable
