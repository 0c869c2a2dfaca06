/*
 * Models one transaction record, used for both charges and refunds, with amounts, counts and rates
 * held as numbers and identifiers, times and status as text. It implements Serializable, and all
 * of its fields are strings or primitives, so a record can go through Java serialization as a
 * whole. Nearly every accessor stores or returns the field unchanged. getMemo is the exception: it
 * turns a missing memo into an empty string, so the raw field and the getter can differ.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @desc:收款 json  退款也使用此类
 */

public class TransCharge implements Serializable {
	private String appId;//appId
	private String appName;//app名称
	private String channelId;//支付向渠道标识
	private String channelName;//支付渠道名称
	private String channelNo;//支付渠道编号
	/**
	 * Held as an int, whereas NotifyCharge carries its fee as text in fen; this class states no
	 * unit for it.
	 */
	private int channelRate;//费率金额
	/**
	 * Held as a double, so a decimal amount such as 0.1 is stored as the nearest binary value, and
	 * rounding for display or comparison is left to callers.
	 */
	private double chargeAmt;//支付金额
	private int chargeCount;//商品数量
	private String chargeName;//商品名称
	private String chargeNo;//交易流水
	private String chargeSource;//来源渠道
	/**
	 * The status is free text, and this class defines no allowed values for it.
	 */
	private String chargeStat;//订单状态
	private String chargeTime;//交易时间
	private String doneTime;//完成时间
	/**
	 * Stored as a raw JSON string that this class never parses, so readers must parse it and
	 * handle malformed text themselves.
	 */
	private String externalInfo;//外部信息，以json串存放
	private String externalNo;//微信订单号
	/**
	 * Primitive fields such as this one read 0 when the source gives no value, so 0 cannot be told
	 * apart from absent.
	 */
	private int failCount;//失败数量
	private String memo;//备注
	private String merchChargeNo;//请求流水号
	private String merchCode;//商户编号
	private String openId;//微信openId
	private String operatorId;//操作员工ID
	private String operatorName;//操作员工姓名
	private String optional;//自定义数据
	private String payTime;//支付时间
	private int refundCount;//退款数量
	/**
	 * refundedAmt and refundingAmt start at 0 and are set independently, and the class does not
	 * relate either to chargeAmt.
	 */
	private double refundedAmt;//退款金额
	private int refundingAmt;//退款中金额
	private String reserve1;//终端号
	private String reserve3;//二维码来源
	private int totalCnt;//合计
	private String transDate;//交易日期
	private String transTime;//交易时间
	private String webUrl;//返回页面地址
	
	public String getAppId() {
		return appId;
	}
	
	public String getAppName() {
		return appName;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
	public String getChannelName() {
		return channelName;
	}
	
	public String getChannelNo() {
		return channelNo;
	}
	
	public int getChannelRate() {
		return channelRate;
	}
	
	public double getChargeAmt() {
		return chargeAmt;
	}
	
	public int getChargeCount() {
		return chargeCount;
	}
	
	public String getChargeName() {
		return chargeName;
	}
	
	public String getChargeNo() {
		return chargeNo;
	}
	
	public String getChargeSource() {
		return chargeSource;
	}
	
	public String getChargeStat() {
		return chargeStat;
	}
	
	public String getChargeTime() {
		return chargeTime;
	}
	
	public String getDoneTime() {
		return doneTime;
	}
	
	public String getExternalInfo() {
		return externalInfo;
	}
	
	public String getExternalNo() {
		return externalNo;
	}
	
	public int getFailCount() {
		return failCount;
	}
	
	/**
	 * Returns the memo only when it is non-null, non-empty and not the literal text "null";
	 * otherwise it returns "". For example, a stored null, "" or "null" all give "". "NULL" or " "
	 * are returned unchanged, because the check is case-sensitive and does not trim. Callers can
	 * therefore use the result without a null check.
	 */
	public String getMemo() {
		if (!TextUtils.isEmpty(memo) && !TextUtils.equals("null", memo)) {
			return memo;
		} else {
			return "";
		}
	}
	
	public String getMerchChargeNo() {
		return merchChargeNo;
	}
	
	public String getMerchCode() {
		return merchCode;
	}
	
	public String getOpenId() {
		return openId;
	}
	
	public String getOperatorId() {
		return operatorId;
	}
	
	public String getOperatorName() {
		return operatorName;
	}
	
	public String getOptional() {
		return optional;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public int getRefundCount() {
		return refundCount;
	}
	
	public double getRefundedAmt() {
		return refundedAmt;
	}
	
	public int getRefundingAmt() {
		return refundingAmt;
	}
	
	public String getReserve1() {
		return reserve1;
	}
	
	public String getReserve3() {
		return reserve3;
	}
	
	public int getTotalCnt() {
		return totalCnt;
	}
	
	public String getTransDate() {
		return transDate;
	}
	
	public String getTransTime() {
		return transTime;
	}
	
	public String getWebUrl() {
		return webUrl;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	
	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}
	
	public void setChannelRate(int channelRate) {
		this.channelRate = channelRate;
	}
	
	public void setChargeAmt(double chargeAmt) {
		this.chargeAmt = chargeAmt;
	}
	
	public void setChargeCount(int chargeCount) {
		this.chargeCount = chargeCount;
	}
	
	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}
	
	public void setChargeNo(String chargeNo) {
		this.chargeNo = chargeNo;
	}
	
	public void setChargeSource(String chargeSource) {
		this.chargeSource = chargeSource;
	}
	
	public void setChargeStat(String chargeStat) {
		this.chargeStat = chargeStat;
	}
	
	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}
	
	public void setDoneTime(String doneTime) {
		this.doneTime = doneTime;
	}
	
	public void setExternalInfo(String externalInfo) {
		this.externalInfo = externalInfo;
	}
	
	public void setExternalNo(String externalNo) {
		this.externalNo = externalNo;
	}
	
	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}
	
	/**
	 * Stores the raw value, including null or "null". Cleanup happens only on read in getMemo, so
	 * code that reads the field directly sees the raw value.
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	public void setMerchChargeNo(String merchChargeNo) {
		this.merchChargeNo = merchChargeNo;
	}
	
	public void setMerchCode(String merchCode) {
		this.merchCode = merchCode;
	}
	
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	
	public void setOptional(String optional) {
		this.optional = optional;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public void setRefundCount(int refundCount) {
		this.refundCount = refundCount;
	}
	
	public void setRefundedAmt(double refundedAmt) {
		this.refundedAmt = refundedAmt;
	}
	
	public void setRefundingAmt(int refundingAmt) {
		this.refundingAmt = refundingAmt;
	}
	
	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}
	
	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}
	
	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
	
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
