/*
 * Wraps a list of card numbers stored as strings; it is null when never filled.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import java.util.List;

/**
 * 社保卡号列表
 */
public class SbcardEntity {

    private List<String> sscardNoList;

    public List<String> getSscardNoList() {
        return sscardNoList;
    }
}
