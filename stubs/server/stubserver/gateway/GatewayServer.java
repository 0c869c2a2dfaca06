/* Stand-in for the account-payment gateway of com.fenbetor.ylzpayment.sdk (POST <base>/publicRequest), a payment and
 * account service that can't be had: plain JDK HttpServer + Gson on 127.0.0.1. It speaks the SDK's envelope
 * {key: Base64(RSA/ECB/PKCS1Padding(K)), param: Base64(AES/CBC(K, json))} with a key pair of its own, made at start
 * (publicKey() is what a host puts in GlobalNames.publicKey; baseUrl() goes to PayMan.setUrl), and answers
 * Base64(AES/CBC(K, json)). It checks the SDK's MD5 sign and the password forms of PasswordTool
 * (payment password = AES/CBC(key tn, MD5(pin)) with the last tn it issued to the account; login password =
 * "MD5:" + MD5(pwd), or for a kept login MD5(pwd + lastLoginTime) in that form), keeps users, accounts (open ids),
 * bank cards, payment passwords, orders, pay codes and SMS codes in memory (SMS codes are printed to the log, lastSms()
 * returns them), and answers every payment as NOT paid (errorcode 04008, which the SDK reports as a failed payment);
 * only test code may call setPaid(true). */
package stubserver.gateway;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GatewayServer {
    static final String OK = "00000", NOT_PAID = "04008", PWD_ERROR = "04013";
    /** Services the SDK (or its host) sends without the MD5 sign: the merchant order, token refresh, host maps. */
    static final List<String> UNSIGNED = Arrays.asList("payOrder", "userToken", "userOpenId", "userBind");
    /** Known card bins: bin, bank code, bank name. */
    static final String[][] BANKS = {{"622202", "102", "工商银行"}, {"622848", "103", "农业银行"},
            {"621661", "104", "中国银行"}, {"621700", "105", "建设银行"}, {"622588", "308", "招商银行"}};

    /** pwd: "MD5:" + MD5(password); plain: the password where the stand-in knows it (seeded); loginTime: of the last login. */
    public static class User { public String phone, userId, pwd, plain, loginTime; public List<String> openIds = new ArrayList<>(); }
    /** An account (open id); payPwd is MD5(pin). */
    public static class Acct {
        public String openId, idNo, userName, sscard, phone, userId, payPwd, tn, payCode;
        public boolean certified; public BigDecimal balance = BigDecimal.ZERO; public List<Map<String, String>> cards = new ArrayList<>();
    }
    /** An order (by outTradeNo): fields holds the merchant's fields. */
    public static class Order { public Map<String, String> fields = new TreeMap<>(); public String openId, orderFormNo, crt; public boolean paid; }
    /** A pending SMS step: bank order of a quick payment, or a card to be bound. */
    static class Pending { String no, openId, outTradeNo, code; Map<String, String> card = new HashMap<>(); }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /**
     * A new RSA key pair is made for each instance, unlike a live gateway with one fixed key. The
     * public key a host is set up with must therefore come from this very instance, and it stops
     * matching once another instance is created, because every envelope key is then decrypted with
     * the other private key and handle answers 400.
     */
    private final KeyPair keys;
    private HttpServer server;
    private volatile boolean paid;
    private int seq = 1000;
    final Map<String, User> users = new HashMap<>();
    final Map<String, Acct> accounts = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, Pending> pendings = new HashMap<>();
    /**
     * All users, accounts, orders, sessions and codes live only in these maps, with no persistence
     * as a live gateway would have. Stopping the process loses them, and each new instance starts
     * again from the users seeded in the constructor.
     */
    final Map<String, String> sessions = new HashMap<>(), sms = new HashMap<>();

    public GatewayServer() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // seed: one account that can pay (certified, password 123456, one card), one that has to be verified first,
        Acct a = addUser("13800138000", "abc123", "U10001", "张三", "11010519491231002X");
        a.certified = true;
        a.payPwd = md5("123456");
        a.balance = new BigDecimal("1000.00");
        a.cards.add(card("6222020200112233446", "13800138000", a));
        addUser("13900139000", "abc123", "U10002", "李四", "110101199003074477");
        // and one whose phone holds two accounts (hers and her child's), so that logging in asks which one to use
        a = addUser("13700137000", "abc123", "U10003", "王五", "350102198001011233");
        a.certified = true;
        a.payPwd = md5("123456");
        Acct child = acctFor("350102201001011238", "王小五");
        child.certified = true;
        child.payPwd = a.payPwd;
        link(users.get("13700137000"), child);
    }

    public synchronized GatewayServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/publicRequest", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    /** For PayMan.setUrl: the SDK posts to baseUrl() + "/publicRequest". */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** For GlobalNames.publicKey: Base64 of the X.509 public key. */
    public String publicKey() { return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()); }

    /** Test switch only: true makes pay / quickPayTradeRecharge answer paid. */
    public void setPaid(boolean paid) { this.paid = paid; }

    /** The last SMS code "sent" to a phone. */
    public synchronized String lastSms(String phone) { return sms.get(phone); }

    public synchronized Acct account(String openId) { return accounts.get(openId); }

    public synchronized User user(String phone) { return users.get(phone); }

    public synchronized Order order(String outTradeNo) { return orders.get(outTradeNo); }

    synchronized Acct addUser(String phone, String pwd, String userId, String name, String idNo) {
        User u = new User();
        u.phone = phone; u.userId = userId; u.pwd = "MD5:" + md5(pwd); u.plain = pwd;
        users.put(phone, u);
        Acct a = acctFor(idNo, name);
        link(u, a);
        return a;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            Map<?, ?> env = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String k = new String(rsa.doFinal(Base64.getMimeDecoder().decode((String) env.get("key"))), StandardCharsets.UTF_8);
            Object param = env.get("param");
            boolean enc = param instanceof String;
            Map<String, Object> p = new LinkedHashMap<>();
            Map<?, ?> in = enc ? gson.fromJson(aes(false, k, (String) param), Map.class) : (Map<?, ?>) param;
            in.forEach((key, v) -> p.put((String) key, v instanceof String || v == null ? v : gson.toJson(v)));
            String json;
            synchronized (this) {
                json = gson.toJson(dispatch(p));
            }
            System.out.println("[gateway] " + p.get("service") + " -> " + json);
            out = (enc ? aes(true, k, json) : json).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            out = ("bad envelope: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Map<String, Object> dispatch(Map<String, Object> p) {
        String service = str(p, "service");
        String tn = signTn(p);
        if (tn == null) {
            if (!UNSIGNED.contains(service) || p.containsKey("signTn")) return err("00001", "签名错误");
            tn = "";
        }
        String openId = str(p, "openId");
        if (openId.isEmpty() && sessions.get(tn) != null) openId = sessions.get(tn);
        Order order = orderOf(p);
        if (openId.isEmpty() && order != null && order.openId != null) openId = order.openId;
        Acct a = accounts.get(openId);
        switch (service) {
            case "payOrder": return payOrder(p, a);
            case "userToken": return ok("", map("signTn", session(sessions.get(str(p, "sign")))));
            case "userBind": return userBind(p);
            case "sendSMS":
                sendSms(str(p, "mobilePhone"));
                return ok("验证码已发送", map("lockSecond", "60"));
            case "userAuthorize": return userAuthorize(p);
            case "getOpenId": return getOpenId(p);
            case "userLogin": return userLogin(p);
            case "userOpenId": return userOpenId(p);
            case "userOpenIdBySbCard": return userOpenIdBySbCard(p);
            case "sscard": return idOk(str(p, "idNo")) ? ok("", map("sscardNoList", Arrays.asList(sscard(str(p, "idNo")))))
                    : err("00015", "身份证号码不正确");
            case "queryBankList": return bankList();
            case "queryBankCardType": return bankCardType(str(p, "bankCardNo"));
            case "queryTradeBill": return tradeBill(order);
        }
        if (a == null) return err("00011", "用户不存在或未登录");
        switch (service) {
            case "payTn":
            case "payTnByOpenId": return ok("", map("tn", a.tn = randomStr(24)));
            case "queryPayPassword": return pwdOk(a, str(p, "accountPwd")) ? ok("密码正确", null) : err(PWD_ERROR, "支付密码错误");
            case "pay": return pay(p, a, order);
            case "quickPayTradeSMS": return quickPaySms(p, a, order);
            case "quickPayTradeRecharge": return quickPayRecharge(p);
            case "queryBankCard": return ok("", map("bankcard", a.cards));
            case "addBankCardSms":
            case "upUcSMS": return cardSms(p, a);
            case "addBankCard": return addCard(p, a);
            case "upUcOrPd": return upUcOrPd(p, a);
            case "hasUcOrPd": return !a.certified ? err("04003", "未实名认证", map("type", "1"))
                    : a.payPwd == null ? err("04003", "未设置支付密码", map("type", "2")) : ok("已有支付权益", null);
            case "userPayCode": return ok("", map("payCode", a.payCode = "28" + digits(16)));
        }
        return err("00002", "不支持的服务:" + service);
    }

    // ---------------------------------------------------------------- orders and payments

    private Map<String, Object> payOrder(Map<String, Object> p, Acct a) {
        String outTradeNo = str(p, "outTradeNo");
        if (outTradeNo.isEmpty() || !amountOk(str(p, "totalFee"))) return err("04001", "订单参数不全");
        Order o = orders.get(outTradeNo);
        if (o == null) {
            o = new Order();
            orders.put(outTradeNo, o);
            o.orderFormNo = "JKT" + now("yyyyMMddHHmmss") + (seq++);
            o.crt = now("yyyyMMddHHmmss");
        }
        if (o.paid) return err("04004", "订单已支付");
        for (String key : p.keySet())
            if (!Arrays.asList("sign", "signTn", "signType", "openId").contains(key)) o.fields.put(key, str(p, key));
        if (a == null) {
            User u = userById(str(p, "userId"));
            return err("00200", "请先登录健康通", map("signTn", session(null), "mobilePhone", u == null ? null : u.phone,
                    "userId", u == null ? null : u.userId));
        }
        o.openId = a.openId;
        String tn = session(a.openId);
        if (!a.certified) return err("04003", "未实名认证", map("type", "1", "signTn", tn));
        if (a.payPwd == null) return err("04003", "未设置支付密码", map("type", "2", "signTn", tn));
        boolean enough = a.balance.compareTo(new BigDecimal(o.fields.get("totalFee"))) >= 0;
        return ok("下单成功", map("cardNo", a.sscard, "balance", a.balance.toPlainString(), "balanceState", enough ? "1" : "0",
                "orderFormNo", o.orderFormNo, "outTradeNo", outTradeNo, "flagTime", str(p, "flagTime"), "isNew", "0",
                "signTn", tn, "mobilePhone", a.phone, "userId", a.userId, "mId", str(p, "mId"), "totalFee", o.fields.get("totalFee")));
    }

    private Map<String, Object> pay(Map<String, Object> p, Acct a, Order o) {
        if (o == null) return err("04001", "订单不存在");
        if (o.paid) return err("04004", "订单已支付");
        if (!pwdOk(a, str(p, "accountPwd"))) return err(PWD_ERROR, "支付密码错误");
        if (!a.certified) return err("04015", "未实名认证");
        BigDecimal fee = new BigDecimal(o.fields.get("totalFee"));
        // A live gateway completes a payment once the password and balance check out. Here the
        // paid switch must also be on, otherwise the answer is NOT_PAID, the balance stays as it
        // was and the order stays unpaid. For example, a balance of 1000.00 and a totalFee of
        // 25.00 give 975.00 only after setPaid(true).
        if (!paid || a.balance.compareTo(fee) < 0) return err(NOT_PAID, "订单未支付");
        a.balance = a.balance.subtract(fee);
        o.paid = true;
        return ok("支付成功", null);
    }

    private Map<String, Object> quickPaySms(Map<String, Object> p, Acct a, Order o) {
        if (o == null) return err("04001", "订单不存在");
        if (p.containsKey("accountPwd") && !pwdOk(a, str(p, "accountPwd"))) return err(PWD_ERROR, "支付密码错误");
        Map<String, String> card = null;
        for (Map<String, String> c : a.cards) if (c.get("bankCardId").equals(str(p, "bankCardId"))) card = c;
        if (card == null) {
            if (!str(p, "bankCardNo").matches("\\d{12,19}") || !str(p, "bankPhoneNo").matches("1\\d{10}"))
                return err("04010", "银行卡信息不全");
            card = card(str(p, "bankCardNo"), str(p, "bankPhoneNo"), a);
            card.put("accountName", str(p, "bankHolderName"));
            card.put("accountIdno", str(p, "bankHolderIdNo"));
        }
        Pending b = pending(a, card);
        b.outTradeNo = o.fields.get("outTradeNo");
        return ok("验证码已发送", map("orderFormNo", b.no));
    }

    private Map<String, Object> quickPayRecharge(Map<String, Object> p) {
        Pending b = pendings.get(p.containsKey("bankOrderFormNo") ? str(p, "bankOrderFormNo") : str(p, "orderFormNo"));
        if (b == null || b.outTradeNo == null) return err("04010", "银行订单不存在");
        Acct a = accounts.get(b.openId);
        Order o = orders.get(b.outTradeNo);
        if (p.containsKey("accountPwd") && !pwdOk(a, str(p, "accountPwd"))) return err(PWD_ERROR, "支付密码错误");
        if (!b.code.equals(str(p, "validCode"))) return err("04014", "短信验证码错误");
        bind(a, b.card);
        if (o.paid) return err("04004", "订单已支付");
        // After a correct SMS code, a live gateway would charge the card. Here the card is bound
        // to the account but no money moves, and the order is paid only if the paid switch is on.
        // While it is off, the pending bank order stays in the map, so the same orderFormNo can be
        // retried after setPaid(true).
        if (!paid) return err(NOT_PAID, "订单未支付");
        o.paid = true;
        pendings.remove(b.no);
        return ok("支付成功", null);
    }

    private Map<String, Object> tradeBill(Order o) {
        if (o == null) return err("04001", "订单不存在");
        Acct a = o.openId == null ? null : accounts.get(o.openId);
        Map<String, Object> bill = map("subject", o.fields.get("subject"), "body", o.fields.get("body"), "merchId", o.fields.get("mId"),
                "outTradeNo", o.fields.get("outTradeNo"), "authCode", a == null ? "" : a.payCode, "quantity", o.fields.get("quantity"),
                "price", o.fields.get("price"), "money", o.fields.get("totalFee"), "userId", a == null ? "" : a.userId,
                "userName", a == null ? "" : a.userName, "crtDate", o.crt.substring(0, 8), "crtTime", o.crt.substring(8),
                "notifyBackUrl", o.fields.get("notifyBackUrl"), "state", o.paid ? "1" : "0", "tradeChannel", "JKT",
                "cardType", "01", "cardNo", a == null ? "" : a.sscard, "buyerId", o.openId, "orderformno", o.orderFormNo);
        Map<String, Object> r = ok("", map("mId", o.fields.get("mId"), "tradeBill", bill));
        r.put("success", true);
        return r;
    }

    // ---------------------------------------------------------------- cards, identity, password

    private Map<String, Object> cardSms(Map<String, Object> p, Acct a) {
        String no = str(p, "bankCardNo");
        for (Map<String, String> c : a.cards)
            if (c.get("accountNo").equals(no) && a.certified) return err("04017", "已办理过支付权益");
        if (bin(no) == null) return err("02007", "银行卡未通过审核");
        Map<String, String> card = card(no, str(p, "bankPhoneNo"), a);
        Pending b = pending(a, card);
        Map<String, Object> r = ok("验证码已发送", map("orderFormNo", b.no));
        r.put("needOneYuan", "n");
        return r;
    }

    private Map<String, Object> addCard(Map<String, Object> p, Acct a) {
        Pending b = null;
        for (Pending x : pendings.values())
            if (a.openId.equals(x.openId) && x.outTradeNo == null && x.card.get("accountNo").equals(str(p, "bankCardNo"))) b = x;
        if (b == null || !b.code.equals(str(p, "validCode"))) return err("04014", "短信验证码错误");
        bind(a, b.card);
        pendings.remove(b.no);
        // Real-name certification here rests only on a matching SMS code for a pending card step.
        // No bank checks the card number, its holder or the id number, as a live gateway would
        // need before it marks an account certified.
        a.certified = true;
        return ok("实名认证成功", map("needJumpPwd", a.payPwd == null ? "y" : "n"));
    }

    private Map<String, Object> upUcOrPd(Map<String, Object> p, Acct a) {
        if (p.containsKey("validCode")) {
            Map<String, Object> r = addCard(p, a);
            if (!OK.equals(r.get("errorcode"))) return r;
        }
        if (p.containsKey("nPwd")) {
            String pwd = a.tn == null ? null : aes(false, a.tn, str(p, "nPwd"));
            if (pwd == null || !pwd.matches("[0-9a-f]{32}")) return err(PWD_ERROR, "支付密码格式错误");
            a.payPwd = pwd;
        }
        return ok("设置成功", null);
    }

    /** PasswordTool's rule: accountPwd = AES/CBC(key = the last tn issued to the account, MD5(pin)). */
    private boolean pwdOk(Acct a, String enc) {
        String md5 = a.tn == null || enc.isEmpty() ? null : aes(false, a.tn, enc);
        return md5 != null && md5.equals(a.payPwd);
    }

    private Map<String, Object> bankList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] b : BANKS) list.add(map("bankName", b[2], "bankCode", b[1], "bankImageUrl", ""));
        return ok("", map("bank", list));
    }

    private Map<String, Object> bankCardType(String no) {
        String[] b = bin(no);
        if (b == null) return err("01001", "未识别的银行卡号");
        return ok("", map("bankCardType", map("binId", "BIN" + b[0], "bankCode", b[1], "bankName", b[2],
                "cardLength", String.valueOf(no.length()), "binLength", "6", "binValue", b[0], "cardName", "借记卡", "cardKind", "DC")));
    }

    // ---------------------------------------------------------------- users and open ids

    private Map<String, Object> userAuthorize(Map<String, Object> p) {
        String phone = str(p, "mobilePhone");
        if (!phone.matches("1\\d{10}")) return err("00016", "手机号码不正确");
        if (users.containsKey(phone)) return err("00016", "该手机号已注册，请登录");
        sendSms(phone);
        return ok("验证码已发送", map("signTn", session(null)));
    }

    private Map<String, Object> getOpenId(Map<String, Object> p) {
        String phone = str(p, "mobilePhone");
        if (sms.get(phone) == null || !sms.get(phone).equals(str(p, "verCode"))) return err("00017", "短信验证码错误");
        sms.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            if (!str(p, "userPwd").matches("MD5:[0-9a-f]{32}")) return err("00018", "密码格式错误");
            u = new User();
            u.phone = phone; u.pwd = str(p, "userPwd"); u.userId = "U" + (seq++);
            users.put(phone, u);
        } else if (p.containsKey("userPwd") && !u.pwd.equals(str(p, "userPwd"))) {
            return err("00016", "该手机号已注册，请登录");
        }
        if (!p.containsKey("idNo")) return ok("注册成功", links(u));
        if (!idOk(str(p, "idNo"))) return err("00015", "身份证号码不正确");
        Acct a = acctFor(str(p, "idNo"), str(p, "userName"));
        link(u, a);
        return ok("绑定成功", map("openId", a.openId, "signTn", session(a.openId), "linkInfo", "01",
                "mobilePhone", phone, "userId", u.userId));
    }

    private Map<String, Object> userLogin(Map<String, Object> p) {
        User u = users.get(str(p, "mobilePhone"));
        if (u == null) return err("00011", "用户不存在，请注册");
        // a kept login (记住密码) comes with the time of the login that kept it, and its password is MD5(password + that
        // time), sent as "MD5:" + MD5 of it; checked in full where the password is known, else by its form
        String last = str(p, "lastLoginTime");
        String kept = u.plain == null ? "MD5:[0-9a-f]{32}" : "MD5:" + md5(md5(u.plain + last));
        if (last.isEmpty() ? !u.pwd.equals(str(p, "userPwd")) : !last.equals(u.loginTime) || !str(p, "userPwd").matches(kept))
            return err("00012", "手机号或密码错误");
        Map<String, Object> e = links(u);
        e.put("loginTime", u.loginTime = now("yyyyMMddHHmmss"));
        return ok("登录成功", e);
    }

    private Map<String, Object> userOpenId(Map<String, Object> p) {
        if (!p.containsKey("idNo")) {
            User u = userById(str(p, "userId"));
            if (u == null || u.openIds.isEmpty()) return err("00011", "用户不存在");
            String openId = u.openIds.get(0);
            return ok("", map("openId", openId, "signTn", session(openId)));
        }
        User u = users.get(str(p, "mobilePhone"));
        if (u == null) return err("00011", "用户不存在，请注册");
        if (!idOk(str(p, "idNo")) || str(p, "userName").isEmpty()) return err("00015", "身份证号码不正确");
        if (!sscard(str(p, "idNo")).equals(str(p, "cardNo"))) return err("00019", "社保卡号不正确");
        Acct a = acctFor(str(p, "idNo"), str(p, "userName"));
        link(u, a);
        u.openIds.remove(a.openId);
        u.openIds.add(0, a.openId);
        return ok("开户成功", map("openId", a.openId, "signTn", session(a.openId), "linkInfo", "01"));
    }

    private Map<String, Object> userOpenIdBySbCard(Map<String, Object> p) {
        Acct a = byIdNo(str(p, "idNo"));
        if (a == null || a.phone == null || !a.sscard.equals(str(p, "cardNo")) || !a.userName.equals(str(p, "userName")))
            return err("00011", "用户未注册");
        return ok("", map("openId", a.openId, "signTn", session(a.openId)));
    }

    private Map<String, Object> userBind(Map<String, Object> p) {
        Acct a = byIdNo(str(p, "idNo"));
        boolean known = a != null && a.phone != null;
        return ok(known ? "请验证手机号" : "请注册", map("mobilePhone", known ? a.phone : str(p, "mobilePhone"),
                "userState", known ? "110" : "000", "lockSecond", "0", "signTn", session(known ? a.openId : null)));
    }

    /** Login entity: linkInfo "00" no account, "01" one (openId), "02" several (onlineUserLinkDto). */
    private Map<String, Object> links(User u) {
        List<Map<String, Object>> dto = new ArrayList<>();
        for (String id : u.openIds) {
            Acct a = accounts.get(id);
            dto.add(map("mobilePhone", u.phone, "idNo", a.idNo, "cardNo", "35000" + a.sscard, "userName", a.userName));
        }
        String openId = u.openIds.size() == 1 ? u.openIds.get(0) : null;
        return map("linkInfo", "0" + Math.min(2, u.openIds.size()), "openId", openId, "signTn", session(openId),
                "onlineUserLinkDto", dto, "userId", u.userId);
    }

    // ---------------------------------------------------------------- state helpers

    private Acct acctFor(String idNo, String name) {
        Acct a = byIdNo(idNo);
        if (a == null) {
            a = new Acct();
            a.openId = "OID" + randomStr(16);
            a.idNo = idNo; a.userName = name; a.sscard = sscard(idNo);
            accounts.put(a.openId, a);
        }
        return a;
    }

    private void link(User u, Acct a) {
        if (!u.openIds.contains(a.openId)) u.openIds.add(a.openId);
        a.phone = u.phone;
        a.userId = u.userId;
    }

    private Acct byIdNo(String idNo) {
        for (Acct a : accounts.values()) if (a.idNo.equalsIgnoreCase(idNo)) return a;
        return null;
    }

    private User userById(String userId) {
        for (User u : users.values()) if (u.userId.equals(userId)) return u;
        return null;
    }

    /** The social-security card number of a person: derived from the id number (no registry exists). */
    static String sscard(String idNo) { return "D" + idNo.substring(idNo.length() - 9).toUpperCase(); }

    private Order orderOf(Map<String, Object> p) {
        for (String key : new String[]{"tradeOrderFormNo", "orderFormNo"})
            for (Order o : orders.values()) if (o.orderFormNo.equals(str(p, key))) return o;
        return orders.get(str(p, "outTradeNo"));
    }

    private Map<String, String> card(String no, String phone, Acct a) {
        String[] b = bin(no);
        Map<String, String> c = new LinkedHashMap<>();
        c.put("bankCardId", "BC" + (seq++));
        c.put("bankName", b == null ? "银行卡" : b[2]);
        c.put("bankType", b == null ? "" : b[1]);
        c.put("bankCardTypeName", "储蓄卡");
        c.put("bankImageUrl", "");
        c.put("accountNo", no);
        c.put("accountPhone", phone);
        c.put("accountName", a.userName);
        c.put("accountIdno", a.idNo);
        return c;
    }

    private void bind(Acct a, Map<String, String> card) {
        for (Map<String, String> c : a.cards) if (c.get("accountNo").equals(card.get("accountNo"))) return;
        a.cards.add(card);
    }

    private Pending pending(Acct a, Map<String, String> card) {
        Pending b = new Pending();
        b.no = "BO" + now("yyyyMMddHHmmss") + (seq++);
        b.openId = a.openId;
        b.card = card;
        b.code = sendSms(card.get("accountPhone"));
        pendings.put(b.no, b);
        return b;
    }

    /**
     * No text message leaves this process, unlike a live gateway. The six-digit code goes only to
     * the log and to the sms map, where a later code for the same phone replaces it and lastSms()
     * reads it. A pending card step keeps its own copy in Pending.code.
     */
    private String sendSms(String phone) {
        String code = digits(6);
        sms.put(phone, code);
        System.out.println("[gateway] SMS to " + phone + ": " + code);
        return code;
    }

    private String session(String openId) {
        String tn = randomStr(32);
        sessions.put(tn, openId);
        return tn;
    }

    /**
     * Checks the MD5 sign as the SDK makes it (RSA.getContent over k=v&..., no secret): over the params as sent (SignUtil),
     * or, where CommonUtil signed with signTn and then dropped it (and set ol afterwards), over the params with one of the
     * issued signTns added. Returns the signTn the request belongs to ("" when none), or null when the sign does not match.
     */
    private String signTn(Map<String, Object> p) {
        String sign = str(p, "sign");
        if (sign.isEmpty() || "RSA".equals(p.get("signType"))) return null;
        Map<String, String> base = new LinkedHashMap<>();
        p.forEach((k, v) -> { if (v != null && !k.equals("sign")) base.put(k, (String) v); });
        if (sign.equalsIgnoreCase(md5(content(base))) || sign.equalsIgnoreCase(md5(content(new TreeMap<>(base)))))
            return str(p, "signTn");
        if (p.containsKey("signTn")) return null;
        List<String> tns = new ArrayList<>(sessions.keySet());
        tns.add(null);
        for (boolean dropOl : new boolean[]{false, true})
            for (String tn : tns) {
                TreeMap<String, String> m = new TreeMap<>(base);
                if (dropOl) m.remove("ol");
                if (tn != null) m.put("signTn", tn);
                if (sign.equalsIgnoreCase(md5(content(m)))) return tn == null ? "" : tn;
            }
        return null;
    }

    static String content(Map<String, String> m) {
        StringBuilder sb = new StringBuilder();
        m.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        return sb.toString();
    }

    // ---------------------------------------------------------------- small utils

    private static String[] bin(String no) {
        for (String[] b : BANKS) if (no.startsWith(b[0])) return b;
        return null;
    }

    static boolean idOk(String idNo) { return idNo.matches("\\d{17}[\\dXx]"); }

    static boolean amountOk(String v) { return v.matches("\\d+(\\.\\d{1,2})?"); }

    static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Map<String, Object> entity) { return err(OK, message, entity); }

    static Map<String, Object> err(String code, String message) { return err(code, message, null); }

    static Map<String, Object> err(String code, String message, Map<String, Object> entity) {
        Map<String, Object> r = map("errorcode", code, "message", message);
        if (entity != null) r.put("entity", entity);
        return r;
    }

    private String randomStr(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK's AES: AES/CBC/PKCS5Padding, key = first 16 bytes of the key string (zero padded), IV "0102030405060708". */
    static String aes(boolean encrypt, String key, String data) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
            return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(data.getBytes(StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        GatewayServer s = new GatewayServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("gateway stand-in at " + s.baseUrl() + "/publicRequest");
        System.out.println("-Dylzpayment.gateway.url=" + s.baseUrl() + " -Dylzpayment.gateway.publicKey=" + s.publicKey());
    }
}
