/*
 * Shared constants for the networking layer: response codes, retry and paging defaults, the server
 * address and path prefixes, the app credentials, and the dotted service identifiers that name
 * each backend operation.
 */
package com.torlerio.ehuitongpos.mvp.model.api;

/**
 * 存放一些与 API 有关的东西,如请求地址,请求码等等
 */
public class Api {
    public static String API_KEY = "serviceId";
    //response codes
    public static String LoginTimeout = "110002";
    public static String RequestSuccess = "000000";
    public static String LogOut = "050073";
    public static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK75BT8KXHJUWM62A8aYO7LAgR+V2Ma2RPH8jP3Qj3PrSYU6GT8Ij/ZT4/Ie8CHORgaF6pimdT+6/gBAk1Poa20CAwEAAQ==";

    //请求网络时,当服务器不可用时最多重试次数
    public static int MAX_RETRIES = 1;
    //请求网络时,当服务器不可用时重试间隔时长(s)
    public static int RETRY_DELAY_SECOND = 2;
    //默认刷新每页20个item
    public static int PAGE_SIZE = 20;
    /**
     * Paging counts from one, not zero.
     */
    public static int PAGE_START = 1;

    //服务器地址, 可由系统属性 api.base.url 指定(如本机的替代服务器)
    public static String BASE_URL = System.getProperty("api.base.url", "https://www.payservice.example");
    /**
     * Both values feed RequestParamsBuilder: APP_ID is the default appId, APP_SECRET is appended
     * as the signing key, and both are passed to the AES step.
     */
    public static String APP_SECRET = "YOUR_APP_SECRET";//产品密钥
    public static String APP_ID = "YOUR_APP_ID"; //产品id
    //请求路径
    public static final String URL_PATH = "/pay-cloud-web/appweb/merchapi";
    //图片上传路径
    public static final String UPLOAD_PATH = Api.BASE_URL+"/pay-cloud-web/appweb/upload";
    //图片显示路径
    public static final String IMG_PRE = Api.BASE_URL+"/pay-cloud-web/file/read?fileId=";

    /**
     * Each identifier below is a dotted operation name, one constant per backend operation.
     */
    public static String LOGIN = "app.merch.login";

    public static String LOGOUT = "app.merch.logout";

    public static String REQUEST_APP_LIST = "app.merch.appList";

    public static String CHANGE_APP = "app.merch.switchState";

    public static String REQUEST_PAY_CODE = "app.qrcode.query";

    public static String REQUEST_TRANSACTION_LIST = "app.charge.trans.page";

    public static String REQUEST_TRANSACTION_DETAIL = "app.charge.query";

    public static final String REFUND_DETAIL = "app.query.refund";

    public static final String REFUND_MONEY = "app.trans.refund";

    public static final String CHECK_PASSWORD = "app.merch.checkUser";

    public static final String SES_SK = "app.pay.bar";

    public static final String MERCHANT_CONFIG = "app.stat.cust.config";

    public static final String MERCHANT_SUMMARY = "app.stat.app.count";

    public static final String TREND = "app.stat.trend";

    public static final String REPORT_LIST = "app.stat.report";

    public static final String UPLOAD_IMG = "app.upload.img";

    public static final String MESSAGE_LIST = "app.msg.query.msgList";

    public static final String MESSAGE_DETAIL = "app.msg.query.msgDetail";
    public static final String FEEDBACK_SAVE = "app.feedback.save";
    public static final String HELP_LIST = "app.query.helpList";


    public static final String DEVICE_LIST = "app.sound.list";
    public static final String DEVICE_DETAIL= "app.sound.detail";
    public static final String DEVICE_STATE= "app.sound.state";
    public static final String DEVICE_BIND= "app.sound.bind";
    public static final String DEVICE_UNBIND= "app.sound.unbind";
    public static final String DEVICE_UPDATE= "app.sound.update";
    public static final String DEVICE_BINDAPP = "app.sound.bindApp";
    public static final String DEVICE_UNBINDAPP = "app.sound.unbindApp";
    public static final String UPDATEDEVICETOKEN = "app.merch.updateDeviceToken";

    //交易统计
    public static final String TRANS_COUNT = "app.stat.trans.count";
    public static final String TRANS_COUNT_LIMIT = "app.stat.trans.count.limit";
}
