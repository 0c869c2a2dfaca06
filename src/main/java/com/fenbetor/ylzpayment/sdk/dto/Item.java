/*
 * Holds a single sortLetters string, which can be read but is never set in this class.
 */
package com.fenbetor.ylzpayment.sdk.dto;

/**
 * 带排序首字母的列表项
 */
public class Item {

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
