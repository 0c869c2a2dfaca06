package com.torlerio.ehuitongpos.mvp.model.entity

/**
 * 反馈信息
 */
data class FeekbackInfo(
    var content: String?,
    var crtTime: String?,
    var custId: String?,
    var id: String?,
    var img: String?,
    var state: String?,
    var userId: String?,
    var userName: String?
)
