/*
 * Holds the totals for one transaction date: charge and refund amounts and counts, a total count
 * and a net amount. Values are stored as given, and nothing here computes amount or num from the
 * other fields.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.math.BigDecimal;

public class TransInfo {
	/**
	 * Per its comment, a day with chargeAmt 50.00 and refundAmt 5.00 would carry 45.00, but
	 * setAmount accepts any value. The BigDecimal fields read null until set.
	 */
	private BigDecimal amount;//总金额    成功交易金额-退款金额（单位元）
	private BigDecimal chargeAmt;//交易金额
	private int chargeNum;//交易笔数
	private int num;//总笔数
	private BigDecimal refundAmt;//退款金额
	private int refundNum;//退款笔数
	private String transDate;//交易日期
	
	public BigDecimal getAmount() {
		return amount;
	}
	
	public BigDecimal getChargeAmt() {
		return chargeAmt;
	}
	
	public int getChargeNum() {
		return chargeNum;
	}
	
	public int getNum() {
		return num;
	}
	
	public BigDecimal getRefundAmt() {
		return refundAmt;
	}
	
	public int getRefundNum() {
		return refundNum;
	}
	
	public String getTransDate() {
		return transDate;
	}
	
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	public void setChargeAmt(BigDecimal chargeAmt) {
		this.chargeAmt = chargeAmt;
	}
	
	public void setChargeNum(int chargeNum) {
		this.chargeNum = chargeNum;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public void setRefundAmt(BigDecimal refundAmt) {
		this.refundAmt = refundAmt;
	}
	
	public void setRefundNum(int refundNum) {
		this.refundNum = refundNum;
	}
	
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
}
