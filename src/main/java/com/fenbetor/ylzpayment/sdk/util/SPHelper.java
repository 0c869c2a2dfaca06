/*
 * Keeps the remembered login phone numbers and an encrypted login token in private
 * SharedPreferences. init must run before any other method, because each of them reads the static
 * sp that only the constructor sets. On first use init makes a 1024-bit RSA key pair and stores
 * it; setLoginMsg encrypts the token with the public half and getLoginMsg decrypts it with the
 * private half.
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SPHelper {

    private static SPHelper spHelper;
    private static SharedPreferences sp;
    // the key pair of the remembered login: made on this device by init, kept only in the app's private preferences
    private static String loginPublicKey = "";
    private static String loginPrivateKey = "";
    private Context context;

    /**
     * Each init builds a new instance and replaces the shared static preferences handle.
     */
    private SPHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /**
     * Splits the ';'-joined stored value into a list; nothing stored gives an empty list.
     */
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

    /**
     * Appends the phone to the ';'-joined list unless the stored string already contains it; the
     * check is a substring test on the whole joined string.
     */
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
        // A key pair is made only when no private key is stored, so the same pair lasts across
        // launches and can still decrypt tokens saved earlier.
        if (TextUtils.isEmpty(sp.getString("login_private_key", ""))) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                KeyPair keyPair = generator.generateKeyPair();
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("login_public_key", Base64.encode(keyPair.getPublic().getEncoded()));
                edit.putString("login_private_key", Base64.encode(keyPair.getPrivate().getEncoded()));
                edit.apply();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // apply updates the in-memory preferences at once, so these reads already see a key pair
        // that was just generated.
        loginPublicKey = sp.getString("login_public_key", "");
        loginPrivateKey = sp.getString("login_private_key", "");
    }

    /**
     * If any argument is empty, the token is cleared; otherwise phone, hash and code are joined
     * with a separator and encrypted as one RSA block.
     */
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

    /**
     * Decrypts the stored token with the device private key; RSA.decrypt returns null if
     * decryption fails.
     */
    public static String getLoginMsg() {
        String validate_token = sp.getString("validate_token", "");
        return RSA.decrypt(validate_token, loginPrivateKey, "utf-8");
    }

}
