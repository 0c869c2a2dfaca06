/*
 * Shares one Bank process-wide through a public static field that stays null until something
 * assigns it.
 */
package com.fenbetor.ylzpayment.sdk.cache;

import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;

public class CacheUtil {

    public static Bank bankTypeCache;

}
