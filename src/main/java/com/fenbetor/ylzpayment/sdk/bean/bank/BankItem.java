/*
 * Holds one bank's name, code and image URL, plus sortLetters, the only field that has a setter.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

/**
 * 银行信息；sortLetters 为本地排序用的首字母，不来自服务端
 */
public class BankItem {

    private String bankName;
    private String bankCode;
    private String bankImageUrl;
    private String sortLetters;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankImageUrl() {
        return bankImageUrl;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Changes the item in place, so every holder of this item sees the new value.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
