/*
 * Keeps the raw credential values for five app channels as untyped Objects. parseFromJson takes
 * them from the credential object of a payment reply, and callers read them back through the
 * getters.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayCredential implements Serializable {

    /**
     * Each slot holds whatever opt returned: a nested JSONObject, a string or number,
     * JSONObject.NULL for an explicit JSON null, or null when the key is absent. Callers must
     * check the type before use.
     */
    private Object WX_APP;
    private Object ALI_APP;
    private Object JKT_APP;
    private Object ICBC_APP;
    private Object UP_APP;

    public void setWX_APP(Object WX_APP) {
        this.WX_APP = WX_APP;
    }

    public void setALI_APP(Object ALI_APP) {
        this.ALI_APP = ALI_APP;
    }

    public Object getWX_APP() {
        return WX_APP;
    }

    public Object getALI_APP() {
        return ALI_APP;
    }

    public void setJKT_APP(Object JKT_APP) {
        this.JKT_APP = JKT_APP;
    }

    public void setICBC_APP(Object ICBC_APP) {
        this.ICBC_APP = ICBC_APP;
    }

    public void setUP_APP(Object UP_APP) {
        this.UP_APP = UP_APP;
    }

    public Object getJKT_APP() {
        return JKT_APP;
    }

    public Object getICBC_APP() {
        return ICBC_APP;
    }

    public Object getUP_APP() {
        return UP_APP;
    }

    @Override
    public String toString() {
        return "PayCredential{" +
                "WX_APP=" + WX_APP +
                ", ALI_APP=" + ALI_APP +
                ", JKT_APP=" + JKT_APP +
                ", ICBC_APP=" + ICBC_APP +
                '}';
    }

    /**
     * 解析json数据
     *
     * @param jsonObject JSONObject
     */
    public void parseFromJson(JSONObject jsonObject) {
        // A null object leaves every slot unchanged. Otherwise all five are overwritten, so a key
        // missing from the new reply turns that slot null.
        if (jsonObject != null) {
            WX_APP = jsonObject.opt("WX_APP");
            ALI_APP = jsonObject.opt("ALI_APP");
            JKT_APP = jsonObject.opt("JKT_APP");
            ICBC_APP = jsonObject.opt("ICBC_APP");
            UP_APP = jsonObject.opt("UP_APP");
        }
    }
}
