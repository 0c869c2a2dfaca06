/*
 * Holds one payment channel read from JSON by parse, plus a UI-only selection flag that parse
 * never touches.
 */
package com.fenbetor.ylzpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 支付渠道
 */
public class OrderChannel implements Serializable {
    private String channelId;
    private String channelName;
    private String channelNote;
    /**
     * 图标路径（拼接在Url.BASE_URL之后），没有时为null，显示默认图标
     */
    private String channelImg;
    /**
     * 是否选中，仅界面使用
     */
    private boolean check;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "OrderChannel{" +
                "channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelNote='" + channelNote + '\'' +
                ", channelImg='" + channelImg + '\'' +
                '}';
    }

    /**
     * 解析json数据
     *
     * @param object JSONObject
     */
    public void parse(JSONObject object) {
        // A null object leaves every field as it was. optString gives "" for a missing key, so
        // channelId, channelName and channelNote are never null after a non-null parse.
        if (object != null) {
            channelId = object.optString("channelId");
            channelName = object.optString("channelName");
            channelNote = object.optString("channelNote");
            // isNull is true both for an absent key and for a JSON null, so either case stores
            // null here rather than "", which keeps "no image" apart from an empty path.
            channelImg = object.isNull("channelImg") ? null : object.optString("channelImg");
        }
    }
}
