/* Part of the merchant server replacement (a stand-in): the statistics, each figure computed from the paid
 * charges and the successful refunds it holds (a charge counts on its day, a refund on its own day). */
package stubserver.merchant;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.merchant.MerchantServer.Reply;
import stubserver.merchant.MerchantServer.Request;

final class StatServices {
    private StatServices() {
    }

    /** Charged and refunded amounts (fen) and counts over some charges and refunds. */
    static final class Sums {
        long charged, refunded;
        int chargeNum, refundNum;

        void put(Map<String, Object> m, String chargeKey, String refundKey) {
            m.put(chargeKey, money(charged));
            m.put("chargeNum", chargeNum);
            m.put(refundKey, money(refunded));
            m.put("refundNum", refundNum);
        }

        long of(String chargeType) {
            return "refund".equals(chargeType) ? refunded : "profit".equals(chargeType) ? charged - refunded : charged;
        }
    }

    interface Key {
        String of(Store.Charge c);
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.stat.app.count", r -> {
            String from = r.get("beginDate"), to = r.get("endDate");
            Sums all = sums(s, r, from, to, c -> "").get("");
            Map<String, Object> summary = new LinkedHashMap<>();
            all.put(summary, "chargeAmount", "refundAmount");
            summary.put("amount", money(all.charged - all.refunded));
            List<Map<String, Object>> apps = new ArrayList<>();
            for (String appId : r.user.appIds) {
                if (!r.get("appId").isEmpty() && !r.get("appId").equals(appId)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appId", appId);
                m.put("appName", s.app(appId).appName);
                sums(s, r, from, to, c -> c.appId).get(appId).put(m, "chargeAmount", "refundAmount");
                apps.add(m);
            }
            summary.put("appIdList", apps);
            List<Map<String, Object>> channels = new ArrayList<>();
            for (Store.Channel ch : s.channels) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channelType", ch.channelId);
                m.put("channelName", ch.channelName);
                sums(s, r, from, to, c -> c.channelId).get(ch.channelId).put(m, "chargeAmount", "refundAmount");
                channels.add(m);
            }
            summary.put("channelList", channels);
            return Reply.ok(summary);
        });
        server.register("app.stat.report", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Sums> byChannel = new LinkedHashMap<>();
            for (Store.Channel ch : s.channels) {
                byChannel.put(ch.channelId, sums(s, r, r.get("beginDate"), r.get("endDate"), c -> c.channelId).get(ch.channelId));
            }
            for (Store.Channel ch : s.channels) {
                Sums x = byChannel.get(ch.channelId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channelType", ch.channelId);
                m.put("channelName", ch.channelName);
                x.put(m, "chargeAmount", "refundAmount");
                m.put("inCome", money(x.charged - x.refunded));
                m.put("inComeNum", x.chargeNum + x.refundNum);
                m.put("chargeStat", top(byChannel, x, "consume"));
                m.put("refundStat", top(byChannel, x, "refund"));
                m.put("incomeStat", top(byChannel, x, "profit"));
                rows.add(m);
            }
            return Reply.ok(Map.of("totalTrans", rows));
        });
        server.register("app.stat.trend", r -> {
            String dateType = r.get("dateType");
            Map<String, Object> trend = new LinkedHashMap<>();
            if ("addRate".equals(r.get("groupType"))) {
                String type = r.get("chargeType");
                trend.put("weekAddRate", rate(s, r, 7, type));
                trend.put("monthAddRate", rate(s, r, 30, type));
                trend.put("yearAddRate", rate(s, r, 182, type));
                trend.put("dataList", null);
                return Reply.ok(trend);
            }
            int days = "halfYear".equals(dateType) ? 182 : "month".equals(dateType) ? 28 : 7;
            Sums all = sums(s, r, day(-days + 1), day(0), c -> "").get("");
            all.put(trend, "chargeAmount", "refundAmount");
            trend.put("amount", money(all.charged - all.refunded));
            trend.put("num", all.chargeNum + all.refundNum);
            trend.put("chargeAddRate", rate(s, r, days, "consume"));
            trend.put("refundAddRate", rate(s, r, days, "refund"));
            trend.put("amountAddRate", rate(s, r, days, "profit"));
            List<Map<String, Object>> list = new ArrayList<>();
            if ("halfYear".equals(dateType)) {
                Calendar month = Calendar.getInstance();
                month.add(Calendar.MONTH, -5);
                for (int i = 0; i < 6; i++, month.add(Calendar.MONTH, 1)) {
                    String ym = new SimpleDateFormat("yyyyMM").format(month.getTime());
                    list.add(point(s, r, ym, ym + "01", ym + "31"));
                }
            } else if ("month".equals(dateType)) {
                for (int week = 3; week >= 0; week--) {
                    String from = day(-week * 7 - 6), to = day(-week * 7);
                    list.add(point(s, r, from.substring(4, 6) + "/" + from.substring(6) + "-" + to.substring(4, 6) + "/" + to.substring(6), from, to));
                }
            } else {
                for (int d = -6; d <= 0; d++) list.add(point(s, r, day(d), day(d), day(d)));
            }
            trend.put("dataList", list);
            return Reply.ok(trend);
        });
    }

    private static Map<String, Object> point(Store s, Request r, String label, String from, String to) {
        Sums x = sums(s, r, from, to, c -> "").get("");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("transDate", label);
        x.put(m, "chargeAmt", "refundAmt");
        m.put("amount", money(x.charged - x.refunded));
        m.put("num", x.chargeNum + x.refundNum);
        return m;
    }

    /** The change of the last `days` days against the `days` before them, as a ratio (0.25 = 25%). */
    private static double rate(Store s, Request r, int days, String chargeType) {
        long now = sums(s, r, day(-days + 1), day(0), c -> "").get("").of(chargeType);
        long before = sums(s, r, day(-2 * days + 1), day(-days), c -> "").get("").of(chargeType);
        if (before == 0) return now == 0 ? 0 : 1;
        return (now - before) / (double) Math.abs(before);
    }

    /** "1" for the channel with the largest non-zero figure of the type, else "0". */
    private static String top(Map<String, Sums> byChannel, Sums x, String chargeType) {
        long max = 0;
        for (Sums other : byChannel.values()) max = Math.max(max, other.of(chargeType));
        return max > 0 && x.of(chargeType) == max ? "1" : "0";
    }

    /** Sums of the user's paid charges and successful refunds between two days (yyyyMMdd), grouped by key. */
    private static Map<String, Sums> sums(Store s, Request r, String from, String to, Key key) {
        Map<String, Sums> out = new LinkedHashMap<String, Sums>() {
            @Override
            public Sums get(Object k) {
                return computeIfAbsent((String) k, x -> new Sums());
            }
        };
        String appId = r.get("appId");
        for (Store.Charge c : s.charges) {
            if (!r.user.appIds.contains(c.appId) || !appId.isEmpty() && !appId.equals(c.appId) || !"0".equals(c.chargeStat)) continue;
            if (within(c.chargeTime, from, to)) {
                Sums x = out.get(key.of(c));
                x.charged += c.chargeAmt;
                x.chargeNum++;
            }
            for (Store.Refund f : s.refunds) {
                if (f.chargeNo.equals(c.chargeNo) && "0".equals(f.refundStatus) && within(f.outRefundTime, from, to)) {
                    Sums x = out.get(key.of(c));
                    x.refunded += f.refundAmt;
                    x.refundNum++;
                }
            }
        }
        return out;
    }

    private static boolean within(String time, String from, String to) {
        String d = time.substring(0, 8);
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static BigDecimal money(long fen) {
        return new BigDecimal(PayServices.yuan(fen));
    }
}
