/* Part of the merchant server replacement (a stand-in): its state, in memory, seeded from seed.json.
 * Charges, refunds, devices, feedback and read flags change as the app works; reset() starts over. */
package stubserver.merchant;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static class Cust {
        String custId, name, custType, auLevel, groupName, address, contractor, contractTel, logo;
    }

    public static class App {
        String appId, appName, custId;
    }

    public static class Role {
        String code, name;
    }

    public static class User {
        String userId, userName, name, deviceToken, currentAppId;
        Role role;
        List<String> appIds = new ArrayList<>();
    }

    public static class Channel {
        String channelId, channelName, channelImg;
    }

    public static class Config {
        String configCode, configName;
    }

    public static class Charge {
        String chargeNo, merchChargeNo, appId, channelId, authCode, chargeStat, operatorName, memo, hbfqNum;
        String chargeTime; // yyyyMMddHHmmss
        long chargeAmt; // fen
        long refundedAmt, refundingAmt;
        int pendingQueries; // queries answered "pending" before the final state shows
        String finalStat;
    }

    public static class Refund {
        String outRefundNo, chargeNo, appId, refundStatus, failReason, refundDescription, outRefundTime;
        long refundAmt;
    }

    public static class Message {
        String id, msgType, msgTitle, msgContent, crtTime, readFlag, noticeFlag;
    }

    public static class HelpGroup {
        String title, content;
        List<Map<String, String>> articles = new ArrayList<>();
    }

    public static class Device {
        String devId, devName, userName, custId;
        List<String> appIds = new ArrayList<>();
    }

    String appSecret, appKeyId, rsaPublicKey;
    Cust cust;
    List<App> apps;
    List<User> users;
    List<Channel> channels;
    List<Config> chargeStatus, refundStatus;
    List<Message> messages;
    List<HelpGroup> help;
    List<Device> devices;

    final transient Map<String, User> sessions = new HashMap<>();
    transient List<Charge> charges = new ArrayList<>();
    transient List<Refund> refunds = new ArrayList<>();
    transient List<Map<String, String>> feedback = new ArrayList<>();
    transient Map<String, byte[]> uploads = new LinkedHashMap<>();
    private transient int serial;

    static Store seeded() {
        Store store = new Store();
        store.reset();
        return store;
    }

    /** Back to the seed: no sessions, charges, refunds, feedback or uploads. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Store seed = new Gson().fromJson(r, Store.class);
            appSecret = seed.appSecret;
            appKeyId = seed.appKeyId;
            rsaPublicKey = seed.rsaPublicKey;
            cust = seed.cust;
            apps = seed.apps;
            users = seed.users;
            channels = seed.channels;
            chargeStatus = seed.chargeStatus;
            refundStatus = seed.refundStatus;
            messages = seed.messages;
            help = seed.help;
            devices = seed.devices;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        sessions.clear();
        charges = new ArrayList<>();
        refunds = new ArrayList<>();
        feedback = new ArrayList<>();
        uploads = new LinkedHashMap<>();
    }

    synchronized String nextNo(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%04d", ++serial % 10000);
    }

    User userByName(String userName) {
        for (User u : users) if (u.userName.equals(userName)) return u;
        return null;
    }

    App app(String appId) {
        for (App a : apps) if (a.appId.equals(appId)) return a;
        return null;
    }

    Channel channel(String channelId) {
        for (Channel c : channels) if (c.channelId.equals(channelId)) return c;
        return null;
    }

    Charge charge(String chargeNo) {
        for (Charge c : charges) if (c.chargeNo.equals(chargeNo) || c.merchChargeNo.equals(chargeNo)) return c;
        return null;
    }
}
