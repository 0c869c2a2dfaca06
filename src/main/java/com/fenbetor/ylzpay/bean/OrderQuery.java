/*
 * Parses a query reply into a status string and an OrderCharge, from raw JSON text or a
 * JSONObject, in the same way Order does but nesting OrderCharge in place of OrderResult.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderQuery implements Serializable {
    private String status;
    private OrderCharge result;

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderCharge getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(OrderCharge result) {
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
        if (json != null) {
            // Input of any other type, or null, matches neither branch and leaves status and
            // result unchanged.
            JSONObject object = null;
            try {
                if (json instanceof String) {
                    object = new JSONObject((String) json);
                } else if (json instanceof JSONObject) {
                    object = (JSONObject) json;
                }
                if (object != null) {
                    // optString gives an empty string, not null, when the status key is missing.
                    status = object.optString("status");
                    result = new OrderCharge();
                    result.parse(object.optJSONObject("result"));
                }
            } catch (Exception e) {
                // A malformed string throws in the JSONObject constructor before any field is
                // assigned. Nothing is cleared here, unlike Order.parse, so status and result keep
                // their earlier values.
                e.printStackTrace();
            }
        }
    }
}
