/* Stand-in for the ICBC pay SDK (vendor jar, not served by any registry): only the members this project calls. Never pays. */
package com.icbc.paysdk.model;

public class PayResp {
    private final String tranCode;
    private final String tranMsg;

    public PayResp(String tranCode, String tranMsg) {
        this.tranCode = tranCode;
        this.tranMsg = tranMsg;
    }

    /** "1" = paid. */
    public String getTranCode() {
        return tranCode;
    }

    public String getTranMsg() {
        return tranMsg;
    }
}
