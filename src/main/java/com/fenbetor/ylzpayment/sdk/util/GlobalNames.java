/*
 * Shared constants and settings for the payment client: service names, server addresses, the
 * public key and the encryption switch, reply codes, pay-right levels, and the map keys under
 * which card-holder data travels. Apart from the service names, every field is public static and
 * not final, so any code can reassign it at runtime. CommonUtil reads isEncrypt, publicKey and the
 * bc_ keys each time it builds a request.
 */
package com.fenbetor.ylzpayment.sdk.util;

public class GlobalNames {
	
	/**
	 * Only the service names are final; a final static String set from a literal is a compile-time
	 * constant, so classes that use it get a copy of the value at compile time.
	 */
	public final static String SERVICE_LOGIN = "userLogin";

    public final static String SERVICE_REGISTER_SMS = "userAuthorize";

    public final static String SERVICE_ACCOUNT_OPEN = "userOpenId";

	public final static String SERVICE_GET_OPENID = "getOpenId";

	public final static String SERVICE_GET_TN = "userToken";

	public final static String SERVICE_GET_OPEN_ID_BY_SBCARD = "userOpenIdBySbCard";
	
	public static String mainPage = "http://www.pay-portal.example/";
    public static String packageURL = "/com/fenbetor/ylzpayment/sdk";//包名
	/**
	 * Built by concatenation once, when the class is initialized; assigning a new mainPage later
	 * does not update this or serviceCertIntro_url.
	 */
	public static String serviceAgreement_url = mainPage + "/normal/fwxy.html";

	public static String serviceCertIntro_url = mainPage + "/normal/smrz.html";
	/**-----------------------------------------可配置项----------------------------------------------------------------**/
    public static String serverRoot =  "https://www.pay-service.example:10012/publicRequest";
    /**
     * Set independently of serverRoot, so changing one leaves the other as it was.
     */
    public static String serverBase =  "https://www.pay-service.example:10012";
	//公钥
	public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC46JsJg4FD3a1PYbi1VuHPpVWRYS3pVtLLJtg5b2+by2SATeC6VPveEjLW6CN1Fnx/vOsPDU9CXZj8MNDziumezleXzV6BNUrOP5C2ngtdpKCngGWl2glVU1sWtTVOUexK4OoXjOhzqw0r8XRQJLNlNBvZQN8baQb4fwE1cksISwIDAQAB";
	/**
	 * Read by CommonUtil's signing step: true sends the params as encrypted JSON, false sends the
	 * plain map.
	 */
	public static boolean isEncrypt = true;
	public static int keyLen = 20;
	public static String randomStr = "5bxjcj";


	/**-----------------------------------------定义传递数据Key-----------------------------------------------------------------**/

	public static String successCode = "00000";
	/**
	 * Reply codes are five-character strings, which keeps leading zeros such as those in "00011".
	 */
	public static String noUserInfo = "00011";//没有登录
	//返回错误码
	public static String payRechargeNotPay = "04008";//账户余额不足
	public static String rechargeGetBankTypeError = "02007";//银行卡未通过审核
	public static String payOrderHasPay = "04004";
	public static String payNoPayRightCert = "04015";//未实名
	public static String payNoPayRightPwd = "04016";//支付密码不存在
	public static String payHASPayRight = "04017";//已经办理过支付权益
	public static String payNoPayRightCertOl = "04019";//没办理过免密

	public static String payPasswordError = "04013";//支付密码错误
	public static String payNoPayRight = "04003"; //没有权益
	public static String payNoOpenId = "00200";//没有openId

	public static String noUserLinkMsg = "00013";//连接超时


	
	/**--------------------------------------------------参数设置-------------------------------------------------------------**/

    public static String payRight_normal = "0";//基础支付权益
    /**
     * Pay-right levels are single-character strings running from "0" (payRight_normal) to "3".
     */
    public static String payRight_cert = "1";//实名支付权益
    public static String payRight_pwd = "2";//基础+密码支付权益
    public static String payRight_cert_ol = "3";

	//用户性别
	public static String MALE = "1";
	public static String FEMALE = "2";
	/**------------------------------------------传送数据的标签-----------------------------------------------------------**/

    public static String  bc_accountIdno = "accountIdno";
    /**
     * The bc_ values are map keys: CommonUtil reads the card holder's ID number, name, card number
     * and phone from the entity under accountIdno, accountName, accountNo and accountPhone. It
     * sends them as bankHolderIdNo, bankHolderName, bankCardNo and bankPhoneNo.
     */
    public static String  bc_accountName = "accountName";
    public static String  bc_accountNo = "accountNo";
    public static String  bc_accountPhone = "accountPhone";
	public static String  bc_bankCardId = "bankCardId";
	public static String  bc_bankType = "bankType";
	public static String  bc_bankCardType = "bankCardType";
	public static String  bc_bankName = "bankName";
	public static String  bc_bankCardTypeName = "bankCardTypeName";

	public static String payDataKey = "paydata";


	public static String signParamKey = "s";

	//可配元素的标签
	public static String sysProvideKey = "SysProvide";
	public static String useTestModeKey = "UseTestMode";
	//校验码倒计时
	public static int verificationCodeDelay = 120;

	//小额升级验证币值
	public static String upCertMoney = "1";
}
