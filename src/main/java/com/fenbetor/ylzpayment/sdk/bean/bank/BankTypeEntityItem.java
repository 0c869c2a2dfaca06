/*
 * Holds one bank card type record as eleven string fields with plain setters and getters, shaped
 * to match the sample keys listed below. Every value stays a String, even those that look numeric,
 * so leading zeros survive and nothing is parsed or checked here.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeEntityItem {

    /**
     * binId : CYUNI0000000000000000000000079
     * bankCode : 402
     * bankName : 工商银行
     * cardLength :
     * binLength :
     * binValue : 622202
     * cardName : 银联金卡
     * cardKind : CR
     * creator : sysadmin
     * crtDate : 20151013
     * crtTime : 173559
     */

    private String binId;
    /**
     * Kept as text, so comparisons against a code must use equals on strings rather than numeric
     * equality.
     */
    private String bankCode;
    private String bankName;
    /**
     * cardLength and binLength are empty in the sample, so after mapping they may be "" or null,
     * and callers should handle both.
     */
    private String cardLength;
    private String binLength;
    /**
     * A String holding digits; compare it as text and convert only where a number is truly needed.
     */
    private String binValue;
    private String cardName;
    private String cardKind;
    private String creator;
    private String crtDate;
    private String crtTime;

    /**
     * None of the setters trims, validates or converts its argument; each one only stores it.
     */
    public void setBinId(String binId) {
        this.binId = binId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardLength(String cardLength) {
        this.cardLength = cardLength;
    }

    public void setBinLength(String binLength) {
        this.binLength = binLength;
    }

    public void setBinValue(String binValue) {
        this.binValue = binValue;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    /**
     * Getters return the stored value unchanged, null if the key was never set.
     */
    public String getBinId() {
        return binId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardLength() {
        return cardLength;
    }

    public String getBinLength() {
        return binLength;
    }

    public String getBinValue() {
        return binValue;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getCreator() {
        return creator;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public String getCrtTime() {
        return crtTime;
    }

    /**
     * Wraps each value in quotes, so an empty string prints as '' and a missing one as 'null',
     * which tells the two apart in logs.
     */
    @Override
    public String toString() {
        return "BankTypeEntityItem{" +
                "binId='" + binId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", cardLength='" + cardLength + '\'' +
                ", binLength='" + binLength + '\'' +
                ", binValue='" + binValue + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardKind='" + cardKind + '\'' +
                ", creator='" + creator + '\'' +
                ", crtDate='" + crtDate + '\'' +
                ", crtTime='" + crtTime + '\'' +
                '}';
    }
}
