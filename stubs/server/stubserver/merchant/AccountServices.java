/* Part of the merchant server replacement (a stand-in): login, session, merchant config and app switching. */
package stubserver.merchant;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.merchant.MerchantServer.Reply;
import stubserver.merchant.MerchantServer.Request;

/**
 * Registers handlers on the server for login, logout, customer config, the app list, app switching
 * and the device-token update, all reading and writing the shared Store. Login finds the user by
 * name and accepts any password that decodes to one RSA block of the key's size below its modulus,
 * without comparing it to a stored password. It then drops one earlier session of that user before
 * adding a fresh UUID-based id. userMap builds the user reply that both login and switchState
 * return.
 */
final class AccountServices {
    private AccountServices() {
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.merch.login", r -> {
            Store.User user = s.userByName(r.get("userName"));
            if (user == null) return Reply.fail("账号不存在");
            if (!isPasswordBlock(r.get("loginPwd"), s.rsaPublicKey)) return Reply.fail("密码格式有误");
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            s.sessions.values().remove(user);
            s.sessions.put(sessionId, user);
            Map<String, Object> reply = userMap(s, user);
            reply.put("sessionId", sessionId);
            reply.put("deviceUid", r.get("deviceUid"));
            return Reply.ok(reply);
        });
        server.register("app.stat.cust.config", r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("channelList", s.channels);
            config.put("chargeStatus", s.chargeStatus);
            config.put("refundStatus", s.refundStatus);
            return Reply.ok(config);
        });
        server.register("app.merch.logout", r -> {
            s.sessions.remove(r.get("sessionId"));
            return Reply.ok(null);
        });
        server.register("app.merch.appList", r -> Reply.ok(apps(s, r.user)));
        server.register("app.merch.switchState", r -> {
            if (!r.user.appIds.contains(r.get("appId"))) return Reply.fail("无权使用该应用");
            r.user.currentAppId = r.get("appId");
            return Reply.ok(userMap(s, r.user));
        });
        server.register("app.merch.updateDeviceToken", r -> {
            r.user.deviceToken = r.get("deviceToken");
            return Reply.ok(null);
        });
    }

    /** A login password is Base64 of one RSA block for the app's embedded public key (PKCS#1). */
    static boolean isPasswordBlock(String base64, String publicKey) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            byte[] block = Base64.getMimeDecoder().decode(base64);
            int size = (key.getModulus().bitLength() + 7) / 8;
            return block.length == size && new BigInteger(1, block).compareTo(key.getModulus()) < 0;
        } catch (Exception e) {
            return false;
        }
    }

    static List<Map<String, Object>> apps(Store s, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String appId : user.appIds) list.add(appMap(s.app(appId)));
        return list;
    }

    static Map<String, Object> appMap(Store.App app) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", app.appId);
        m.put("appName", app.appName);
        m.put("custId", app.custId);
        return m;
    }

    static Map<String, Object> userMap(Store s, Store.User user) {
        Map<String, Object> cust = new LinkedHashMap<>();
        cust.put("custId", s.cust.custId);
        cust.put("name", s.cust.name);
        cust.put("custType", s.cust.custType);
        cust.put("auLevel", s.cust.auLevel);
        cust.put("groupName", s.cust.groupName);
        cust.put("address", s.cust.address);
        cust.put("contractor", s.cust.contractor);
        cust.put("contractTel", s.cust.contractTel);
        cust.put("logo", s.cust.logo);
        Map<String, Object> custWithApps = new LinkedHashMap<>(cust);
        custWithApps.put("apps", apps(s, user));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.userId);
        m.put("name", user.name);
        m.put("mobile", user.userName);
        m.put("role", user.role);
        m.put("currentApp", user.currentAppId == null ? null : appMap(s.app(user.currentAppId)));
        m.put("currentCust", cust);
        m.put("custs", List.of(custWithApps));
        m.put("applications", apps(s, user));
        return m;
    }
}
