package com.torlerio.ehuitongpos.mvp.model.entity;

import com.torlerio.ehuitongpos.mvp.model.api.Api;

import java.io.Serializable;

/**
 * Every answer of the server: respCode, respMsg and the business data in param. Only respCode
 * "000000" (Api.RequestSuccess) counts as success; param may be null even then.
 */
public class BaseResponseEntity<T> implements Serializable {
    private String respCode;
    private String respMsg;
    private T param;

    public T getParam() {
        return param;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public boolean isSuccess() {
        return Api.RequestSuccess.equals(respCode);
    }

    public void setParam(T param) {
        this.param = param;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }
}
