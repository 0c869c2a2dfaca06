/* Stand-in for the cashier server of com.fenbetor.ylzpay (the host behind Url.BASE_URL), a payment service: plain JDK
 * HttpServer + Gson on 127.0.0.1. It serves GET <base>/cashier/info, /cashier/payConfirm and /cashier/query for the
 * charges created through createCharge(), offers one channel of each kind the SDK handles, with credentials of the
 * right shape but no value, and never reports a charge as paid: only test code may call markPaid(). It also serves
 * the channel icons (<base>/img/<id>.png) and the stand-in channel web pages (<base>/h5/...), which never pay: they
 * report the charge's state, so only a charge that a test marked paid comes back with tradeStatus=SUCCESS. */
package stubserver.cashier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class CashierServer {
    /** Context path of the base URL (no trailing slash, as Url.BASE_URL expects). */
    public static final String CONTEXT = "/onepay-web";
    /** The offered channels: channelId, name, note. */
    static final String[][] CHANNELS = {
            {"WX", "微信支付", "微信安全支付"},
            {"WX_WAP", "微信H5支付", "在网页中使用微信支付"},
            {"ALI", "支付宝支付", "支付宝安全支付"},
            {"ALI_WAP", "支付宝网页支付", "在网页中使用支付宝支付"},
            {"UP", "银联支付", "银联手机支付控件"},
            {"UP_WEB", "银联网页支付", "银联网关支付"},
            {"ICBC", "工行e支付", "中国工商银行"},
            {"JKT", "健康通支付", "健康通账户余额支付"},
    };

    static class Charge {
        String name;
        String amount;
        volatile String stat = "1"; // 1 = unpaid
        List<Map<String, String>> details = new ArrayList<>();
    }

    /**
     * Charges exist only in this map: they are lost when the process ends, and only those made
     * through createCharge are known. Any other chargeNo gets the ERROR answer from handle,
     * whereas a live cashier knows the orders its merchants create.
     */
    private final Map<String, Charge> charges = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized CashierServer start(int port) throws IOException {
        // Bound to the loopback address, so only clients on the same host can reach it, unlike the
        // public host of the live cashier. With port 0 the system picks a free port, which is why
        // baseUrl() reads the port back from the running server and only works after start().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONTEXT + "/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For Url.BASE_URL, e.g. http://127.0.0.1:41234/onepay-web */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    /** Creates an unpaid charge. details: goods name and price pairs. Returns the chargeNo. */
    public String createCharge(String name, String amount, String... details) {
        Charge c = new Charge();
        c.name = name;
        c.amount = amount;
        for (int i = 0; i + 1 < details.length; i += 2) {
            c.details.add(map("goodsName", details[i], "price", details[i + 1]));
        }
        String chargeNo = String.format("CHG%08d", seq.incrementAndGet());
        charges.put(chargeNo, c);
        return chargeNo;
    }

    /** The one switch for tests: marks a charge paid (chargeStat "0"). The server itself never does. */
    public void markPaid(String chargeNo) {
        // Nothing else changes stat, whereas in a live cashier a completed payment moves the
        // charge to paid. Here a charge is paid only when this is called, and every query, info
        // call and channel page reports what it set.
        charges.get(chargeNo).stat = "0";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) { // the UP_WEB form posts its fields
                q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String chargeNo = q.get("chargeNo");
            Charge c = chargeNo == null ? null : charges.get(chargeNo);
            if (path.startsWith("/img/")) {
                send(ex, "image/png", icon(path));
            } else if (path.startsWith("/h5/")) {
                send(ex, "text/html;charset=UTF-8", page(path, chargeNo, c, q.get("redirect_url")).getBytes(StandardCharsets.UTF_8));
            } else if (!path.startsWith("/cashier/")) {
                ex.sendResponseHeaders(404, -1);
            } else if (c == null) {
                json(ex, "ERROR", "订单不存在：" + chargeNo);
            } else if (path.equals("/cashier/info")) {
                List<Object> channels = new ArrayList<>();
                for (String[] ch : CHANNELS) {
                    channels.add(map("channelId", ch[0], "channelName", ch[1], "channelNote", ch[2], "channelImg", "/img/" + ch[0] + ".png"));
                }
                json(ex, "SUCCESS", map("charge", map("chargeName", c.name, "chargeAmt", c.amount, "chargeStat", c.stat),
                        "chargeDetails", c.details, "channels", channels));
            } else if (path.equals("/cashier/query")) {
                json(ex, "SUCCESS", map("chargeStat", c.stat));
            } else if (path.equals("/cashier/payConfirm")) {
                String kind = kind(q.get("channelId"), q.get("channelType"));
                if (!"1".equals(c.stat)) {
                    json(ex, "ERROR", "订单不是待支付状态");
                } else if (kind == null) {
                    json(ex, "ERROR", "不支持的支付渠道：" + q.get("channelId"));
                } else {
                    json(ex, "SUCCESS", payBean(kind, chargeNo, c));
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    /** channelId + channelType (app, wap, web) -> the channel kind of the PayBean. */
    static String kind(String id, String type) {
        if ("WX".equals(id)) return "wap".equals(type) ? "WX_WAP" : "WX_APP";
        if ("UP".equals(id)) return "wap".equals(type) ? "UP_WAP" : "web".equals(type) ? "UP_WEB" : "UP_APP";
        if ("ALI".equals(id)) return "ALI_APP";
        if ("ICBC".equals(id)) return "ICBC_APP";
        if ("JKT".equals(id)) return "JKT_APP";
        if ("WX_WAP".equals(id) || "ALI_WAP".equals(id) || "UP_WEB".equals(id)) return id;
        return null;
    }

    /**
     * Each credential is random hex, digits or Base64 of the expected length and carries no valid
     * signature. Unlike the live cashier's credentials, none of them can complete a payment in a
     * channel's app or page; they only let the client take the path of that channel kind.
     */
    private Map<String, Object> payBean(String kind, String chargeNo, Charge c) {
        String base = baseUrl();
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Map<String, Object> credential = new LinkedHashMap<>();
        Map<String, Object> bean = map("channel", kind, "chargeNo", chargeNo, "outChargeNo", "OUT" + chargeNo, "version", "1.0",
                "credential", credential);
        switch (kind) {
            case "WX_APP":
                credential.put(kind, map("appid", "wx" + hex(8), "partnerid", "19" + digits(8), "prepayid", "wx" + time + hex(9),
                        "package", "Sign=WXPay", "nonceStr", hex(16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", hex(16).toUpperCase()));
                break;
            case "ALI_APP":
                credential.put(kind, "app_id=2021" + digits(12) + "&biz_content=" + enc(gson.toJson(map("out_trade_no", chargeNo,
                        "total_amount", c.amount, "subject", c.name))) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                        + "&timestamp=" + enc(time) + "&version=1.0&sign=" + enc(b64(256)));
                break;
            case "UP_APP":
                credential.put(kind, digits(21));
                break;
            case "ICBC_APP":
                credential.put(kind, map("interfaceName", "ICBC_PAY_APP", "interfaceVersion", "1.0.0.0",
                        "tranData", Base64.getEncoder().encodeToString(("<order><orderid>" + chargeNo + "</orderid><amount>"
                                + c.amount + "</amount></order>").getBytes(StandardCharsets.UTF_8)),
                        "merSignMsg", b64(128), "merCert", b64(96)));
                break;
            case "JKT_APP":
                credential.put(kind, map("service", "payOrder", "mId", "M" + digits(9), "ol", time + digits(6), "outTradeNo", chargeNo,
                        "subject", c.name, "body", c.name, "price", c.amount, "quantity", "1", "totalFee", c.amount,
                        "orderType", "01", "flagTime", time, "payDelayTime", "30", "sellerId", "S" + digits(9),
                        "notifyBackUrl", base + "/notify/jkt", "notifyFrontUrl", base + "/front/jkt", "sign", hex(16)));
                break;
            case "UP_WEB":
                bean.put("html", "<form id=\"pay_form\" action=\"" + base + "/h5/UP_WEB\" method=\"post\">"
                        + "<input type=\"hidden\" name=\"chargeNo\" value=\"" + chargeNo + "\"/></form>"
                        + "<script>document.getElementById('pay_form').submit();</script>");
                break;
            default: // WX_WAP, ALI_WAP, UP_WAP: a web page; the SDK appends &redirect_url=...
                bean.put("directUrl", base + "/h5/" + kind + "?chargeNo=" + chargeNo);
        }
        return bean;
    }

    /** The stand-in channel pages: each says the charge's state ("not paid" unless a test marked it paid) and moves on the
     * way its channel does, to a result page with that state. */
    private String page(String path, String chargeNo, Charge c, String redirect) {
        String next = null;
        String later = redirect == null ? null : redirect + (redirect.contains("?") ? "&" : "?") + "channel=" + path.substring(4)
                + "&chargeNo=" + chargeNo + "&tradeStatus=" + (c != null && "0".equals(c.stat) ? "SUCCESS" : "NOTPAY");
        // A live channel page would take the payment at this point. These pages only redirect, so
        // the tradeStatus that reaches the return URL reflects markPaid alone.
        if (path.equals("/h5/ALI_WAP")) {
            next = baseUrl() + "/h5/alipay/cashier?chargeNo=" + chargeNo; // taken over by the Alipay H5 interceptor
        } else if (path.equals("/h5/WX_WAP")) {
            next = "weixin://wap/pay?prepayid%3Dwx" + hex(9) + "&package=" + digits(10) + "&noncestr=" + hex(8) + "&sign=" + hex(16);
        } else if (path.equals("/h5/UP_WAP")) {
            next = later;
            later = null;
        }
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>stand-in</title></head><body>")
                .append("<p>支付渠道页面（替身）").append(path).append("：订单 ").append(chargeNo)
                .append(c != null && "0".equals(c.stat) ? " 已支付" : " 未支付").append("</p><script>");
        if (next != null) s.append("location.href='").append(next).append("';");
        if (later != null) s.append("setTimeout(function(){location.href='").append(later).append("';},3000);");
        return s.append("</script></body></html>").toString();
    }

    private byte[] icon(String path) throws IOException {
        BufferedImage im = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int i = 0; i < 48 * 48; i++) im.setRGB(i % 48, i / 48, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    private void json(HttpExchange ex, String status, Object result) throws IOException {
        send(ex, "application/json;charset=UTF-8", gson.toJson(map("status", status, "result", result)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            @SuppressWarnings("unchecked") V v = (V) kv[i + 1];
            m.put((String) kv[i], v);
        }
        return m;
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private String b64(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Runs the server alone: java ... stubserver.cashier.CashierServer [port]. Creates one sample charge. */
    public static void main(String[] args) throws IOException {
        CashierServer s = new CashierServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        String chargeNo = s.createCharge("门诊缴费", "25.00", "挂号费", "10.00", "诊查费", "15.00");
        System.out.println("cashier stand-in at " + s.baseUrl() + " (-Dylzpay.base.url=" + s.baseUrl() + "), charge " + chargeNo);
    }
}
