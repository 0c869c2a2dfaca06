package com.fenbetor.ylzpayment.sdk.util;

import com.fenbetor.ylzpayment.sdk.util.aes.AES;

/**
 * 密码加密工具（服务端按同一规则校验）
 * <li>支付密码：encryptPassword(tn, pwd) = AES.encrypt(tn, MD5(pwd))，即以一次性 tn 为密钥
 * （AES/CBC，tn 前16字节，固定 iv）加密6位数字密码的 MD5，服务端用它下发的 tn 解密后比对 MD5
 * <li>登录密码：getPwdWithPrefix(pwd) = "MD5:" + MD5(pwd)
 */
public class PasswordTool {

    public static final String PWD_PREFIX = "MD5:";

    public String encryptPassword(String tn, String pwd) {
        return AES.encrypt(tn, MD5Utils.getMD5String(pwd));
    }

    public static String getPwdWithPrefix(String pwd) {
        return PWD_PREFIX + MD5Utils.getMD5String(pwd);
    }

}
