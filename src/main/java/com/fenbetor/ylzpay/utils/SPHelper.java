/*
 * Keeps one current order in private SharedPreferences by Java-serializing it and storing the
 * bytes as a Base64 string under a fixed key. init has to run first; before it, setOrder does
 * nothing and getOrder returns null.
 */
package com.fenbetor.ylzpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenbetor.ylzpay.bean.Order;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences工具类：保存当前订单（序列化后Base64存储）
 */
public class SPHelper {
    private static final String SP_NAME = "ylzpay_sp";
    private static final String KEY_ORDER = "order";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context, so the static field does not hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setOrder(Order order) {
        if (sp == null) {
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Every object reachable from order must be Serializable, or writeObject throws and
            // the save is skipped. A null order is written as a serialized null and later read
            // back as null.
            oos.writeObject(order);
            oos.close();
            // apply writes to disk asynchronously, but getOrder sees the new value in memory at
            // once.
            sp.edit().putString(KEY_ORDER, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过或读取失败时返回null
     */
    public static Order getOrder() {
        String str = sp == null ? null : sp.getString(KEY_ORDER, null);
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Both sides use NO_WRAP, so the stored text contains no line breaks.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Order order = (Order) ois.readObject();
            ois.close();
            return order;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
