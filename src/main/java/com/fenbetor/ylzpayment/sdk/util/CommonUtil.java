/*
 * Static helpers for a payment client: Luhn check digits and masking for card numbers, amount
 * formatting, input checks, JSON reply building, and the assembly of signed, optionally encrypted
 * request maps. Each request builder copies selected entity values and the service name into a
 * TreeMap. It then hands that map to the three-argument getRequestMap overload, which adds the
 * sign, sets ol, drops signTn and writes "param" and "key" into the request map. The builders read
 * shared static state from PayWomen (mid, mOl, getSignTn) and from GlobalNames (isEncrypt,
 * publicKey, the bc_ keys).
 */
package com.fenbetor.ylzpayment.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.pay.PayWomen;
import com.fenbetor.ylzpayment.sdk.util.aes.AES;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class CommonUtil
{

    /**
     * 双重回调map
     * @param type 类型
     * @param msg 回掉信息
     * @return
     */
    public static Map<String, String> callBackMap(String type, String msg)
    {
        // Returns a new HashMap on each call with exactly the keys "type" and "msg"; null
        // arguments are stored as null values.
        Map<String,String> cmap = new HashMap<String, String>();
        cmap.put("type", type);
        cmap.put("msg", msg);
        return cmap;
    }

    /**
     * 银行卡校验位算法
     * @param cardId
     * @return
     */
    public static boolean checkBankCard(String cardId)
    {
        // Computes the expected check digit from every character except the last and compares it
        // with the last one; for "125" the prefix "12" gives '5', so the result is true, while a
        // prefix that is not all digits gives 'N' and false.
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N')
        {
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 银行卡信息部分显示*
     * @param bcard 银行卡号
     * @return
     */
    public static String displayByAsterisk(String bcard)
    {
        // Shows the first five characters by default.
        return displayByAsterisk(bcard, 5);
    }

    /**
     * 银行卡信息部分显示*,如果银行卡号小于等于begin，则只取第一位与第最后一位，中间全部显示为*
     * @param bcard 银行卡号
     * @param begin 显示前几位
     * @return
     */
    public static String displayByAsterisk(String bcard, int begin)
    {
        if (bcard != null)
        {
            // Keeps the first begin characters, seven asterisks, then a tail from the later of
            // index begin and length minus 3, so the tail never overlaps the prefix; a 16-digit
            // card with begin 5 gives 5 digits, 7 asterisks and the last 3 digits, while a
            // 7-character value keeps only its last 2.
            if (bcard.length() > begin)
            {
                String prefix = bcard.substring(0, begin);
                String subfix = bcard.substring(Math.max(begin, bcard.length() - 3), bcard.length());
                bcard = prefix + "*******" + subfix;
            }
            else
            {
                // For values of begin characters or fewer: first character, ten asterisks, last
                // character, so "1234" becomes "1**********4".
                bcard = bcard.charAt(0) + "**********" + bcard.charAt(bcard.length() - 1);
            }
        }
        return bcard;
    }

    /**
     * 金额格式化为两位小数（多余位数直接截断）
     * @param money
     * @return
     */
    public static String formatAmountBySpot(String money)
    {
        // 格式化金额
        if (money != null && !"null".equals(money) && !"".equals(money))
        {
            // Splits on a literal dot; the fraction is padded with zeros and cut to two digits
            // without rounding, so "12.3" becomes "12.30" and "12.345" becomes "12.34".
            String[] moneys = money.split("[.]");
            if (moneys != null && moneys.length > 1)
            {
                String tradeAmt = moneys[1];
                moneys[1] = (tradeAmt + "00").substring(0, 2);
                money = moneys[0] + "." + moneys[1];
            }
            else
            {
                // With no dot, ".00" is appended, so "12" becomes "12.00".
                money += ".00";
            }
        }
        // Null, empty and the literal text "null" are returned unchanged.
        return money;
    }

    /**
     * 带转换的银行卡号转换为短的银行卡号（显示后四位数）
     * @param src
     * @return
     */
    public static String getSimpleBankCardNo(String src)
    {
        String cardNo;
        // Keeps only the last four characters, e.g. "6222021234567890" gives "7890"; null and
        // values of four or fewer characters come back as they are.
        if (src != null && src.length() > 4)
        {
            cardNo = src.substring(src.length() - 4, src.length());
        }
        else
        {
            cardNo = src;
        }

        return cardNo;
    }

    /**
     * 生成返回信息
     */
    public static String responStr(String errorcode, String message)
    {
        // Wraps the code and message with a null entity, then serializes the result with Gson.
        return responStr(responMap(null, errorcode, message));
    }

    /**
     * 生成返回信息
     */
    public static String responStr(Map<String, Object> entity)
    {
        Gson gson = new Gson();
        return gson.toJson(entity);
    }

    /**
     * 生成返回信息
     */
    public static Map<String, Object> responMap(Map<Object, Object> entity, String errorcode, String message)
    {
        // The map always holds the three keys errorcode, message and entity, even when entity is
        // null.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("errorcode", errorcode);
        resultMap.put("message", message);
        resultMap.put("entity", entity);
        return resultMap;
    }


    /**
     * 员工登陆用户密码有效性验证
     */
    public static boolean validateLoginPwd(String password)
    {
        boolean retu = false;
        try
        {
            // Only length is checked: any non-null string of six or more characters passes.
            if (password != null && password.length() >= 6)
            {
                retu = true;
            }
        } catch (Exception e)
        {

        }
        return retu;
    }

    /**
     * 员工登陆用户密码有效性验证，字母数字下划线组成
     */
    public static boolean validateLoginPwdChar(String password)
    {
        boolean retu = false;
        try
        {
            // 匹配由数字和26个英文字母或下划线组成的字符串
            String regex = "[a-zA-Z0-9_]+";
            // matches() must cover the whole string, so it needs at least one letter, digit or
            // underscore and nothing else; any exception from matching, such as on null input, is
            // swallowed and false is returned.
            retu = Pattern.compile(regex).matcher(password).matches();
        } catch (Exception e)
        {

        }
        return retu;
    }

    /**
     * 验证手机
     */
    public static boolean validatePhone(String phone)
    {
        boolean retu = false;
        try
        {
            // Accepts exactly 11 digits, where the first is 1 and the second is 3 to 8, e.g.
            // "13812345678".
            String pharseRegex = "1[3-8]\\d{9}";
            retu = Pattern.compile(pharseRegex).matcher(phone).matches();
        } catch (Exception e)
        {

        }
        return retu;
    }

    /**
     * 交易密码有效性验证
     */
    public static boolean validateTranPwd(String password)
    {
        boolean retu = false;
        // Requires exactly six characters, all decimal digits.
        if (password != null && password.length() == 6)
        {
            try
            {
                retu = Pattern.compile("[0-9]{6}").matcher(password).matches();
            } catch (Exception e)
            {

            }
        }
        return retu;
    }

    /**
     * <li>功能描述：银行卡号合法性验证，Luhm校验规则
     * <li>16位银行卡号（19位通用）:
     * <li> 1.将未带校验位的 15（或18）位卡号从右依次编号 1 到 15（18），位于奇数位号上的数字乘以 2
     * <li> 2.将奇位乘积的个十位全部相加，加上所有偶数位上的数字
     * <li> 3.将加法和加上校验位能被 10 整除。
     *
     * @param bankCard
     * @return
     */
    public static char getBankCardCheckCode(String bankCard)
    {
        // Digits only, with no spaces or signs; null, blank or other input returns the marker 'N'
        // instead of a digit.
        if (bankCard == null || bankCard.trim().length() == 0 || !bankCard.matches("\\d+"))
        {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = bankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right starting at 0, so the rightmost input digit and every
        // second digit leftward are doubled; a doubled value above 9 has its digits summed, so 8
        // becomes 16 and then 7.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++)
        {
            int k = chs[i] - '0';
            if (j % 2 == 0)
            {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit lifts the sum to a multiple of 10: for "12", 2 doubles to 4, plus 1
        // gives 5, so '5' is returned; a sum already divisible by 10 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    public static String getOlStr(String str){
        // TextUtils.isEmpty treats both null and "" as empty.
        if(TextUtils.isEmpty(str)){
            return "";
        }
        StringBuilder ol = new StringBuilder();
        ol.append(str);
        // The result is str, then a 17-character timestamp to the millisecond, then two characters
        // from RandomStrUtil.getRandomString(2); a new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");


        ol.append(format.format(new Date()));
        ol.append(RandomStrUtil.getRandomString(2));

        return ol.toString();
    }

    /**
     * 根据银行卡号获取对应的银行卡支持类型接口
     */
    public static Map<String, Object> getRequestBankTypeByBankCardMap(Map<String, String> entity, String service, String mOl)
    {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // TreeMap keeps its keys sorted, so the params handed to signing have a fixed order
        // whatever order they were put in.
        TreeMap<String, String> params = new TreeMap<String, String>();

        // Only mId, bankCardNo and service are set here, so ol is added by the signing step after
        // the sign has been computed.
        params.put("mId", entity.get("mId"));
        params.put("bankCardNo", entity.get("bankCardNo"));
        params.put("service", service);
        getRequestMap(params, requestMap, mOl);
        return requestMap;
    }

    public static Map getRequestBindMap(Map<String, String> entity, String service, String mOl) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        TreeMap<String, String> params = new TreeMap<String, String>();

        // mId comes from the static PayWomen.mid rather than from the entity, unlike the other
        // builders.
        params.put("mId", PayWomen.mid);
        params.put("service", service);
        params.put("idType", entity.get("idType"));
        params.put("cardType", entity.get("cardType"));
        params.put("cardNo", entity.get("cardNo"));
        params.put("userName", entity.get("userName"));
        params.put("idNo", entity.get("idNo"));
        params.put("mobilePhone", entity.get("mobilePhone"));
        // signTn is part of the signed content, but the signing step removes it before the params
        // go into the request.
        params.put("signTn", PayWomen.getSignTn);

        params.put("verCode", entity.get("verCode"));
        params.put("userPwd", entity.get("userPwd"));
        getRequestMap(params, requestMap, mOl);
        return requestMap;
    }

    /**
     * 按服务类型组装支付相关请求参数
     */
    public static Map<String, Object> getRequestMap(Map<String, String> entity, String service, String mOl)
    {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        TreeMap<String, String> params = new TreeMap<String, String>();

        // These fields are common to every service; the branches below add service-specific fields
        // and delete some keys from the caller's entity map, so the map passed in is changed.
        params.put("mId", entity.get("mId"));
        params.put("service", service);
        params.put("ol", PayWomen.mOl);
        params.put("outTradeNo", entity.get("outTradeNo"));
        params.put("flagTime", entity.get("flagTime"));
        params.put("signTn", PayWomen.getSignTn);


        if("pay".equals(service)){
            params.put("accountPwd", entity.get("accountPwd"));
            entity.remove("accountPwd");
        }else if("quickPayTradeSMS".equals(service)){
            // totalFee is sent as both totalAmt and tranAmt, and orderFormNo is sent under the
            // name tradeOrderFormNo.
            params.put("totalAmt", entity.get("totalFee"));
            params.put("tranAmt", entity.get("totalFee"));
            params.put("tradeOrderFormNo", entity.get("orderFormNo"));
            params.put("openId", entity.get("openId"));
            params.put("accountPwd", entity.get("accountPwd"));

            // With no bankCardId, the full card-holder details are sent, read from the entity
            // under the GlobalNames bc_ keys such as "accountNo"; otherwise only bankCardId is
            // sent.
            if(entity.get("bankCardId") == null || "".equals(entity.get("bankCardId"))){
                params.put("bankHolderIdNo", entity.get(GlobalNames.bc_accountIdno));
                params.put("bankHolderName", entity.get(GlobalNames.bc_accountName));
                params.put("bankCardNo", entity.get(GlobalNames.bc_accountNo));
                params.put("bankPhoneNo", entity.get(GlobalNames.bc_accountPhone));
                params.put("bankType", entity.get("bankType"));
            }else{
                params.put("bankCardId", entity.get("bankCardId"));
                entity.remove("bankCardId");
            }
            entity.remove("accountPwd");
        }else if("quickPayTradeRecharge".equals(service)){
            // The entity's bankOrderFormNo is sent under the name orderFormNo.
            params.put("orderFormNo", entity.get("bankOrderFormNo"));
            params.put("validCode", entity.get("validCode"));
            params.put("openId", entity.get("openId"));
            params.put("accountPwd", entity.get("accountPwd"));
            entity.remove("bankOrderFormNo");
            entity.remove("validCode");
        }else if("queryPayPassword".equals(service)){
            params.put("openId", entity.get("openId"));
            params.put("accountPwd", entity.get("accountPwd"));
            entity.remove("accountPwd");
        }
        // Signs params and fills requestMap; putAll then copies the signed params (with sign and
        // ol, without signTn) into requestMap beside "param" and "key"; a service not matched
        // above sends only the common fields.
        getRequestMap(params, requestMap, mOl);
        requestMap.putAll(params);

        return requestMap;
    }

    /**
     * 组装支付权益办理请求参数
     */
    public static Map getRequestPayRightMap(Map<String, String> entity, String service, String mOl)
    {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        TreeMap<String, String> params = new TreeMap<String, String>();

        // Reads identity, card-holder, order, nPwd and validCode fields from the entity without
        // modifying it.
        params.put("mId", entity.get("mId"));
        params.put("service", service);
        params.put("ol", PayWomen.mOl);

        params.put("openId", entity.get("openId"));
        params.put("idType", entity.get("idType"));
        params.put("cardType", entity.get("cardType"));
        params.put("cardNo", entity.get("cardNo"));
        params.put("userName", entity.get("userName"));
        params.put("idNo", entity.get("idNo"));
        params.put("bankHolderIdNo", entity.get(GlobalNames.bc_accountIdno));
        params.put("bankHolderName", entity.get(GlobalNames.bc_accountName));
        params.put("bankCardNo", entity.get(GlobalNames.bc_accountNo));
        params.put("bankPhoneNo", entity.get(GlobalNames.bc_accountPhone));
        params.put("bankType", entity.get("bankType"));
        params.put("orderFormNo", entity.get("orderFormNo"));
        params.put("nPwd", entity.get("nPwd"));
        params.put("validCode", entity.get("validCode"));
        params.put("signTn", PayWomen.getSignTn);

        getRequestMap(params, requestMap, mOl);

        return requestMap;
    }

    /**
     * 服务请求参数map制作
     */
    public static void getRequestMap(TreeMap<String, String> params, Map<String, Object> requestMap, String mOl)
    {
        //()生成签名 MD5方式
        //生成签名的字符串不变，只是放在请求参数里面的顺序要改变
        params.put("sign", MD5Utils.getMD5String(RSA.getContent(params)));
        // The sign covers params as they stand at this point, including signTn; ol is then
        // overwritten from PayWomen.mOl and signTn is removed, so the params that are sent differ
        // from the content that was signed.
        params.put("ol", PayWomen.mOl);
        params.remove("signTn");

        //请求参数一并加密
        if (GlobalNames.isEncrypt)
        {
            Gson gson = new Gson();
            // When GlobalNames.isEncrypt is set, the sorted params are serialized to JSON and
            // passed to AES.encrypt with mOl as its key argument; otherwise the TreeMap itself
            // goes under "param". In both cases "key" then receives mOl encrypted by RSA.encrypt
            // with GlobalNames.publicKey.
            requestMap.put("param", AES.encrypt(mOl, gson.toJson(params)));
        }
        else
        {
            requestMap.put("param", params);
        }

        // /AES秘钥
        requestMap.put("key", RSA.encrypt(mOl, GlobalNames.publicKey, "UTF-8"));
    }
}
