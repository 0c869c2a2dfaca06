/*
 * Holds one payment-result notification as plain fields. Every value is kept as a String exactly
 * as received, including amounts, fees, counts and times. Each field has a getter and a setter
 * that pass the reference through with no parsing, validation or defaulting, so a field that was
 * never set reads back as null. The class keeps no rule across fields: turning chargeAmt,
 * chargeFee or the count fields into numbers, and checking that they agree, is left to the code
 * that reads them.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

/**
 * @desc: 支付结果推送实体bean
 */

public class NotifyCharge {
	
	private String accountType;	//支付账户类型
	private String appId;
	private String appName;
	private String channelId;	//微信或支付宝标识
	private String channelName;	//微信或支付宝名称
	private String channelNo;	//支付渠道编号
	/**
	 * Kept as text, and this class states no unit for it. chargeFee below is noted as counted in
	 * fen, so the two may not share a scale, and a caller should convert before adding or
	 * comparing them.
	 */
	private String chargeAmt;	//支付金额
	/**
	 * chargeCount, failCount and totalCnt are counts held as strings, so an absent value is null
	 * rather than 0, and callers must handle null before parsing.
	 */
	private String chargeCount;
	private String chargeFee;	//费率金额 分
	private String chargeName;	//商品描述
	private String chargeNo;	//交易流水
	private String chargeSource;	//来源渠道
	private String chargeStat;	//订单状态
	private String chargeTime;	//交易时间
	private String custRate;	//客户费率
	private String doneTime;	//完成时间
	private String externalNo;	//微信
	private String failCount;
	private String merchChargeNo;	//请求流水号
	private String merchCode;	//平台编号
	private String openId;	//微信
	private String optional;	//自定义数据
	private String payTime;	//微信支付宝 支付时间
	/**
	 * TransCharge labels its field of the same name as a terminal number; here it carries no label
	 * and is passed through as given.
	 */
	private String reserve1;
	private String thirdExternalNo;	//支付宝
	private String thirdMerchCode;	//子商户号
	private String totalCnt;
	private String transDate;
	private String transTime;
	private String version;
	
	public String getAccountType() {
		return accountType;
	}
	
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
	
	public String getChargeAmt() {
		return chargeAmt;
	}
	
	public String getChargeCount() {
		return chargeCount;
	}
	
	public String getChargeFee() {
		return chargeFee;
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
	
	/**
	 * Returned as the raw status text. This class defines no set of allowed statuses, so any
	 * comparison must use the exact strings the sender uses.
	 */
	public String getChargeStat() {
		return chargeStat;
	}
	
	public String getChargeTime() {
		return chargeTime;
	}
	
	public String getCustRate() {
		return custRate;
	}
	
	public String getDoneTime() {
		return doneTime;
	}
	
	public String getExternalNo() {
		return externalNo;
	}
	
	public String getFailCount() {
		return failCount;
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
	
	public String getOptional() {
		return optional;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public String getReserve1() {
		return reserve1;
	}
	
	public String getThirdExternalNo() {
		return thirdExternalNo;
	}
	
	public String getThirdMerchCode() {
		return thirdMerchCode;
	}
	
	public String getTotalCnt() {
		return totalCnt;
	}
	
	public String getTransDate() {
		return transDate;
	}
	
	public String getTransTime() {
		return transTime;
	}
	
	public String getVersion() {
		return version;
	}
	
	/**
	 * Setters store the argument as is, so passing null clears a value that was set earlier.
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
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
	
	public void setChargeAmt(String chargeAmt) {
		this.chargeAmt = chargeAmt;
	}
	
	public void setChargeCount(String chargeCount) {
		this.chargeCount = chargeCount;
	}
	
	public void setChargeFee(String chargeFee) {
		this.chargeFee = chargeFee;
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
	
	public void setCustRate(String custRate) {
		this.custRate = custRate;
	}
	
	public void setDoneTime(String doneTime) {
		this.doneTime = doneTime;
	}
	
	public void setExternalNo(String externalNo) {
		this.externalNo = externalNo;
	}
	
	public void setFailCount(String failCount) {
		this.failCount = failCount;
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
	
	public void setOptional(String optional) {
		this.optional = optional;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}
	
	public void setThirdExternalNo(String thirdExternalNo) {
		this.thirdExternalNo = thirdExternalNo;
	}
	
	public void setThirdMerchCode(String thirdMerchCode) {
		this.thirdMerchCode = thirdMerchCode;
	}
	
	public void setTotalCnt(String totalCnt) {
		this.totalCnt = totalCnt;
	}
	
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
}
