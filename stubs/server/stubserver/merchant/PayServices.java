/* Part of the merchant server replacement (a stand-in): collecting money. A scanned payer code makes a
 * charge whose outcome follows the code (see README: the wallet by the first two digits, a last digit
 * 4 declined, 3 closed, any other paid); a pay code makes a charge that waits for its payer. */
package stubserver.merchant;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.merchant.MerchantServer.Reply;
import stubserver.merchant.MerchantServer.Request;

final class PayServices {
    private PayServices() {
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.pay.bar", r -> {
            Long amount = fen(r.get("amount"));
            if (amount == null || amount <= 0) return Reply.fail("金额有误");
            String channelId = wallet(r.get("authCode"));
            if (channelId == null) return Reply.fail("付款码无效，请重新扫描");
            Store.Charge c = newCharge(s, r, amount);
            c.channelId = channelId;
            c.authCode = r.get("authCode");
            c.hbfqNum = r.params.get("hbfqNum");
            char last = c.authCode.charAt(c.authCode.length() - 1);
            c.finalStat = last == '4' ? "2" : last == '3' ? "3" : "0";
            c.pendingQueries = 1;
            c.chargeStat = "7";
            Map<String, Object> sk = new LinkedHashMap<>();
            sk.put("chargeNo", c.chargeNo);
            sk.put("chargeStatus", c.chargeStat);
            sk.put("chargeTime", c.chargeTime);
            sk.put("channel", channelId);
            sk.put("chargeName", c.memo);
            return Reply.ok(sk);
        });
        server.register("app.qrcode.query", r -> {
            Long amount = r.get("amount").isEmpty() ? Long.valueOf(0) : fen(r.get("amount"));
            if (amount == null || amount < 0) return Reply.fail("金额有误");
            Store.Charge c = newCharge(s, r, amount);
            c.chargeStat = "1";
            c.hbfqNum = r.params.get("hbfqNum");
            Store.App app = s.app(c.appId);
            Map<String, Object> qr = new LinkedHashMap<>();
            qr.put("content", server.baseUrl() + "/pay/qr?chargeNo=" + c.chargeNo);
            qr.put("appId", app.appId);
            qr.put("appName", app.appName);
            qr.put("custId", s.cust.custId);
            qr.put("custName", s.cust.name);
            qr.put("type", amount > 0 ? "1" : "0");
            return Reply.ok(qr);
        });
        server.register("app.charge.query", r -> {
            Store.Charge c = s.charge(r.get("chargeNo"));
            if (c == null) return Reply.fail("交易不存在");
            if (c.pendingQueries > 0) {
                c.pendingQueries--;
            } else if (c.finalStat != null) {
                c.chargeStat = c.finalStat;
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("opCharge", chargeMap(s, c));
            List<Map<String, Object>> traces = new ArrayList<>();
            for (Store.Refund f : s.refunds) if (f.chargeNo.equals(c.chargeNo)) traces.add(traceMap(f));
            detail.put("opRefundTraceList", traces);
            detail.put("speak", "0".equals(c.chargeStat) ? "e惠通收款" + yuan(c.chargeAmt) + "元" : null);
            return Reply.ok(detail);
        });
    }

    private static Store.Charge newCharge(Store s, Request r, long amount) {
        Store.Charge c = new Store.Charge();
        c.chargeNo = s.nextNo("C");
        c.merchChargeNo = s.nextNo("M");
        c.appId = r.user.currentAppId != null ? r.user.currentAppId : r.user.appIds.get(0);
        c.chargeAmt = amount;
        c.operatorName = r.user.name;
        c.memo = "门店收款";
        c.chargeTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        s.charges.add(c);
        return c;
    }

    /** The wallet that issued a payer code, by its first two digits; null for a code no wallet issues. */
    static String wallet(String code) {
        if (!code.matches("\\d{16,24}")) return null;
        int head = Integer.parseInt(code.substring(0, 2));
        if (head >= 10 && head <= 15 && code.length() == 18) return "WX";
        if (head >= 25 && head <= 30) return "ALI";
        if (head == 62 && code.length() == 19) return "UP";
        return null;
    }

    /** An amount in yuan ("12.50") as fen; null when it is not one. */
    static Long fen(String yuan) {
        try {
            return new BigDecimal(yuan).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    static Map<String, Object> chargeMap(Store s, Store.Charge c) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.App app = s.app(c.appId);
        Store.Channel channel = c.channelId == null ? null : s.channel(c.channelId);
        m.put("chargeNo", c.chargeNo);
        m.put("merchChargeNo", c.merchChargeNo);
        m.put("appId", c.appId);
        m.put("appName", app.appName);
        m.put("channelId", c.channelId);
        m.put("channelName", channel == null ? null : channel.channelName);
        m.put("chargeStat", c.chargeStat);
        m.put("chargeAmt", new BigDecimal(yuan(c.chargeAmt)));
        m.put("refundedAmt", new BigDecimal(yuan(c.refundedAmt)));
        m.put("refundingAmt", c.refundingAmt / 100);
        m.put("operatorName", c.operatorName);
        m.put("chargeTime", c.chargeTime);
        m.put("transDate", c.chargeTime.substring(0, 8));
        m.put("transTime", c.chargeTime.substring(8));
        m.put("memo", c.memo);
        m.put("chargeName", c.memo);
        m.put("reserve1", "CHARGE");
        return m;
    }

    static Map<String, Object> traceMap(Store.Refund f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("merchRefundNo", f.outRefundNo);
        m.put("chargeNo", f.chargeNo);
        m.put("appId", f.appId);
        m.put("refundAmt", new BigDecimal(yuan(f.refundAmt)));
        m.put("refundStat", f.refundStatus);
        m.put("refundDate", f.outRefundTime.substring(0, 8));
        m.put("refundTime", f.outRefundTime.substring(8));
        return m;
    }
}
