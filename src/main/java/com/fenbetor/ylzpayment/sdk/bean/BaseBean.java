package com.fenbetor.ylzpayment.sdk.bean;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseBean implements Serializable {

}
