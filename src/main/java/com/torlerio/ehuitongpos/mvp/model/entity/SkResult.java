/*
 * Carries the response to one payment request. It holds status and timing text, the platform and
 * third-party transaction numbers, an encrypted payload, prepay HTML and the caller's custom data
 * as a BillDetail. Every field is a plain reference with an unchecked getter and setter, so unset
 * fields read as null.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class SkResult implements Serializable {
	
	private String channel;//支付渠道标识
	private String chargeName;//商品描述
	private String chargeNo;//交易流水 支付流水ID
	private String chargeStatus;//订单状态
	private String chargeTime;//交易时间
	/**
	 * Kept as the encrypted text received. Nothing in this class decrypts it, so the caller must
	 * decrypt it before reading the success or failure detail.
	 */
	private String encryptData;//加密数据 交易成功或失败在此字段返回数据
	private String html;//预支付html
	/**
	 * Typed as BillDetail, unlike the String optional fields in NotifyCharge and TransCharge.
	 */
	private BillDetail optional;//自定义数据 原样返回
	private String outChargeNo;//第三方支付流水ID 第三方交易流水 例如微信交易流水
	
	
	public String getChannel() {
		return channel;
	}
	
	public String getChargeName() {
		return chargeName;
	}
	
	public String getChargeNo() {
		return chargeNo;
	}
	
	public String getChargeStatus() {
		return chargeStatus;
	}
	
	public String getChargeTime() {
		return chargeTime;
	}
	
	public String getEncryptData() {
		return encryptData;
	}
	
	public String getHtml() {
		return html;
	}
	
	public BillDetail getOptional() {
		return optional;
	}
	
	public String getOutChargeNo() {
		return outChargeNo;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}
	
	public void setChargeNo(String chargeNo) {
		this.chargeNo = chargeNo;
	}
	
	public void setChargeStatus(String chargeStatus) {
		this.chargeStatus = chargeStatus;
	}
	
	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}
	
	public void setEncryptData(String encryptData) {
		this.encryptData = encryptData;
	}
	
	public void setHtml(String html) {
		this.html = html;
	}
	
	public void setOptional(BillDetail optional) {
		this.optional = optional;
	}
	
	public void setOutChargeNo(String outChargeNo) {
		this.outChargeNo = outChargeNo;
	}
}
