/*
 * Server replacement (a stand-in): the app's merchant server cannot be had, so this small HTTP server
 * answers the app from state of its own, seeded from seed.json beside it. It checks what the app's
 * request pipeline really sends: the AES-encrypted encryptData, the MD5 (or SM3) sign over the request,
 * and the session. Passwords arrive RSA-encrypted for the public key embedded in the app; the private
 * key is not in the tree, so the server only checks that a password is a well-formed RSA block for
 * that key, and cannot read it.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.merchant.MerchantServer [-Dport=8090]
 */
package stubserver.merchant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MerchantServer {
    public static final String API_PATH = "/ylzpay-cloud-web/appweb/merchapi";
    public static final String UPLOAD_PATH = "/pay-cloud-web/appweb/upload";
    static final String OK = "000000";
    static final String FAIL = "999999";
    static final String LOGIN_TIMEOUT = "110002";

    /** What a service answers: a response code, a message and the payload. */
    public static final class Reply {
        final String respCode;
        final String respMsg;
        final Object param;

        Reply(String respCode, String respMsg, Object param) {
            this.respCode = respCode;
            this.respMsg = respMsg;
            this.param = param;
        }

        static Reply ok(Object param) {
            return new Reply(OK, "成功", param);
        }

        static Reply fail(String msg) {
            return new Reply(FAIL, msg, null);
        }
    }

    /** One request after decryption and the checks: its business fields, page and caller. */
    public static final class Request {
        final String transType;
        final String appId;
        final Map<String, String> params;
        final Map<String, String> page;
        final Store.User user;
        final Map<String, byte[]> files;

        Request(String transType, String appId, Map<String, String> params, Map<String, String> page,
                Store.User user, Map<String, byte[]> files) {
            this.transType = transType;
            this.appId = appId;
            this.params = params;
            this.page = page;
            this.user = user;
            this.files = files;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int pageNo() {
            return page == null || page.get("pageNo") == null ? 1 : Integer.parseInt(page.get("pageNo"));
        }

        int pageSize() {
            return page == null || page.get("pageSize") == null ? 20 : Integer.parseInt(page.get("pageSize"));
        }
    }

    public interface Service {
        Reply handle(Request request);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Service> services = new HashMap<>();
    private final List<String> openServices = new ArrayList<>();
    public final Store store = Store.seeded();
    private HttpServer http;
    private int requestCount;

    public MerchantServer() {
        openServices.add("app.merch.login");
        openServices.add("app.stat.cust.config");
        Services.register(this);
    }

    public void register(String transType, Service service) {
        services.put(transType, service);
    }

    public synchronized MerchantServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** How many requests reached a service (tests use it to wait for a reply). */
    public synchronized int requestCount() {
        return requestCount;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod())) {
                reply = Reply.fail("只接受 POST");
            } else if (path.equals(API_PATH)) {
                reply = dispatch(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), null);
            } else if (path.equals(UPLOAD_PATH)) {
                Multipart mp = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
                JsonObject fields = new JsonObject();
                mp.fields.forEach(fields::addProperty);
                reply = dispatch(fields, mp.files);
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("请求报文有误: " + e.getMessage());
        }
        Map<String, Object> out = new TreeMap<>();
        out.put("respCode", reply.respCode);
        out.put("respMsg", reply.respMsg);
        out.put("param", reply.param);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply dispatch(JsonObject req, Map<String, byte[]> files) throws Exception {
        String transType = str(req, "transType");
        Service service = services.get(transType);
        if (service == null) {
            return Reply.fail("未知的交易类型: " + transType);
        }
        if (!req.has("encryptData")) {
            return Reply.fail("缺少加密数据");
        }
        String json;
        try {
            json = decryptAES(str(req, "encryptData"), store.appSecret, store.appKeyId);
        } catch (Exception e) {
            return Reply.fail("报文解密失败");
        }
        Map<String, String> params = flatten(JsonParser.parseString(json).getAsJsonObject());
        Map<String, String> page = req.has("pageParam") && req.get("pageParam").isJsonObject()
                ? flatten(req.getAsJsonObject("pageParam")) : null;
        if (!str(req, "sign").equals(sign(req, params, page, store.appSecret))) {
            return Reply.fail("签名错误");
        }
        Store.User user;
        synchronized (store) {
            user = store.sessions.get(params.get("sessionId"));
            if (user == null && !openServices.contains(transType)) {
                return new Reply(LOGIN_TIMEOUT, "登录已失效，请重新登录", null);
            }
            requestCount++;
            return service.handle(new Request(transType, str(req, "appId"), params, page, user, files));
        }
    }

    /** The sign as the app makes it (RequestParamsBuilder.getSign), over the request as received. */
    static String sign(JsonObject req, Map<String, String> params, Map<String, String> page, String secret) {
        Map<String, String> x = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (Arrays.asList("sign", "encryptData", "externalMap", "pageParam").contains(e.getKey())) continue;
            x.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        x.put("param", joinSorted(params));
        if (page != null && !page.isEmpty()) x.put("pageParam", joinSorted(page));
        List<String> parts = new ArrayList<>();
        x.forEach((k, v) -> {
            if (v != null && !v.isEmpty()) parts.add(k + "=" + v + "&");
        });
        parts.sort(String.CASE_INSENSITIVE_ORDER);
        String plain = String.join("", parts) + "key=" + secret;
        String signType = x.get("signType");
        if (signType == null || signType.isEmpty() || "MD5".equals(signType)) return hex(digest("MD5", plain)).toUpperCase();
        if ("SM3".equals(signType)) {
            SM3Digest sm3 = new SM3Digest();
            byte[] in = plain.getBytes(StandardCharsets.UTF_8), out = new byte[32];
            sm3.update(in, 0, in.length);
            sm3.doFinal(out, 0);
            return hex(out);
        }
        return plain;
    }

    /** key=value pairs sorted by key, empty values left out, joined with '&' (the app's Signature.getValue). */
    static String joinSorted(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(map).forEach((k, v) -> {
            if (v == null || v.isEmpty()) return;
            if (sb.length() > 0) sb.append('&');
            sb.append(k).append('=').append(v);
        });
        return sb.toString();
    }

    static String decryptAES(String base64, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> flatten(JsonObject o) {
        Map<String, String> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        MerchantServer server = new MerchantServer().start(Integer.getInteger("port", 8090));
        System.out.println("merchant server replacement at " + server.baseUrl()
                + " (start the app with -Dapi.base.url=" + server.baseUrl() + ")");
    }
}
