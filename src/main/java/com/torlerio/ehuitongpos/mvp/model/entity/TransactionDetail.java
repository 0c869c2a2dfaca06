/*
 * Combines one charge with the list of refund traces recorded against it and a text field named
 * speak. Java serialization of an instance also writes the non-null charge, the list and each
 * element, so all of them must be serializable; TransRefundTrace is.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class TransactionDetail implements Serializable {
    private TransCharge opCharge;
    private List<TransRefundTrace> opRefundTraceList;
    private String speak;

    public TransCharge getOpCharge() {
        return this.opCharge;
    }

    public List<TransRefundTrace> getOpRefundTraceList() {
        return this.opRefundTraceList;
    }

    public String getSpeak() {
        return this.speak;
    }

    public void setOpCharge(TransCharge opCharge) {
        this.opCharge = opCharge;
    }

    public void setOpRefundTraceList(List<TransRefundTrace> opRefundTraceList) {
        this.opRefundTraceList = opRefundTraceList;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }
}
