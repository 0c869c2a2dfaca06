/*
 * Plain bean for a channel's id, image, name, note, sort number and version, all Strings with
 * paired getters and setters.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class Channel implements Serializable {
    /**
     * Fields are protected so AppChannel can read channelId directly in its equals and hashCode.
     * Channel itself keeps Object identity equality.
     */
    protected String channelId;
    protected String channelImg;
    protected String channelName;
    protected String channelNote;
    /**
     * sortNo is a String, so ordering by it as text puts 10 before 9 unless it is parsed first.
     */
    protected String sortNo;
    protected String version;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelImg() {
        return channelImg;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelNote() {
        return channelNote;
    }

    public String getSortNo() {
        return sortNo;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelNote(String channelNote) {
        this.channelNote = channelNote;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
