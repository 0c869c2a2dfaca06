/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): only the members this project calls. Never pays: a sent request comes back as cancelled. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
