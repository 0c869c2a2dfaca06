/*
 * Holds an overall transaction summary: grand totals plus per-application and per-channel
 * breakdowns in two lists. The class only stores values. It does not compute amount from the other
 * fields or check that the list rows add up to the totals.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

public class SummaryInfo {
	/**
	 * By the field comment, chargeAmount 100.00 and refundAmount 20.00 would give 80.00, but
	 * setAmount stores whatever it is given.
	 */
	private BigDecimal amount;//总金额    成功交易金额-退款金额（单位元）
	/**
	 * Either list may be null if never set, and each row can become a SummaryItemInfo through the
	 * matching convert method.
	 */
	private List<SummaryAppInfo> appIdList;//交易应用
	private List<SummaryChannelInfo> channelList;//交易渠道
	private BigDecimal chargeAmount;//交易金额
	private int chargeNum;//交易笔数
	private BigDecimal refundAmount;//退款金额
	private int refundNum;//退款笔数
	
	public BigDecimal getAmount() {
		return amount;
	}
	
	public List<SummaryAppInfo> getAppIdList() {
		return appIdList;
	}
	
	public List<SummaryChannelInfo> getChannelList() {
		return channelList;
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
	
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	public void setAppIdList(List<SummaryAppInfo> appIdList) {
		this.appIdList = appIdList;
	}
	
	public void setChannelList(List<SummaryChannelInfo> channelList) {
		this.channelList = channelList;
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
