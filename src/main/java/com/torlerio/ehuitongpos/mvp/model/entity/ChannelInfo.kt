package com.torlerio.ehuitongpos.mvp.model.entity

/**
 * 支付方式详情，如：微信，支付宝
 */
data class ChannelInfo(var channelId: String?, var channelImg: String?, var channelName: String?)
