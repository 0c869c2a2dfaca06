/* Stand-in for the Alipay SDK (not served by any registry): only the members this project calls. Never pays: every payment comes back as cancelled ("6001"). */
package com.alipay.sdk.app;

import com.alipay.sdk.j.a;

public interface H5PayCallback {
    void onPayResult(a result);
}
