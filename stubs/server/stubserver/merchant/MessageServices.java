/* Part of the merchant server replacement (a stand-in): messages with their read flags, help articles by group,
 * uploaded images and saved feedback. */
package stubserver.merchant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.merchant.MerchantServer.Reply;

final class MessageServices {
    private MessageServices() {
    }

    static void register(MerchantServer server) {
        Store s = server.store;
        server.register("app.msg.query.msgList", r -> {
            List<Store.Message> all = new ArrayList<>();
            for (Store.Message m : s.messages) {
                if (r.get("msgType").isEmpty() || r.get("msgType").equals(m.msgType)) all.add(0, m);
            }
            int from = Math.min((r.pageNo() - 1) * r.pageSize(), all.size());
            int to = Math.min(from + r.pageSize(), all.size());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Store.Message m : all.subList(from, to)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", m.id);
                e.put("crtTime", m.crtTime);
                e.put("msgTitle", m.msgTitle);
                e.put("msgType", m.msgType);
                e.put("readFlag", m.readFlag);
                e.put("noticeFlag", m.noticeFlag);
                result.add(e);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("currentPageNo", r.pageNo());
            page.put("pageSize", r.pageSize());
            page.put("totalCount", all.size());
            page.put("hasNextPage", to < all.size());
            page.put("result", result);
            return Reply.ok(Map.of("msgList", page));
        });
        server.register("app.msg.query.msgDetail", r -> {
            for (Store.Message m : s.messages) {
                if (m.id.equals(r.get("id"))) {
                    m.readFlag = "0";
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("msgId", m.id);
                    d.put("msgTitle", m.msgTitle);
                    d.put("msgType", m.msgType);
                    d.put("msgContent", m.msgContent);
                    d.put("crtTime", m.crtTime);
                    d.put("noticeFlag", m.noticeFlag);
                    return Reply.ok(Map.of("msgDetail", d));
                }
            }
            return Reply.fail("消息不存在");
        });
        server.register("app.query.helpList", r -> {
            List<Map<String, String>> items = new ArrayList<>();
            for (Store.HelpGroup g : s.help) {
                if ("module".equals(r.get("groupType"))) items.add(Map.of("title", g.title, "content", g.content));
                else if (g.title.equals(r.get("groupType"))) items.addAll(g.articles);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("resultList", items);
            page.put("totalCount", items.size());
            return Reply.ok(page);
        });
        server.register("app.upload.img", r -> {
            if (r.files == null || r.files.isEmpty()) return Reply.fail("请选择图片");
            List<String> ids = new ArrayList<>();
            for (byte[] image : r.files.values()) {
                String id = s.nextNo("F");
                s.uploads.put(id, image);
                ids.add(id);
            }
            return Reply.ok(Map.of("fileIdList", ids));
        });
        server.register("app.feedback.save", r -> {
            if (r.get("content").isEmpty()) return Reply.fail("请输入反馈内容");
            for (String id : r.get("img").split(",")) {
                if (!id.isEmpty() && !s.uploads.containsKey(id)) return Reply.fail("图片不存在");
            }
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", s.nextNo("B"));
            f.put("userId", r.user.userId);
            f.put("userName", r.user.name);
            f.put("custId", s.cust.custId);
            f.put("content", r.get("content"));
            f.put("img", r.get("img"));
            f.put("crtTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            f.put("state", "0");
            s.feedback.add(f);
            return Reply.ok(f);
        });
    }
}
