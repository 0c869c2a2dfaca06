/*
 * Models one page of messages with its paging counters, parcelable between Android components.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable; all but result default to zero or false when omitted.
 */
@Parcelize
data class MessageList(val currentPageNo: Int? = 0,
                       val hasNextPage: Boolean? = false,
                       val hasPreviousPage: Boolean? = false,
                       val pageNo: Int? = 0,
                       val pageSize: Int? = 0,
                       val result: List<MessageEntity>?,
                       val start: Int? = 0,
                       val totalCount: Int? = 0,
                       val totalPageCount: Int? = 0):Parcelable
