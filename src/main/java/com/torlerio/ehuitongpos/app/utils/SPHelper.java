/*
 * Static access layer over one private SharedPreferences file holding app settings, session and
 * login data. init(Context) must run first: its constructor assigns the shared static preferences
 * handle that every other method dereferences. Typed getters and setters pair a fixed key with a
 * default. The generic get/put pair picks the storage type from the runtime class of the value.
 * Every write goes through an editor and apply(), so changes are visible in memory at once and
 * reach disk asynchronously. Known login phones live in one semicolon-terminated string, most
 * recent first.
 */
package com.torlerio.ehuitongpos.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Version;

/**
 * @ClassName: SPHelper
 * @description: sharedpreferences工具封装
 */

public class SPHelper {

    private static SPHelper spHelper;
    private Context context;
    /**
     * Shared by all static methods and assigned only in the constructor, so it stays null until
     * init is called.
     */
    private static SharedPreferences sp;

    private SPHelper(Context context){
        this.context = context;
        sp = context.getSharedPreferences("yht_payment_sp", Context.MODE_PRIVATE);
    }
    /**
     * Read-increment-write of a per-content counter, e.g. a stored 2 under "launch_add_times_home"
     * becomes 3 for content "home". An absent key counts as 0, so the first call stores 1.
     */
    public static void addLaunchAddTimes(String content) {

        int times = getLaunchAddTimes(content);

        times += 1;

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("launch_add_times_" + content, times);
        editor.apply();
    }

    /**
     * The default's runtime type chooses the typed getter, so get(key, 0) reads an int and
     * get(key, "") reads a string. A null default or an unlisted type such as Double returns null.
     * If the stored value has a different type, SharedPreferences throws ClassCastException.
     */
    public static  <T>  T get(String key, T defaultObject){


        if (defaultObject instanceof String) {
            return (T) sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) (Integer) sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return (T) (Boolean) sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return (T) (Float) sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return (T) (Long) sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static String getAddress() {
        return sp.getString("url_address", "");
    }

    public static String getDeviceToken() {
        return sp.getString("deviceToken", "");
    }

    public static int getFingerLogin() {
        return sp.getInt("set_finger_login", 0);
    }

    public static long getFlowRefreshTime() {
        return sp.getLong("flow_refresh_time", 0L);
    }

    public static String getKeyValue(String key) {
        return sp.getString(key, "");
    }


    public static int getLaunchAddTimes(String content) {
        return sp.getInt("launch_add_times_" + content, 0);
    }

    public static String getLockPwd() {
        return sp.getString("lock_pattert_pwd", "");
    }

    /**
     * Splits the stored string on ";" and drops empty pieces, so the trailing separator written by
     * setLoginPhone adds no blank entry: "a;b;" gives [a, b].
     */
    public static List<String> getLoginPhoneList() {

        List<String> list = new ArrayList<>();
        String phoneEdit = sp.getString("login_phone", "");
        if (!TextUtils.isEmpty(phoneEdit)) {
            String[] phones = phoneEdit.split(";");
            for (String phone : phones) {
                if (!StringUtil.isEmpty(phone)) {
                    list.add(phone);
                }
            }
        }

        return list;
    }

    public static int getMedicalAreaIndex() {
        return sp.getInt("medical_area_index", 0);
    }

    /**
     * Deserializes okhttp3's Version from JSON with Gson. An empty stored value, or a parse
     * failure that is only printed, returns null.
     */
    public static Version getNewVersion() {
        String json = sp.getString("app_new_version", "");
        if (!StringUtil.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(json, Version.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static String getRecentHosp() {
        return sp.getString("recent_hosp_merchid", "");
    }

    public static String getSessionId() {
        return sp.getString("session_id", "");
    }

    /**
     * Defaults to true when never set, unlike the other boolean flags here.
     */
    public static boolean getShowBalance() {
        return sp.getBoolean("show_balance", true);
    }

    public static boolean getShowCashDialog() {
        return sp.getBoolean("has_cash_tip", false);
    }

    public static String getUserName() {
        return sp.getString("user_name", "");
    }

    public static int getVersion() {
        return sp.getInt("app_version", 0);
    }

    /**
     * Each call builds a new instance, which replaces the shared preferences handle with one
     * obtained from the given context.
     */
    public static void init(Context context){
        spHelper = new SPHelper(context);
    }

    public static boolean isDefaultScan() {
        return sp.getBoolean("is_default_scan", false);
    }

    public static boolean isShowServicePro() {
        return sp.getBoolean("is_show_service_pro", false);
    }

    /**
     * Mirrors get: unlisted types are stored as their toString text, so they must be read back
     * with a String default. The object must be non-null, because the final branch calls toString
     * on it.
     */
    public static void put(String key, Object object){
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            String data = String.valueOf(object);
            editor.putString(key, data);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            String data = object.toString();
            editor.putString(key, data);
        }
        editor.apply();
    }

    /**
     * Overwrites the value with "" instead of removing the key.
     */
    public static void removeLoginAccount() {

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_account", "");
        editor.apply();

    }

    public static void setAddress(String address) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("url_address", address);
        editor.apply();

    }

    public static void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("deviceToken", deviceToken);
        editor.apply();
    }

    public static void setFingerLogin(int fingerLogin) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("set_finger_login", fingerLogin);
        editor.apply();
    }

