package com.torlerio.ehuitongpos.mvp.model.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 扫码，接口返回webCallbackUrl解析参数
 */
@Parcelize
data class ExternalMap(
    var webCallbackUrl: String?
) : Parcelable
