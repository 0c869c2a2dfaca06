/*
 * Holds one server reply about an order bill as plain fields: a status part made of errorcode,
 * message, type and success, and an entity that wraps a single TradeBill plus an mId. Data moves
 * only through getters and setters, and none of them checks or converts what it stores, so nulls
 * and any text are accepted. TradeBill and Entity are inner (non-static) classes, so creating one
 * directly in Java needs an enclosing instance, as in outer.new Entity().
 */
package com.fenbetor.ylzpayment.sdk.pay.bean;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

/**
 * Extends BaseBean, so whatever BaseBean declares is inherited; this class adds only the status
 * fields and the entity.
 */
public class OrderBillPro extends BaseBean {

    /**
     * Reply payload; it stays null until setEntity is called, so callers should check it before
     * reading getEntity().getTradeBill().
     */
    private Entity entity;
    /**
     * Kept as text, so matching it against a code means string equality, not numeric comparison.
     */
    private String errorcode;
    private String message;
    private String type;
    /**
     * A primitive boolean, so it reads false until set; an unset reply therefore looks like a
     * failure rather than being null.
     */
    private boolean success;

    /**
     * One trade record in which every field is a String with a plain getter and setter, so any
     * format rules for times, dates or identifiers are left to the caller.
     */
    public class TradeBill {

        private String subject;
        private String body;
        private String operName;
        private String merchId;
        private String outTradeNo;
        private String authCode;
        /**
         * quantity, price and money are all text, so this class does no parsing or arithmetic on
         * them; callers convert them when they need numbers.
         */
        private String quantity;
        private String price;
        private String money;
        private String userId;
        private String userName;
        private String crtTime; //下单时间
        private String crtDate; //下单日期
        private String operId;
        private String notifyBackUrl;
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String state;
        private String rechargeIdno;
        private String rechargeName;
        private String rechargeSsidno;
        private String tradeChannel;
        private String cardType;
        private String cardNo;
        private String buyerId;

        /**
         * orderformno and orderckstate are handled like the other fields, with a getter and setter
         * pair and no validation.
         */
        private String orderformno;
        private String orderckstate;

        public String getOrderckstate() {
            return orderckstate;
        }

        public void setOrderckstate(String orderckstate) {
            this.orderckstate = orderckstate;
        }

        public String getOrderformno() {
            return orderformno;
        }

        public void setOrderformno(String orderformno) {
            this.orderformno = orderformno;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }


        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCrtDate() {
            return crtDate;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNotifyBackUrl() {
            return notifyBackUrl;
        }

        public void setNotifyBackUrl(String notifyBackUrl) {
            this.notifyBackUrl = notifyBackUrl;
        }

        public String getOperId() {
            return operId;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public String getOperName() {
            return operName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRechargeIdno() {
            return rechargeIdno;
        }

        public void setRechargeIdno(String rechargeIdno) {
            this.rechargeIdno = rechargeIdno;
        }

        public String getRechargeName() {
            return rechargeName;
        }

        public void setRechargeName(String rechargeName) {
            this.rechargeName = rechargeName;
        }

        public String getRechargeSsidno() {
            return rechargeSsidno;
        }

        public void setRechargeSsidno(String rechargeSsidno) {
            this.rechargeSsidno = rechargeSsidno;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTradeChannel() {
            return tradeChannel;
        }

        public void setTradeChannel(String tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Wrapper carried in the reply's entity field; it pairs a TradeBill with an mId string and
     * adds no logic of its own.
     */
    public class Entity {

        private TradeBill tradeBill;
        /**
         * Independent of tradeBill; either may be null without affecting the other.
         */
        private String mId;

        public TradeBill getTradeBill() {
            return tradeBill;
        }

        public void setTradeBill(TradeBill tradeBill) {
            this.tradeBill = tradeBill;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored flag only; it is not derived from errorcode, so the two can disagree if
     * they are set inconsistently.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
