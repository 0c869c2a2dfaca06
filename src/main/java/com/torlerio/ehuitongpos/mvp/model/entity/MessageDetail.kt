/*
 * Holds one message's fields, times and status included, all as non-null strings that Parcelize
 * writes and reads; nothing here parses or checks their values.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageDetail(
    val crtTime: String,
    val msgContent: String,
    val msgId: String,
    val msgStatus: String,
    val msgTitle: String,
    val msgType: String,
    val noticeFlag: String,
    val operator: String,
    val receiverId: String,
    val receiverType: String,
    val sendTime: String,
    val templateCode: String,
    val updateTime: String
) : Parcelable
