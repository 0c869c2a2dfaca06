/*
 * Holds the fields of one notification message, including a nested NotifyCharge, with plain
 * getters and setters. Unlike the other entities here, it does not implement Serializable.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

public class NotifyBean {
    private String msgType;
    private String msgContent;
    /**
     * Null until set. It holds the nested charge object and is the only field that is not a
     * String.
     */
    private NotifyCharge charge;
    private String channelNo;
    private String speak;
    private String mobileType;
    /**
     * The field and its accessors use the upper-case name UUID, so the JavaBean property name
     * derived from getUUID is UUID, not uuid.
     */
    private String UUID;
    private String testPushType;

    public String getChannelNo() {
        return channelNo;
    }

    public NotifyCharge getCharge() {
        return charge;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSpeak() {
        return speak;
    }

    public String getTestPushType() {
        return testPushType;
    }

    public String getUUID() {
        return UUID;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setCharge(NotifyCharge charge) {
        this.charge = charge;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public void setTestPushType(String testPushType) {
        this.testPushType = testPushType;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