    public static void setFlowRefreshTime(long flowRefreshTime) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("flow_refresh_time", flowRefreshTime);
        editor.apply();
    }

    public static void setIsDefaultScan(boolean isDefault) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_default_scan", isDefault);
        editor.apply();
    }

    public static void setKeyValue(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setLockPwd(String pwd) {

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lock_pattert_pwd", pwd);
        editor.apply();

    }

    /**
     * Moves or inserts the phone at the front. With "b;a;" stored, phone "a" removes "a;" and
     * gives "a;b;", while a new phone "c" gives "c;b;a;". An empty store gives "c;".
     */
    public static void setLoginPhone(String phone) {
        String phoneEdit = sp.getString("login_phone", "");
        String s;
        if (TextUtils.isEmpty(phoneEdit)) {
            s = phone + ";";
        } else {
            if (!phoneEdit.contains(phone)) {
                s = phone + ";" + phoneEdit;
            } else {
                // replaceAll treats phone + ";" as a regular expression; for plain digits that is
                // a literal match, and it removes every occurrence.
                String temp = phoneEdit.replaceAll(phone + ";", "");
                s = phone + ";" + temp;
            }
        }


        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_phone", s);
        editor.apply();

    }

    public static void setMedicalAreaIndex(int medicalAreaIndex) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("medical_area_index", medicalAreaIndex);
        editor.apply();
    }

    /**
     * A null version stores "", which getNewVersion then reads as null.
     */
    public static void setNewVersion(Version version) {
        String json = "";
        if (version != null) {
            Gson gson = new Gson();
            json = gson.toJson(version);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("app_new_version", json);
        editor.apply();
    }

    public static void setRecentHosp(String recentHosp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("recent_hosp_merchid", recentHosp);
        editor.apply();
    }

    public static void setSessionId(String sessionId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("session_id", sessionId);
        editor.apply();
    }

    public static void setShowBalance(boolean show) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("show_balance", show);
        editor.apply();
    }

    public static void setShowCashDialog(boolean has) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("has_cash_tip", has);
        editor.apply();
    }

    public static void setShowServicePro(boolean show) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_show_service_pro", show);
        editor.apply();

    }

    public static void setUserName(String userName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_name", userName);
        editor.apply();
    }

    public static void setVersion(int version) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("app_version", version);
        editor.apply();
    }

    /**
     * Does nothing when no phones are stored or either argument is empty. When oldPhone occurs as
     * a substring, every occurrence is replaced, so "a;b;" with old "b" and new "c" gives "a;c;".
     * Otherwise the new phone is prepended, giving "c;a;b;".
     */
    public static void updateLoginPhone(String oldPhone, String newPhone) {

        String edit = sp.getString("login_phone","");
        if(StringUtil.isEmpty(edit)){
            return;
        }
        if(StringUtil.isEmpty(oldPhone) || StringUtil.isEmpty(newPhone)){
            return;
        }

        String newPhones;
        if(edit.contains(oldPhone)){
            newPhones = edit.replaceAll(oldPhone,newPhone);
        }else{
            newPhones = newPhone + ";" + edit;
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_phone", newPhones);
        editor.apply();
    }
}
