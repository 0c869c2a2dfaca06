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
        public String custId, name, custType, auLevel, groupName, address, contractor, contractTel, logo;
    }

    public static class App {
        public String appId, appName, custId;
    }

    public static class Role {
        public String code, name;
    }

    public static class User {
        public String userId, userName, name, deviceToken, currentAppId;
        public Role role;
        public List<String> appIds = new ArrayList<>();
    }

    public static class Channel {
        public String channelId, channelName, channelImg;
    }

    public static class Config {
        public String configCode, configName;
    }

    public static class Charge {
        public String chargeNo, merchChargeNo, appId, channelId, authCode, chargeStat, operatorName, memo, hbfqNum;
        public String chargeTime; // yyyyMMddHHmmss
        public long chargeAmt; // fen
        public long refundedAmt, refundingAmt;
        public int pendingQueries; // queries answered "pending" before the final state shows
        public String finalStat;
    }

    public static class Refund {
        public String outRefundNo, chargeNo, appId, refundStatus, failReason, refundDescription, outRefundTime;
        public long refundAmt;
    }

    public static class Message {
        public String id, msgType, msgTitle, msgContent, crtTime, readFlag, noticeFlag;
    }

    public static class HelpGroup {
        public String title, content;
        public List<Map<String, String>> articles = new ArrayList<>();
    }

    public static class Device {
        public String devId, devName, userName, custId;
        public List<String> appIds = new ArrayList<>();
    }

    public String appSecret, appKeyId, rsaPublicKey;
    public Cust cust;
    public List<App> apps;
    public List<User> users;
    public List<Channel> channels;
    public List<Config> chargeStatus, refundStatus;
    public List<Message> messages;
    public List<HelpGroup> help;
    public List<Device> devices;

    public final transient Map<String, User> sessions = new HashMap<>();
    public transient List<Charge> charges = new ArrayList<>();
    public transient List<Refund> refunds = new ArrayList<>();
    public transient List<Map<String, String>> feedback = new ArrayList<>();
    public transient Map<String, byte[]> uploads = new LinkedHashMap<>();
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

    public synchronized String nextNo(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%04d", ++serial % 10000);
    }

    public User userByName(String userName) {
        for (User u : users) if (u.userName.equals(userName)) return u;
        return null;
    }

    public App app(String appId) {
        for (App a : apps) if (a.appId.equals(appId)) return a;
        return null;
    }

    public Channel channel(String channelId) {
        for (Channel c : channels) if (c.channelId.equals(channelId)) return c;
        return null;
    }

    public Charge charge(String chargeNo) {
        for (Charge c : charges) if (c.chargeNo.equals(chargeNo) || c.merchChargeNo.equals(chargeNo)) return c;
        return null;
    }
}
