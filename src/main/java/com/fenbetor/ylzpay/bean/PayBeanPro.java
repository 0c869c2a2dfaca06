/*
 * Wraps a whole payment reply as a status string plus a PayBean result, parsed from raw JSON text
 * or a JSONObject.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeanPro implements Serializable {

    private PayBean result;
    private String status;

    public void setResult(PayBean result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PayBean getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PayBeanPro{" +
                "result=" + result +
                ", status='" + status + '\'' +
                '}';
    }

    public void clear() {
        result = null;
        status = null;
    }


    /**
     * 解析json数据
     *
     * @param jsonObjectorString JSONOBJECT or String
     */
    public void parseFromJson(Object jsonObjectorString) {
        try {
            JSONObject jsonObject = null;
            // Null, or any other type, fails both instanceof checks and leaves status and result
            // as they were.
            if (jsonObjectorString instanceof String) {
                jsonObject = new JSONObject((String) jsonObjectorString);
            } else if (jsonObjectorString instanceof JSONObject) {
                jsonObject = (JSONObject) jsonObjectorString;
            }
            if (jsonObject != null) {
                status = jsonObject.optString("status");
                // result is always a fresh PayBean when an object was obtained, even if the reply
                // lacks a result key.
                result = new PayBean();
                result.parseFromJson(jsonObject.optJSONObject("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is caught. On it both fields are nulled, so a malformed string
            // leaves the object empty rather than holding an earlier reply.
            clear();
        }
    }
}
