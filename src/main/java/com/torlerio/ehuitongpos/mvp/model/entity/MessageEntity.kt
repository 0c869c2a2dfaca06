/*
 * Holds one message record as fifteen nullable String fields, each defaulting to an empty string,
 * and makes it Parcelable so it can travel in an Intent or Bundle.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties only, so a new field must be
 * added there to survive parceling.
 */
@Parcelize
data class MessageEntity(
    var crtTime: String? = "",
    var id: String? = "",
    var msgId: String? = "",
    var msgStatus: String? = "",
    var msgTitle: String? = "",
    var msgType: String? = "",
    var noticeFlag: String? = "",
    var operator: String? = "",
    var readFlag: String? = "",
    var receiverId: String? = "",
    var receiverType: String? = "",
    var sendTime: String? = "",
    var templateCode: String? = "",
    var updateTime: String? = "",
    var userId: String? = ""
) : Parcelable
