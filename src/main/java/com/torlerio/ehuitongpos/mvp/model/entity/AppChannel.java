/*
 * A Channel with an app id attached, compared by channel id alone.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class AppChannel extends Channel implements Serializable {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Two AppChannels with the same channelId are equal whatever their appId. hashCode hashes
     * channelId to match, using 0 for null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof AppChannel) {
            return this.channelId.equals(((AppChannel) obj).getChannelId());
        }
        return super.equals(obj);
    }

    public int hashCode() {
        return this.channelId == null ? 0 : this.channelId.hashCode();
    }
}
