/* Part of the merchant server replacement (a stand-in): the transaction list with its filters, paging and
 * totals, and refunds, which may not pass what is still refundable on a paid charge. */
package stubserver.merchant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.merchant.MerchantServer.Reply;
import stubserver.merchant.MerchantServer.Request;

final class TransServices {
    private TransServices() {
    }

    /** One line of the list: a charge, or a refund of one. */
    static final class Row {
        final Store.Charge charge;
        final Store.Refund refund;

        Row(Store.Charge charge, Store.Refund refund) {
            this.charge = charge;
            this.refund = refund;
        }

        String time() {
            return refund == null ? charge.chargeTime : refund.outRefundTime;
        }

        String stat() {
            return refund == null ? charge.chargeStat : refund.refundStatus;
        }

        long amount() {
            return refund == null ? charge.chargeAmt : refund.refundAmt;
        }
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.charge.trans.page", r -> {
            List<Row> rows = rows(s, r);
            int from = Math.min((r.pageNo() - 1) * r.pageSize(), rows.size());
            int to = Math.min(from + r.pageSize(), rows.size());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Row row : rows.subList(from, to)) result.add(unit(s, row));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("result", result);
            page.put("pageNo", String.valueOf(r.pageNo()));
            page.put("pageSize", String.valueOf(r.pageSize()));
            page.put("totalCount", rows.size());
            page.put("hasNextPage", to < rows.size());
            return Reply.ok(Map.of("pageResult", page));
        });
        server.register("app.stat.trans.count.limit", r -> {
            long charged = 0, refunded = 0;
            for (Row row : rows(s, r)) {
                if (!"0".equals(row.stat())) continue;
                if (row.refund == null) charged += row.amount();
                else refunded += row.amount();
            }
            Map<String, Object> totals = new LinkedHashMap<>();
            totals.put("chargeAmount", new BigDecimal(PayServices.yuan(charged)));
            totals.put("refundAmount", new BigDecimal(PayServices.yuan(refunded)));
            return Reply.ok(totals);
        });
        server.register("app.trans.refund", r -> {
            Store.Charge c = s.charge(r.get("outChargeNo"));
            if (c == null || !r.user.appIds.contains(c.appId)) return Reply.fail("交易不存在");
            if (!"0".equals(c.chargeStat)) return Reply.fail("该交易未支付成功，不能退款");
            if (!AccountServices.isPasswordBlock(r.get("loginPwd"), s.rsaPublicKey)) return Reply.fail("登录密码有误");
            Long amount = PayServices.fen(r.get("refundAmt"));
            if (amount == null || amount <= 0) return Reply.fail("退款金额有误");
            if (amount > c.chargeAmt - c.refundedAmt - c.refundingAmt) return Reply.fail("退款金额超过可退金额");
            if (r.get("outRefundNo").isEmpty() || refund(s, r.get("outRefundNo")) != null) return Reply.fail("退款单号重复");
            Store.Refund f = new Store.Refund();
            f.outRefundNo = r.get("outRefundNo");
            f.chargeNo = c.chargeNo;
            f.appId = c.appId;
            f.refundAmt = amount;
            f.refundDescription = r.get("refundDescription");
            f.refundStatus = "0";
            f.outRefundTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            s.refunds.add(f);
            c.refundedAmt += amount;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("refundNo", s.nextNo("R"));
            result.put("outRefundNo", f.outRefundNo);
            result.put("refundStatus", f.refundStatus);
            result.put("refundDescription", f.refundDescription);
            return Reply.ok(result);
        });
        server.register("app.query.refund", r -> {
            Store.Refund f = refund(s, r.get("outRefundNo"));
            if (f == null || !r.user.appIds.contains(f.appId)) return Reply.fail("退款不存在");
            Store.Charge c = s.charge(f.chargeNo);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("chargeNo", c.chargeNo);
            detail.put("outChargeNo", c.merchChargeNo);
            detail.put("outRefundNo", f.outRefundNo);
            detail.put("outRefundTime", f.outRefundTime);
            detail.put("channel", c.channelId);
            detail.put("channelName", s.channel(c.channelId).channelName);
            detail.put("refundStatus", f.refundStatus);
            detail.put("refundAmt", PayServices.yuan(f.refundAmt));
            detail.put("refundDescription", f.refundDescription);
            detail.put("failReason", f.failReason);
            return Reply.ok(detail);
        });
    }

    static Store.Refund refund(Store s, String outRefundNo) {
        for (Store.Refund f : s.refunds) if (f.outRefundNo.equals(outRefundNo)) return f;
        return null;
    }

    /** The user's charges and refunds that pass the request's filters, newest first. */
    static List<Row> rows(Store s, Request r) {
        List<Row> rows = new ArrayList<>();
        for (Store.Charge c : s.charges) {
            rows.add(new Row(c, null));
            for (Store.Refund f : s.refunds) if (f.chargeNo.equals(c.chargeNo)) rows.add(new Row(c, f));
        }
        Long min = r.get("startAmt").isEmpty() ? null : PayServices.fen(new BigDecimal(r.get("startAmt")).setScale(2, RoundingMode.DOWN).toPlainString());
        Long max = r.get("endAmt").isEmpty() ? null : PayServices.fen(new BigDecimal(r.get("endAmt")).setScale(2, RoundingMode.DOWN).toPlainString());
        rows.removeIf(row -> !r.user.appIds.contains(row.charge.appId)
                || !inList(r.get("appIds"), row.charge.appId)
                || !inList(r.get("channelIds"), row.charge.channelId)
                || !inList(row.refund == null ? r.get("chargeStats") : r.get("refundStats"), row.stat())
                || !r.get("startTransDate").isEmpty() && row.time().substring(0, 8).compareTo(r.get("startTransDate")) < 0
                || !r.get("endTransDate").isEmpty() && row.time().substring(0, 8).compareTo(r.get("endTransDate")) > 0
                || min != null && row.amount() < min
                || max != null && row.amount() > max
                || !r.get("chargeNo").isEmpty() && !row.charge.chargeNo.contains(r.get("chargeNo"))
                && !row.charge.merchChargeNo.contains(r.get("chargeNo")));
        Collections.reverse(rows);
        rows.sort((a, b) -> b.time().compareTo(a.time()));
        return rows;
    }

    /** An empty list lets everything through. */
    private static boolean inList(String commaList, String value) {
        return commaList.isEmpty() || Arrays.asList(commaList.split(",")).contains(value);
    }

    private static Map<String, Object> unit(Store s, Row row) {
        Store.Charge c = row.charge;
        Store.Channel channel = c.channelId == null ? null : s.channel(c.channelId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chargeNo", c.chargeNo);
        m.put("merchChargeNo", c.merchChargeNo);
        m.put("appId", c.appId);
        m.put("appName", s.app(c.appId).appName);
        m.put("channelId", c.channelId);
        m.put("channelName", channel == null ? null : channel.channelName);
        m.put("transDate", row.time().substring(0, 8));
        m.put("transTime", row.time().substring(8));
        m.put("reserve1", row.refund == null ? "CHARGE" : "REFUND");
        m.put("chargeStat", row.stat());
        m.put("chargeAmt", PayServices.yuan(c.chargeAmt));
        m.put("refundedAmt", PayServices.yuan(row.refund == null ? c.refundedAmt : row.refund.refundAmt));
        return m;
    }
}
