/*
 * Builds the body of an order reply from a JSONObject: a list of charge details, one charge, and a
 * list of channels. Each element is handed to its own bean's parse method. Entries that are not
 * JSON objects are skipped, so list sizes can be smaller than the source arrays.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderResult implements Serializable {
    /**
     * 支付通道
     */
    private List<OrderChannel> channels;
    /**
     * 报销明细
     */
    private List<OrderChargeDetail> chargeDetails;
    /**
     * Stays null until a parse meets a charge object, and keeps its old value when a later reply
     * has none.
     */
    private OrderCharge charge;

    public List<OrderChannel> getChannels() {
        return channels;
    }

    public OrderCharge getCharge() {
        return charge;
    }

    public List<OrderChargeDetail> getChargeDetails() {
        return chargeDetails;
    }

    public void setChannels(List<OrderChannel> channels) {
        this.channels = channels;
    }

    public void setCharge(OrderCharge charge) {
        this.charge = charge;
    }

    public void setChargeDetails(List<OrderChargeDetail> chargeDetails) {
        this.chargeDetails = chargeDetails;
    }

    @Override
    public String toString() {
        return "OrderResult{" +
                "chargeDetails=" + chargeDetails +
                ", charge=" + charge +
                ", channels=" + channels +
                '}';
    }


    /**
     * 解析json数据
     *
     * @param object JSONObject
     */
    public void parse(JSONObject object) {
        // Reset before the null check, so chargeDetails is never null after any parse call, even
        // parse(null).
        chargeDetails = new ArrayList<>();
        if (object != null) {
            JSONArray chargeDetailsJSONArray = object.optJSONArray("chargeDetails");
            //chargeDetails
            if (chargeDetailsJSONArray != null) {
                for (int i = 0; i < chargeDetailsJSONArray.length(); i++) {
                    JSONObject jsonObject = chargeDetailsJSONArray.optJSONObject(i);
                    // optJSONObject returns null for array entries that are not objects, and those
                    // are dropped. For example, [{...}, "x", {...}] gives two details.
                    if (jsonObject != null) {
                        OrderChargeDetail orderChargeDetail = new OrderChargeDetail();
                        orderChargeDetail.parse(jsonObject);
                        chargeDetails.add(orderChargeDetail);
                    }
                }
            }

            //charge
            JSONObject chargeJSONObject = object.optJSONObject("charge");
            // Only assigned when present, so a reply without charge leaves an earlier charge in
            // place.
            if (chargeJSONObject != null) {
                OrderCharge orderCharge = new OrderCharge();
                orderCharge.parse(chargeJSONObject);
                charge = orderCharge;
            }

            //channels
            channels = new ArrayList<>();
            // channels, unlike chargeDetails, is only reset inside the null check, so parse(null)
            // leaves it as it was.
            JSONArray channelJSONArray = object.optJSONArray("channels");
            if (channelJSONArray != null) {
                for (int i = 0; i < channelJSONArray.length(); i++) {
                    JSONObject jsonObject = channelJSONArray.optJSONObject(i);
                    // Non-object entries are skipped here too, matching the chargeDetails loop.
                    if (jsonObject != null) {
                        OrderChannel orderChannel = new OrderChannel();
                        orderChannel.parse(jsonObject);
                        channels.add(orderChannel);
                    }
                }
            }
        }
    }

}
