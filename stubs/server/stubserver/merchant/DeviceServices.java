/* Part of the merchant server replacement (a stand-in): the merchant's voice-box devices, their names and the
 * apps bound to them. A device bound to another merchant is refused; a user binds and unbinds only apps of his. */
package stubserver.merchant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.merchant.MerchantServer.Reply;
import stubserver.merchant.MerchantServer.Request;

/**
 * Registers handlers that list, bind, rename, describe and unbind devices in the Store's shared
 * device list. A device counts as the merchant's when its custId equals the store customer's.
 * Handlers find a device by devId with a linear scan, and most answer with the merchant's
 * refreshed device list. A bind id is the devId and appId joined by a hyphen. App ids arrive as
 * one comma-separated string that is split without trimming.
 */
final class DeviceServices {
    private DeviceServices() {
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.sound.list", r -> Reply.ok(list(s)));
        server.register("app.sound.state", r -> {
            Store.Device d = device(s, r.get("devId"));
            return Reply.ok(Map.of("state", d == null ? "1" : ours(s, d) ? "0" : "2"));
        });
        server.register("app.sound.bind", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d != null) return Reply.fail(ours(s, d) ? "设备已绑定" : "设备已绑定其他商户");
            String refused = check(r);
            if (refused != null) return Reply.fail(refused);
            d = new Store.Device();
            d.devId = r.get("devId");
            d.devName = r.get("devName");
            d.userName = r.user.name;
            d.custId = s.cust.custId;
            d.appIds.addAll(Arrays.asList(r.get("appIds").split(",")));
            s.devices.add(d);
            return Reply.ok(list(s));
        });
        server.register("app.sound.bindApp", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d == null || !ours(s, d)) return Reply.fail("设备不存在");
            String refused = check(r);
            if (refused != null) return Reply.fail(refused);
            // The user's own apps become the chosen ones; apps of other users stay bound.
            d.appIds.removeIf(r.user.appIds::contains);
            d.appIds.addAll(Arrays.asList(r.get("appIds").split(",")));
            d.devName = r.get("devName");
            return Reply.ok(list(s));
        });
        server.register("app.sound.detail", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d == null || !ours(s, d)) return Reply.fail("设备不存在");
            List<Map<String, Object>> apps = new ArrayList<>();
            for (String appId : d.appIds) {
                Map<String, Object> app = AccountServices.appMap(s.app(appId));
                app.put("bindId", bindId(d, appId));
                app.put("creator", r.user.appIds.contains(appId));
                apps.add(app);
            }
            Map<String, Object> dev = devMap(d);
            dev.put("custId", d.custId);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("dev", dev);
            detail.put("appSoundList", apps);
            return Reply.ok(detail);
        });
        server.register("app.sound.update", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d == null || !ours(s, d)) return Reply.fail("设备不存在");
            if (r.get("devName").trim().isEmpty()) return Reply.fail("请填写名称");
            d.devName = r.get("devName").trim();
            return Reply.ok(list(s));
        });
        server.register("app.sound.unbind", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d == null || !ours(s, d)) return Reply.fail("设备不存在");
            s.devices.remove(d);
            return Reply.ok(list(s));
        });
        server.register("app.sound.unbindApp", r -> {
            Store.Device d = device(s, r.get("devId"));
            if (d == null || !ours(s, d)) return Reply.fail("设备不存在");
            for (String appId : d.appIds) {
                if (!bindId(d, appId).equals(r.get("bindId"))) continue;
                if (!r.user.appIds.contains(appId)) return Reply.fail("无权解绑该应用");
                d.appIds.remove(appId);
                return Reply.ok(list(s));
            }
            return Reply.fail("该应用未绑定");
        });
    }

    /** What a bind asks for: a name, and apps that are all the user's. */
    private static String check(Request r) {
        if (r.get("devName").trim().isEmpty()) return "请填写名称";
        if (r.get("appIds").isEmpty()) return "请选择应用";
        for (String appId : r.get("appIds").split(",")) {
            if (!r.user.appIds.contains(appId)) return "无权使用该应用";
        }
        return null;
    }

    private static Store.Device device(Store s, String devId) {
        for (Store.Device d : s.devices) if (d.devId.equals(devId)) return d;
        return null;
    }

    private static boolean ours(Store s, Store.Device d) {
        return s.cust.custId.equals(d.custId);
    }

    /** A bound app's id: its device and app (each app binds to a device once). */
    private static String bindId(Store.Device d, String appId) {
        return d.devId + "-" + appId;
    }

    private static Map<String, Object> devMap(Store.Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("devId", d.devId);
        m.put("devName", d.devName);
        m.put("userName", d.userName);
        return m;
    }

    private static Map<String, Object> list(Store s) {
        List<Map<String, Object>> devs = new ArrayList<>();
        for (Store.Device d : s.devices) if (ours(s, d)) devs.add(devMap(d));
        return Map.of("dev", devs);
    }
}
