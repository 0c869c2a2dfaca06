package com.fenbetor.ylzpayment.sdk.util;

/***
 * 调试类，通过DEBUG开关控制是否进入调试模式
 */
public class Debugger
{
    //调试模式聚合支付调用开关
	public final static boolean DEBUG = true;
	
}
