/*
 * Holds one payment channel's totals in a summary, with the same four amount and count fields as
 * SummaryAppInfo. SummaryItemInfo.convertFromChannel copies them into a common row, mapping
 * channelType to code and channelName to name, so both list types can be handled through one type.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;

public class SummaryChannelInfo {
	private String channelName;//交易渠道
	/**
	 * After conversion this value, not channelName, becomes the row's code.
	 */
	private String channelType;//渠道类型
	private BigDecimal chargeAmount;//交易金额
	private int chargeNum;//交易笔数
	private BigDecimal refundAmount;//退款金额
	private int refundNum;//退款笔数
	
	public String getChannelName() {
		return channelName;
	}
	
	public String getChannelType() {
		return channelType;
	}
	
	public BigDecimal getChargeAmount() {
		return chargeAmount;
	}
	
	public int getChargeNum() {
		return chargeNum;
	}
	
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}
	
	public int getRefundNum() {
		return refundNum;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	
	public void setChargeAmount(BigDecimal chargeAmount) {
		this.chargeAmount = chargeAmount;
	}
	
	public void setChargeNum(int chargeNum) {
		this.chargeNum = chargeNum;
	}
	
	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}
	
	public void setRefundNum(int refundNum) {
		this.refundNum = refundNum;
	}
}
