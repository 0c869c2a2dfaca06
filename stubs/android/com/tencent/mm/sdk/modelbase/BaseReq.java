/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): only the members this project calls. Never pays: a sent request comes back as cancelled. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
