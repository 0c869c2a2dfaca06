package com.fenbetor.ylzpayment.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SPHelper {

    private static SPHelper spHelper;
    private static SharedPreferences sp;
    private static String publicKey1 = "";
    private static String privateKey1 = "";
    private Context context;

    private SPHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    public static List<String> getLoginPhoneList() {
        List<String> loginphoneList = new ArrayList<String>();
        String phone = sp.getString("login_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            String[] strings = phone.split(";");
            for (String phone1 : strings) {
                loginphoneList.add(phone1);
            }
        }
        return loginphoneList;
    }

    public static void setLoginPhone(String phone) {
            String phoneold = sp.getString("login_phone", "");
            if (!TextUtils.isEmpty(phoneold)) {
                if (!phoneold.contains(phone)){
                    phone = phoneold + ";" + phone;
                }else{
                    phone = phoneold;
                }
            }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("login_phone", phone);
        edit.apply();
    }

    public static void init(Context context) {
        spHelper = new SPHelper(context);
    }

    public static void setLoginMsg(String phoneNumber, String oldPin, String validateCode) {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(oldPin) || TextUtils.isEmpty(validateCode)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("validate_token", "");
            edit.apply();
        } else {
            String md5 = MD5Utils.getMD5String(oldPin + validateCode);
            String msgEncrypt = phoneNumber + "========" + md5 + "========" + validateCode;
            String msgRSA = RSA.encrypt(msgEncrypt, publicKey1, "utf-8");
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("validate_token", msgRSA);
            edit.apply();
        }
    }

    public static String getLoginMsg() {
        String validate_token = sp.getString("validate_token", "");
        String loginMsg = RSA.decrypt(validate_token, privateKey1, "utf-8");
        return loginMsg;
    }

}
