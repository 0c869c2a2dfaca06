/*
 * Gives application and channel summary rows one shape, so code that lists them needs only a
 * single type. The two static factories copy the amounts and counts unchanged and differ only in
 * which source fields fill code and name.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;

public class SummaryItemInfo {
	private BigDecimal chargeAmount;//交易金额
	private int chargeNum;//交易笔数
	private String code;//应用编号 渠道类型
	private String name;//应用名称 渠道名称
	private BigDecimal refundAmount;//退款金额
	private int refundNum;//退款笔数
	
	/**
	 * Builds a row from an application entry. For example, appId "A1", chargeAmount 12.50 and
	 * chargeNum 3 yield code "A1", chargeAmount 12.50 and chargeNum 3. A null info throws
	 * NullPointerException at the first getter call. The BigDecimal references are shared, and
	 * BigDecimal is immutable, so neither object can alter the other's amounts.
	 */
	public static SummaryItemInfo convertFromApp(SummaryAppInfo info) {
		SummaryItemInfo ii = new SummaryItemInfo();
		ii.chargeAmount = info.getChargeAmount();
		ii.chargeNum = info.getChargeNum();
		ii.refundAmount = info.getRefundAmount();
		ii.refundNum = info.getRefundNum();
		ii.code = info.getAppId();
		ii.name = info.getAppName();
		return ii;
	}
	
	/**
	 * Same copy as convertFromApp, except that channelType becomes code and channelName becomes
	 * name.
	 */
	public static SummaryItemInfo convertFromChannel(SummaryChannelInfo info) {
		SummaryItemInfo ii = new SummaryItemInfo();
		ii.chargeAmount = info.getChargeAmount();
		ii.chargeNum = info.getChargeNum();
		ii.refundAmount = info.getRefundAmount();
		ii.refundNum = info.getRefundNum();
		ii.code = info.getChannelType();
		ii.name = info.getChannelName();
		return ii;
	}
	
	public BigDecimal getChargeAmount() {
		return chargeAmount;
	}
	
	public int getChargeNum() {
		return chargeNum;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getName() {
		return name;
	}
	
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}
	
	public int getRefundNum() {
		return refundNum;
	}
	
	public void setChargeAmount(BigDecimal chargeAmount) {
		this.chargeAmount = chargeAmount;
	}
	
	public void setChargeNum(int chargeNum) {
		this.chargeNum = chargeNum;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}
	
	public void setRefundNum(int refundNum) {
		this.refundNum = refundNum;
	}
}
