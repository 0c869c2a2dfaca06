package com.fenbetor.ylzpayment.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SPHelper {

    private static SPHelper spHelper;
    private static SharedPreferences sp;
    // the key pair that keeps the remembered login on this device (made for this project)
    private static String loginPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCjkXzRyKOVKkhMSovxNx3aAqFuPeuufEULrnwoVZZC9bOmV9bAp4D62SVze1Tj2H0pyjqZVgyou710rO16lsu2hGIlG1L3+5sghPZqTqRQvZtrgUCzlOVZMV1lD6JKKzdRP3TwTt0ATTy2xBCGyo7o0BYZtYysaeGqGiYbzkODQIDAQAB";
    private static String loginPrivateKey = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMKORfNHIo5UqSExKi/E3HdoCoW496658RQuufChVlkL1s6ZX1sCngPrZJXN7VOPYfSnKOplWDKi7vXSs7XqWy7aEYiUbUvf7myCE9mpOpFC9m2uBQLOU5VkxXWUPokorN1E/dPBO3QBNPLbEEIbKjujQFhm1jKxp4aoaJhvOQ4NAgMBAAECgYBWNNJb5IY0SOEUGwPVXMZPhmM7M2VUH4Hp7nZnYCWxmSRaMO1mlzdLB09vbWqeXucJj9P6YGN/NGDrvavxjGFQD1N1xMTajkYfLK0hS9RXhrIbiKHJLE1bX6pXsewXCaU9w2RnYQQUc1FYw+FB9vVPZuvJqpOmlhVXkywT6FEMxQJBAPimV9+GcSHhQKY8xUN5PC/u6UlFf387C8Gdpbb6SjHG/6dYWdxtqMVlYZYEfwrhpXRArhL087UlOwGudsj2gNcCQQDITpLVIGjVTSbls8gfx3TEPNLooy5OkjBTMMY+eIGGifnJCTOjM7Vbub0tyjNkSUVnK70jIEbugp2rFcmzQ3e7AkEA3/8CRGRZwFqqodc3Ieyycr/4OsC39cccdSRup+LcOfF6V6f48+F527HT8pBEXmoeYhbuejde4L4UZRRk/+9I6wJAdcyv0aNjw73B2GjokrfsVdQnfSUqgI682M/gZrDcC9FtEuvUcHBigfUz6o/1tU7aABja/KNo07ABJbKEkmZlLQJBAJtl/94jk9IVUvBb697oEB+3Vb1bPU5+/ejtF0KO1/Cqvm0ppzH643a9DkWBcVoM8/DDvkE5n9JCoVWNwsSAwDg=";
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
            String msgRSA = RSA.encrypt(msgEncrypt, loginPublicKey, "utf-8");
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("validate_token", msgRSA);
            edit.apply();
        }
    }

    public static String getLoginMsg() {
        String validate_token = sp.getString("validate_token", "");
        return RSA.decrypt(validate_token, loginPrivateKey, "utf-8");
    }

}
