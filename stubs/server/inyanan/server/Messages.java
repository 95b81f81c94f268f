/*
 * The backend stand-in's message operations: reminders (the rows Comments leaves in table "tip")
 * and replying to them, private conversations and chat. A conversation is a row of "conversation"
 * (a, b: its two users); addMessageList, which the app calls without parameters, makes one with no
 * users yet, and the first message between two users who have none takes it (or makes one).
 * Messages are rows of "chat" (convid, from, to, type 1 text or emoji code / 2 picture, content,
 * img, time), times strictly increasing so that "newer than" polls miss none.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Messages {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("myTip", q -> {
            List<Map<String, Object>> tips = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : db.find("tip", "userid", q.i("input_userid")))
                tips.add(0, Store.pick(t, "commentid", "category", "title", "commentnickname", "commentavatar",
                        "commentcontend", "commentdate"));
            return data(Store.row("list", tips));
        });
        // The app reads result 0 as success here.
        s.ops.put("replayTip", q -> {
            Map<String, Object> parent = db.first("comment", "id", q.i("input_id"), "commentid", 0);
            if (parent == null || q.s("input_content").trim().isEmpty() || db.first("user", "m_id", q.i("input_userid")) == null)
                return result(-1);
            Map<String, Object> answered = parent;
            for (Map<String, Object> c : db.find("comment", "commentid", parent.get("id")))
                if (!String.valueOf(c.get("userid")).equals(q.s("input_userid")))
                    answered = c;
            Map<String, Object> r = db.add("comment", Store.row("type", parent.get("type"), "dynamicid", parent.get("dynamicid"),
                    "commentid", parent.get("id"), "commentreplayid", answered == parent ? 0 : answered.get("id"),
                    "userid", q.i("input_userid"), "content", q.s("input_content"), "img", "", "date", System.currentTimeMillis()));
            Comments.tip(db, answered.get("userid"), parent, r, db.first((String) parent.get("type"), "id", parent.get("dynamicid")));
            return result(0);
        });
        s.ops.put("addMessageList", q -> result((Integer) db.add("conversation", Store.row("a", 0, "b", 0)).get("id")));
        s.ops.put("requireMessageList", q -> {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : db.table("conversation")) {
                Object other = q.s("input_userid").equals(String.valueOf(c.get("a"))) ? c.get("b")
                        : q.s("input_userid").equals(String.valueOf(c.get("b"))) ? c.get("a") : null;
                List<Map<String, Object>> chat = db.find("chat", "convid", c.get("id"));
                if (other == null || chat.isEmpty())
                    continue;
                Map<String, Object> last = chat.get(chat.size() - 1), u = Comments.user(db, other);
                list.add(Store.row("id", c.get("id"), "m_id", other, "m_nickname", u.get("m_nickname"), "m_avatar", u.get("m_avatar"),
                        "content", ((Integer) last.get("type")) == 2 ? "[图片]" : last.get("content"), "date", last.get("time")));
            }
            return data(Store.row("messagelist", list));
        });
        s.ops.put("mchatget", q -> {
            Map<String, Object> c = conversation(db, q);
            long after = q.s("input_time").equals("1") ? 0 : Long.parseLong("0" + q.s("input_time").trim());
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : c == null ? Collections.<Map<String, Object>>emptyList() : db.find("chat", "convid", c.get("id")))
                if (((Number) m.get("time")).longValue() > after)
                    list.add(show(db, m, q.i("input_userid")));
            return data(Store.row("data", list));
        });
        s.ops.put("msend", q -> send(db, q, q.s("input_content"), ""));
        s.ops.put("mfsend", q -> send(db, q, "", q.files.containsKey("input_image") ? q.files.get("input_image").get(0) : ""));
    }

    /** The conversation of the two users: theirs, else the one the request names if it has no users yet, else a new one. */
    static Map<String, Object> conversation(Store db, StandIn.Req q) {
        int me = q.i("input_userid"), other = q.i("input_otherid");
        Map<String, Object> c = db.first("conversation", "a", me, "b", other);
        if (c == null)
            c = db.first("conversation", "a", other, "b", me);
        if (c == null && q.i("input_id") > 0)
            c = db.first("conversation", "id", q.i("input_id"), "a", 0, "b", 0);
        if (c == null)
            c = db.add("conversation", Store.row("a", 0, "b", 0));
        c.put("a", me);
        c.put("b", other);
        return c;
    }

    static Map<String, Object> send(Store db, StandIn.Req q, String content, String img) {
        if (content.isEmpty() && img.isEmpty() || db.first("user", "m_id", q.i("input_userid")) == null
                || db.first("user", "m_id", q.i("input_otherid")) == null || q.i("input_userid") == q.i("input_otherid"))
            return data(null);
        List<Map<String, Object>> all = db.table("chat");
        long time = Math.max(System.currentTimeMillis(), all.isEmpty() ? 0 : ((Number) all.get(all.size() - 1).get("time")).longValue() + 1);
        Map<String, Object> m = db.add("chat", Store.row("convid", conversation(db, q).get("id"), "from", q.i("input_userid"),
                "to", q.i("input_otherid"), "type", img.isEmpty() ? 1 : 2, "content", content, "img", img, "time", time));
        return data(Store.row("result", show(db, m, q.i("input_userid"))));
    }

    /** A message as the reader sees it: category "1" for the reader's own, "2" for the other's. */
    static Map<String, Object> show(Store db, Map<String, Object> m, int reader) {
        Map<String, Object> u = Comments.user(db, m.get("from"));
        List<Map<String, Object>> childs = new ArrayList<Map<String, Object>>();
        if (!((String) m.get("img")).isEmpty())
            childs.add(Store.row("imagepath", m.get("img")));
        return Store.row("id", m.get("id"), "category", String.valueOf(m.get("from")).equals(String.valueOf(reader)) ? "1" : "2",
                "avatar", u.get("m_avatar"), "nickname", u.get("m_nickname"), "time", m.get("time"), "type", m.get("type"),
                "content", m.get("content"), "childs", childs);
    }
}
