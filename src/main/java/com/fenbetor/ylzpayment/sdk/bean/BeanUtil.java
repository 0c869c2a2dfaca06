/*
 * Turns JSON text into response beans with Gson, one static method per bean type, all built on the
 * same pattern. Null or empty input, and any exception thrown while parsing, both yield null; the
 * stack trace is printed rather than rethrown. Callers must null-check every result. No state is
 * shared between calls, because each one builds its own Gson instance.
 */
package com.fenbetor.ylzpayment.sdk.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.OpenSms;
import com.fenbetor.ylzpayment.sdk.bean.account.Sbcard;
import com.fenbetor.ylzpayment.sdk.bean.bank.Bank;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankType;
import com.fenbetor.ylzpayment.sdk.bean.order.CreateOrder;

public class BeanUtil {

    /**
     * bean stays null unless fromJson returns normally, so a parse failure never hands back a
     * partly filled object; the methods below repeat this shape for their own types.
     */
    public static Bank getBank(String data) {
        Bank bean = null;
        try {
            Gson gson = new Gson();
            // TextUtils.isEmpty is true for both null and "", so such input skips Gson entirely
            // and returns null.
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, Bank.class);
            }
        } catch (Exception e) {
            // Malformed JSON or a type mismatch ends up here; it is only printed, so the caller
            // gets the same null as for empty input.
            e.printStackTrace();
        }
        return bean;
    }

    public static BankType getBankType(String data) {
        BankType bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, BankType.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static CommonMessage getCommonMessage(String data) {
        CommonMessage bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, CommonMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    public static OpenSms getOpenSms(String data) {
        OpenSms bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, OpenSms.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static Sbcard getSbcard(String data) {
        Sbcard bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, Sbcard.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static Account getAccount(String data) {
        Account bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, Account.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Same contract as the others: null for empty input or a failed parse, otherwise a CreateOrder
     * filled from the JSON keys that match its fields.
     */
    public static CreateOrder getCreateOrder(String data) {
        CreateOrder bean = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data)) {
                bean = gson.fromJson(data, CreateOrder.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

}
