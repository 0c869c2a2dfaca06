/*
 * Holds one application's totals in a summary: charge and refund amounts as BigDecimal and their
 * counts as int. SummaryItemInfo.convertFromApp copies these into a common row type, mapping appId
 * to code and appName to name.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;

public class SummaryAppInfo {
	private String appId;//应用编号
	private String appName;//应用名称
	/**
	 * The BigDecimal fields read null when unset while the int counts read 0, so a caller summing
	 * amounts must handle null.
	 */
	private BigDecimal chargeAmount;//交易金额
	private int chargeNum;//交易笔数
	private BigDecimal refundAmount;//退款金额
	private int refundNum;//退款笔数
	
	public String getAppId() {
		return appId;
	}
	
	public String getAppName() {
		return appName;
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
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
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
