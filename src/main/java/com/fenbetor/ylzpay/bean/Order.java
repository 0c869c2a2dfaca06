/*
 * Holds a parsed order reply, a status string plus an OrderResult. parse fills both from either
 * raw JSON text or an already built JSONObject.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class Order implements Serializable {
    private String status;
    private OrderResult result;

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderResult getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(OrderResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Order{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }


    /**
     * 解析json数据为订单对象
     *
     * @param json json
     */
    public void parse(Object json) {
        // A null argument, or one that is neither a String nor a JSONObject, leaves both fields as
        // they were.
        if (json != null) {
            JSONObject object = null;
            try {
                if (json instanceof String) {
                    object = new JSONObject((String) json);
                } else if (json instanceof JSONObject) {
                    object = (JSONObject) json;
                }
                if (object != null) {
                    status = object.optString("status");
                    // A fresh OrderResult is created even when the reply has no result object.
                    // OrderResult.parse(null) then yields an empty chargeDetails list with charge
                    // and channels left null.
                    result = new OrderResult();
                    result.parse(object.optJSONObject("result"));
                }
            } catch (Exception e) {
                // A malformed string clears status and result, so the caller sees the failure.
                e.printStackTrace();
                status = null;
                result = null;
            }
        }
    }
}
