/* Stand-in for the Alipay SDK (not served by any registry): only the members this project calls. Never pays: every payment comes back as cancelled ("6001"). */
package com.alipay.sdk.j;

/** H5 pay result (the SDK's obfuscated class name, as the project imports it). */
public class a {
    private final String resultCode;
    private final String returnUrl;

    public a(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    /** Result code: "9000" paid, "6001" cancelled, ... */
    public String a() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "a{resultCode=" + resultCode + ", returnUrl=" + returnUrl + "}";
    }
}
