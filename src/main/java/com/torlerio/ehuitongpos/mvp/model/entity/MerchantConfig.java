/*
 * Payload of ApiService.loadCustConfig: a list of channels and two lists of status entries.
 * chargeStatus and refundStatus share the ChargeStatusBean shape, so code that renders one list
 * can render the other. Each getter returns the stored list itself, which is null until set.
 * Callers must therefore check for null, and any change they make to a returned list changes this
 * object.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MerchantConfig implements Serializable {
    private List<ChannelBean> channelList;
    private List<ChargeStatusBean> chargeStatus;
    private List<ChargeStatusBean> refundStatus;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public List<ChargeStatusBean> getChargeStatus() {
        return chargeStatus;
    }

    public List<ChargeStatusBean> getRefundStatus() {
        return refundStatus;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public void setChargeStatus(List<ChargeStatusBean> chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setRefundStatus(List<ChargeStatusBean> refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * A lighter channel record with only id, image and name. Unlike AppChannel, it does not
     * override equals, so two instances with the same id are not equal.
     */
    public static class ChannelBean implements Serializable {
        private String channelId;
        private String channelImg;
        private String channelName;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelImg() {
            return channelImg;
        }

        public String getChannelName() {
            return channelName;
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
    }

    /**
     * Each entry pairs a code with a name at two levels, config and type, and adds an int indexNo
     * and two String flags.
     */
    public static class ChargeStatusBean implements Serializable {
        private String configCode;
        private String configName;
        /**
         * The flags are Strings, not booleans, so callers compare their text values.
         */
        private String deleteFlag;
        /**
         * Primitive int, so it reads 0 when never set and cannot tell a missing value from a real
         * 0.
         */
        private int indexNo;
        private String readFlag;
        private String typeCode;
        private String typeName;

        public String getConfigCode() {
            return configCode;
        }

        public String getConfigName() {
            return configName;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public int getIndexNo() {
            return indexNo;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setIndexNo(int indexNo) {
            this.indexNo = indexNo;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
