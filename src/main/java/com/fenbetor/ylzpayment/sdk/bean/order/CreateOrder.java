/*
 * An order-creation response holder with an error code, a message and an entity; extending
 * BaseBean makes it Serializable.
 */
package com.fenbetor.ylzpayment.sdk.bean.order;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

/**
 * 下单返回信息 {errorcode, message, entity}
 */
public class CreateOrder extends BaseBean {

    private String errorcode;
    private String message;
    private CreateOrderEntity entity;

    public String getErrorcode() {
        return errorcode;
    }

    public String getMessage() {
        return message;
    }

    public CreateOrderEntity getEntity() {
        return entity;
    }
}
