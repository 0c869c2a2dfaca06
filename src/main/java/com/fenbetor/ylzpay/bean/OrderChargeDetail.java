/*
 * Holds one detail line of an order, a goods name and its price as text, filled from JSON by
 * parse.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 订单明细
 */
public class OrderChargeDetail implements Serializable {
    private String goodsName;
    private String price;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "OrderChargeDetail{" +
                "goodsName='" + goodsName + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    /**
     * 解析json数据
     *
     * @param object JSONObject
     */
    public void parse(JSONObject object) {
        // A null object is ignored; otherwise missing keys become "" rather than null, and the
        // price is kept as the raw string.
        if (object != null) {
            goodsName = object.optString("goodsName");
            price = object.optString("price");
        }
    }
}
