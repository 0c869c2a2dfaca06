package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Device list answer. dev is null when the data lacks it; the list is the one Gson built, so
 * callers may add to it.
 */
public class DevicesBean implements Serializable {
    private List<DevBean> dev;

    public List<DevBean> getDev() {
        return dev;
    }

    public void setDev(List<DevBean> dev) {
        this.dev = dev;
    }

    /**
     * Serializable, so it can travel as an Intent extra. A new DevBean has all fields null.
     */
    public static class DevBean implements Serializable {
        private String devId;
        private String devName;
        private String userName;

        public String getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }

        public String getUserName() {
            return userName;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
