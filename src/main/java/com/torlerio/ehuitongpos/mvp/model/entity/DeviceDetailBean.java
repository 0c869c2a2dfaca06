/*
 * Payload of ApiService.getDeviceDetail: one device record in the nested DevBean plus a list of
 * UserApp entries, each reached through plain getters and setters.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailBean implements Serializable {
    /**
     * Null until set, so callers reading getDev() must handle a response that omitted the device.
     */
    private DevBean dev;
    /**
     * The getter returns this list itself, not a copy, so changes a caller makes to it show up in
     * this object.
     */
    private List<UserApp> appSoundList;

    public List<UserApp> getAppSoundList() {
        return appSoundList;
    }

    public DevBean getDev() {
        return dev;
    }

    public void setAppSoundList(List<UserApp> appSoundList) {
        this.appSoundList = appSoundList;
    }

    public void setDev(DevBean dev) {
        this.dev = dev;
    }

    /**
     * Static nested, so it can be created without an outer DeviceDetailBean and serialized on its
     * own.
     */
    public static class DevBean implements Serializable {
        private String createTime;
        private String createUserId;
        /**
         * Boolean property exposed through isCreator and setCreator, following JavaBean naming. It
         * is false when never set.
         */
        private boolean creator;
        private String custId;
        private String devId;
        private String devName;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCustId() {
            return custId;
        }

        public String getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isCreator() {
            return creator;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreator(boolean creator) {
            this.creator = creator;
        }

        public void setCustId(String custId) {
            this.custId = custId;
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
