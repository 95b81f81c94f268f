/*
 * The backend stand-in's forum operations (话题广场): the three topic lists and a topic's comments.
 * Topics are rows of table "bbs" (id, b_me_id, b_title, b_content, b_time, pictures: a list of
 * paths; seeded ones also carry their author's m_nickname and m_avatar). Their comments, replies and
 * likes come from Comments, under type "bbs".
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Forum {
    static void register(StandIn s) {
        final Store db = s.store;
        Comparator<Map<String, Object>> newest = Comparator.comparingLong(t -> -((Number) t.get("b_time")).longValue());
        s.ops.put("newPubBbs", q -> list(db, q, newest));
        s.ops.put("zhuihoureplayBBs", q -> list(db, q, Comparator.<Map<String, Object>>comparingLong(t -> -lastComment(db, t)).thenComparing(newest)));
        s.ops.put("hotBbs", q -> list(db, q, Comparator.<Map<String, Object>>comparingInt(t -> -Comments.count(db, "bbs", t.get("id"))
                - Comments.supports(db, "bbs", t.get("id"))).thenComparing(newest)));
        s.ops.put("bbsInfo", q -> comments(db, q));
        s.ops.put("bbsHotInfo", q -> comments(db, q));
    }

    /** One page of topics in the given order. */
    static Map<String, Object> list(Store db, StandIn.Req q, Comparator<Map<String, Object>> order) {
        int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.table("bbs")), topics = new ArrayList<Map<String, Object>>();
        all.sort(order);
        for (Map<String, Object> t : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
            topics.add(topic(db, t, q.i("input_userid")));
        return data(Store.row("bbs", topics, "pagination", News.pages(all.size(), max)));
    }

    /** A topic as the app's NewSendData_bbs reads it. */
    static Map<String, Object> topic(Store db, Map<String, Object> t, int userId) {
        Map<String, Object> m = Store.pick(t, "b_id=id", "b_me_id", "b_title", "b_content", "b_time");
        Map<String, Object> u = Comments.user(db, t.get("b_me_id"));
        m.put("b_comments", Comments.count(db, "bbs", t.get("id")));
        m.put("b_support", Comments.supports(db, "bbs", t.get("id")));
        m.put("m_nickname", u.isEmpty() ? t.get("m_nickname") : u.get("m_nickname"));
        m.put("m_avatar", u.isEmpty() ? t.get("m_avatar") : u.get("m_avatar"));
        m.put("picture", News.pictures(t));
        m.put("issupport", Comments.liked(db, "bbs", t.get("id"), userId) ? 1 : 0);
        m.put("state", 0);
        m.put("num", 0);
        return m;
    }

    /** When the topic was last commented on or replied to (0: never). */
    static long lastComment(Store db, Map<String, Object> t) {
        long last = 0;
        for (Map<String, Object> c : db.find("comment", "type", "bbs", "dynamicid", t.get("id")))
            last = Math.max(last, ((Number) c.get("date")).longValue());
        return last;
    }

    /**
     * A topic's comments and replies, newest first, one row each: a comment as category "1"; a
     * reply as category "2" with id 0, its own fields as replay..., and the comment or reply it
     * answers as comment....
     */
    static Map<String, Object> comments(Store db, StandIn.Req q) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.find("comment", "type", "bbs", "dynamicid", q.i("input_bbsid")));
        all.sort(Comparator.comparingLong(c -> -((Number) c.get("date")).longValue()));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : Comments.page(all, Math.max(1, q.i("limit_startPage")), q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10)) {
            Map<String, Object> m = Comments.show(db, c, q.i("input_userid"));
            if ((Integer) c.get("commentid") == 0) {
                m.put("category", "1");
            } else {
                Map<String, Object> answered = db.first("comment", "id", (Integer) c.get("commentreplayid") > 0 ? c.get("commentreplayid") : c.get("commentid"));
                Map<String, Object> u = Comments.user(db, c.get("userid")), a = Comments.user(db, answered.get("userid"));
                m = Store.row("id", 0, "category", "2", "replaycommentid", c.get("commentid"), "replayid", c.get("id"),
                        "replaynickname", u.get("m_nickname"), "replayavatar", u.get("m_avatar"), "replaycontent", c.get("content"),
                        "replayimage", c.get("img"), "replaydate", c.get("date"), "commentnickname", a.get("m_nickname"),
                        "commentcontent", answered.get("content"), "commentimage", answered.get("img"), "commentdate", answered.get("date"));
            }
            rows.add(m);
        }
        return data(Store.row("comments", rows));
    }
}
