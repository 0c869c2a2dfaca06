package com.torlerio.ehuitongpos.app.utils;

/**
 * Declaration order fixes each constant's ordinal and the order of values().
 */
public enum SignType {
    MD5,//MD5 签名类型
    RSA  //RSA 签名类型
}
