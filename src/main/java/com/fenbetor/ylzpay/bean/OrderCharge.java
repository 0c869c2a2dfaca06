/*
 * Holds one charge's name, amount and status, filled from JSON by parse; SuccessActivity reads the
 * name and amount for display.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单（收费单）信息
 */
public class OrderCharge implements Serializable {
    private String chargeName;
    private String chargeAmt;
    /**
     * 订单状态：0-支付成功,1-待支付,2-支付失败,3-支付中,7-已撤销
     */
    private String chargeStat;

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getChargeStat() {
        return chargeStat;
    }

    @Override
    public String toString() {
        return "OrderCharge{" +
                "chargeName='" + chargeName + '\'' +
                ", chargeAmt='" + chargeAmt + '\'' +
                ", chargeStat='" + chargeStat + '\'' +
                '}';
    }

    /**
     * 解析json数据，null时各字段保持原值（null）
     *
     * @param object JSONObject
     */
    public void parse(JSONObject object) {
        if (object != null) {
            // A missing name or amount becomes "" through optString, not null, so display code has
            // to test for emptiness.
            chargeName = object.optString("chargeName");
            chargeAmt = object.optString("chargeAmt");
            // Only the status becomes null when the key is absent or a JSON null, so getChargeStat
            // can return null even after a successful parse.
            chargeStat = object.isNull("chargeStat") ? null : object.optString("chargeStat");
        }
    }
}
