/*
 * Holds one process-wide MerchantConfig and answers lookups over it: charge and refund status
 * lists, their codes joined by commas, maps keyed by code, and channel lists and names.
 * setMerchantConfig must run before any lookup finds data. Until then every getter returns an
 * empty list, an empty map, an empty string, or null. Each lookup walks the current config's lists
 * again on every call; nothing is cached, so a new config takes effect at once.
 */
package com.torlerio.ehuitongpos.mvp.model.api.data;

import com.torlerio.ehuitongpos.app.utils.StringUtil;
import com.torlerio.ehuitongpos.mvp.model.entity.MerchantConfig;
import com.lorvivan.ehui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:商编配置信息
 * <br>
 */


public class MerchantConfigHelper {
    /**
     * Holder idiom: the JVM creates the instance lazily on the first getInstance call and
     * initializes the class only once.
     */
    private static class Holder {
        private static final MerchantConfigHelper instance = new MerchantConfigHelper();
    }

    public static MerchantConfigHelper getInstance() {
        return Holder.instance;
    }

    /**
     * Null until set; passing null later returns every lookup to its empty result.
     */
    private MerchantConfig mMerchantConfig;

    public void setMerchantConfig(MerchantConfig merchantConfig) {
        mMerchantConfig = merchantConfig;
    }

    /**
     * Without a config this returns a fresh empty list; otherwise it returns whatever the config
     * holds.
     */
    public List<MerchantConfig.ChargeStatusBean> getChargeStatus() {
        if (mMerchantConfig == null) {
            return new ArrayList<>();
        }
        return mMerchantConfig.getChargeStatus();
    }

    //收银状态码,以逗号分隔
    public String getChargeStatusOnlyCode() {
        // Example: codes "1" and "2" give "1,2,", and the trailing comma is removed to give "1,2".
        // One code "A" gives "A". No statuses give "".
        StringBuffer sb = new StringBuffer();
        List<MerchantConfig.ChargeStatusBean> status = getChargeStatus();
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                MerchantConfig.ChargeStatusBean chargeStatusBean = status.get(i);
                sb.append(chargeStatusBean.getConfigCode());
                sb.append(",");
            }
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Keyed by config code in a HashMap, so iteration order is not kept. With duplicate codes the
     * later status wins.
     */
    public Map<String, MerchantConfig.ChargeStatusBean> getChargeStatusMap() {
        Map<String, MerchantConfig.ChargeStatusBean> resultMap = new HashMap<>();
        if (mMerchantConfig == null) {
            return resultMap;
        }
        List<MerchantConfig.ChargeStatusBean> status = getChargeStatus();
        for (MerchantConfig.ChargeStatusBean chargeStatusBean : status) {
            resultMap.put(chargeStatusBean.getConfigCode(), chargeStatusBean);
        }
        return resultMap;
    }


    public List<MerchantConfig.ChargeStatusBean> getRefundStatus() {
        if (mMerchantConfig == null) {
            return new ArrayList<>();
        }
        return mMerchantConfig.getRefundStatus();
    }

    /**
     * Same joining as getChargeStatusOnlyCode, but over the refund statuses.
     */
    public String getRefundStatusOnlyCode() {
        StringBuffer sb = new StringBuffer();
        List<MerchantConfig.ChargeStatusBean> status = getRefundStatus();
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                MerchantConfig.ChargeStatusBean chargeStatusBean = status.get(i);
                sb.append(chargeStatusBean.getConfigCode());
                sb.append(",");
            }
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Same rules as getChargeStatusMap: keyed by code, and the later duplicate wins.
     */
    public Map<String, MerchantConfig.ChargeStatusBean> getRefundStatusMap() {
        Map<String, MerchantConfig.ChargeStatusBean> resultMap = new HashMap<>();
        if (mMerchantConfig == null) {
            return resultMap;
        }
        List<MerchantConfig.ChargeStatusBean> status = getRefundStatus();
        for (MerchantConfig.ChargeStatusBean chargeStatusBean : status) {
            resultMap.put(chargeStatusBean.getConfigCode(), chargeStatusBean);
        }
        return resultMap;
    }

    public List<MerchantConfig.ChannelBean> getChannelList() {
        if (mMerchantConfig == null) {
            return new ArrayList<>();
        }
        return mMerchantConfig.getChannelList();
    }

    /**
     * Keyed by channelId; with duplicate ids the last channel in the list wins.
     */
    public Map<String, MerchantConfig.ChannelBean> getChannelBeanMap() {
        Map<String, MerchantConfig.ChannelBean> resultMap = new HashMap<>();
        if (mMerchantConfig == null) {
            return resultMap;
        }
        List<MerchantConfig.ChannelBean> channelList = getChannelList();
        for (MerchantConfig.ChannelBean channelBean : channelList) {
            resultMap.put(channelBean.getChannelId(), channelBean);
        }
        return resultMap;
    }

    /**
     * Prefix match in list order. With channels "AL" then "ALI", the id "ALIPAY01" returns the
     * name of "AL", because that channel is checked first.
     */
    public String getChannelById(String channelId) {
        if (StringUtil.isEmpty(channelId)) {
            return "";
        }
        if (mMerchantConfig == null) {
            return "";
        }

        List<MerchantConfig.ChannelBean> channelList = getChannelList();
        for (MerchantConfig.ChannelBean channelBean : channelList) {
            if (channelId.startsWith(channelBean.getChannelId())) {
                return channelBean.getChannelName();
            }
        }

        return "";
    }

    /**
     *
     * @param code 状态码
     * @param transType CHARGE 或 0 为收银,其他为退款
     * @return 匹配的状态,无则为 null
     */
    public MerchantConfig.ChargeStatusBean getChangeStatus(String code, String transType) {
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(transType)) {
            return null;
        }

        if (mMerchantConfig == null) {
            return null;
        }

        // Only "CHARGE" (case-sensitive) or "0" selects the charge list; any other non-empty type
        // searches the refund list. The first exact code match is returned.
        if("CHARGE".equals(transType)||"0".equalsIgnoreCase(transType)){
            List<MerchantConfig.ChargeStatusBean> status = getChargeStatus();
            for (MerchantConfig.ChargeStatusBean chargeStatusBean : status) {
                if (code.equals(chargeStatusBean.getConfigCode())) {
                    return chargeStatusBean;
                }
            }
        }else {
            List<MerchantConfig.ChargeStatusBean> status = getRefundStatus();
            for (MerchantConfig.ChargeStatusBean chargeStatusBean : status) {
                if (code.equals(chargeStatusBean.getConfigCode())) {
                    return chargeStatusBean;
                }
            }
        }
        return null;
    }
}
