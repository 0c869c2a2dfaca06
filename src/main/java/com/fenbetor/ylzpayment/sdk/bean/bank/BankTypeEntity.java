/*
 * Wraps a single BankTypeEntityItem under the key bankCardType, so a JSON mapper can fill it from
 * a response that nests the item one level down, as in the sample below.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeEntity {


    /**
     * bankCardType :
     {"binId":"CYUNI0000000000000000000000079","bankCode":"402","bankName":"工商银行","binValue":"622202","cardName":"银联金卡","cardKind":"CR","creator":"sysadmin","crtDate":"20151013","crtTime":"173559"}

     */

    private BankTypeEntityItem bankCardType;

    public void setBankCardType(BankTypeEntityItem bankCardType) {
        this.bankCardType = bankCardType;
    }

    public BankTypeEntityItem getBankCardType() {
        return bankCardType;
    }

    @Override
    public String toString() {
        // Uses the item's own toString, or prints null when no item has been set.
        return "BankTypeEntity{" +
                "bankCardType=" + bankCardType +
                '}';
    }
}
