/*
 * A response holder with an error code, a message and a nested entity that carries a sign token.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

/**
 * 注册短信返回信息（userAuthorize）
 */
public class OpenSms {

    private String errorcode;
    private String message;
    private Entity entity;

    /**
     * A non-static inner class, so every Entity instance is tied to an enclosing OpenSms.
     */
    public class Entity {

        private String signTn;

        public String getSignTn() {
            return signTn;
        }
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public Entity getEntity() {
        return entity;
    }
}
