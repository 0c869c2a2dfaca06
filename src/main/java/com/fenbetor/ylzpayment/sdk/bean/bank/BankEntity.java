/*
 * Holds the bank list; getBank returns the stored list itself, not a copy.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

import java.util.List;

/**
 * 银行列表 {bank:[...]}
 */
public class BankEntity {

    private List<BankItem> bank;

    public List<BankItem> getBank() {
        return bank;
    }
}
