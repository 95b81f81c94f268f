/*
 * The backend stand-in's comment operations: comments and replies on every kind of item, likes on
 * items and on comments, collects, and reports. A comment is kept in table "comment" under its
 * canonical type and the item it names (commentid 0); a reply is kept there too, with commentid its
 * comment and commentreplayid the reply it answers (or 0). Likes are rows of table "support" (kind:
 * "comment" or an item type), collects rows of "collect", reports rows of "prosecute". A comment or
 * reply leaves a reminder in table "tip" for the owner of what it answers. Items are rows of the
 * table named by their type; their owner is the row's "userid" or "..._me_id", their title the
 * row's "...title".
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Comments {
    /** The app's other names for the item types. */
    static final Map<String, Object> ALIASES = Store.row("zhaopin", "recruit", "xiangqin", "marriage", "home", "house",
            "secound", "second", "activitys", "activity", "pic", "picture", "hot", "newpoint", "replayComments", "bbs", "find", "activity");
    /** The comment operations and the type each stores under when the request names none. */
    static final Map<String, Object> COMMENT_OPS = Store.row("newPointComments", "newpoint", "recruitComment", "recruit",
            "marriageComment", "marriage", "houseComment", "house", "secondComment", "second", "travelComment", "travel",
            "foodComment", "food", "pictureComment", "picture", "activityComment", "activity", "bbsComments", "bbs");
    static final String[] REPLY_OPS = {"newPointCommentReplay", "recruitCommentReplay", "marriageCommentReplay",
            "houseCommentReplay", "secondCommentReplay", "travelCommentReplay", "foodCommentReplay",
            "activityCommentReplay", "pictureCommentReplay", "replayComments"};
    static final String[] COMMENT_SUPPORT_OPS = {"newPointCommentSupport", "recruitCommentSupport",
            "marriageCommentSupport", "houseCommentSupport", "secondCommentSupport", "travelCommentSupport",
            "foodCommentSupport", "activityCommentSupport", "bbsCommentSupport", "pictureCommentSupport"};
    static final Map<String, Object> SUPPORT_OPS = Store.row("newPointSupport", "newpoint", "houseSupport", "house",
            "recruitSupport", "recruit", "marriageSupport", "marriage", "secondSupport", "second", "travelSupport", "travel",
            "foodSupport", "food", "pictureSupport", "picture", "activitySupport", "activity", "bbsSupport", "bbs");

    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("listComment", q -> {
            int page = Math.max(1, q.i("limit_startPage")), max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> rows;
            if (q.i("input_commentid") > 0) {
                rows = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> r : page(db.find("comment", "commentid", q.i("input_commentid")), page, max))
                    rows.add(show(db, r, 0));
            } else
                rows = list(db, type(q.s("input_type")), q.s("input_dynamicid"), q.i("input_userid"), page, max);
            return data(Store.row("comments", rows));
        });
        for (final Map.Entry<String, Object> op : COMMENT_OPS.entrySet())
            s.ops.put(op.getKey(), q -> {
                String type = type(q.s("input_type").isEmpty() ? (String) op.getValue() : q.s("input_type"));
                String img = pictures(q);
                if (q.s("input_content").isEmpty() && img.isEmpty())
                    return result(0);
                Map<String, Object> c = db.add("comment", Store.row("type", type, "dynamicid", q.i("input_dynamicid"),
                        "commentid", 0, "commentreplayid", 0, "userid", q.i("input_friends"),
                        "content", q.s("input_content"), "img", img, "date", System.currentTimeMillis()));
                Map<String, Object> item = db.first(type, "id", c.get("dynamicid"));
                tip(db, owner(item), c, c, item);
                return result((Integer) c.get("id"));
            });
        for (String op : REPLY_OPS)
            s.ops.put(op, q -> {
                Map<String, Object> parent = db.first("comment", "id", q.i("input_commentid"), "commentid", 0);
                Map<String, Object> answered = db.first("comment", "id", q.i("input_commentreplayid"));
                String img = pictures(q);
                if (parent == null || q.s("input_content").isEmpty() && img.isEmpty())
                    return result(0);
                Map<String, Object> r = db.add("comment", Store.row("type", parent.get("type"), "dynamicid", parent.get("dynamicid"),
                        "commentid", parent.get("id"), "commentreplayid", answered == null ? 0 : answered.get("id"),
                        "userid", q.i("input_friendid"), "content", q.s("input_content"), "img", img,
                        "date", System.currentTimeMillis()));
                Map<String, Object> item = db.first((String) parent.get("type"), "id", parent.get("dynamicid"));
                tip(db, (answered == null ? parent : answered).get("userid"), parent, r, item);
                return result((Integer) r.get("id"));
            });
        for (String op : COMMENT_SUPPORT_OPS)
            s.ops.put(op, q -> like(db, "comment", q.i("input_commentid"), q.i("input_userid")));
        for (final Map.Entry<String, Object> op : SUPPORT_OPS.entrySet())
            s.ops.put(op.getKey(), q -> like(db, (String) op.getValue(), itemId(q), q.i("input_userid")));
        s.ops.put("supportIsExist", q -> result(liked(db, type(q.s("input_type")), q.i("input_id"), q.i("input_userid")) ? 1 : 0));
        s.ops.put("cancelSupport", q -> result(db.table("support").removeAll(db.find("support", "kind", type(q.s("input_category")),
                "targetid", q.i("input_id"), "userid", q.i("input_userid"))) ? 1 : 0));
        s.ops.put("collect", q -> collect(db, q.i("input_userid"), type(first(q, "input_table", "input_tablename", "input_category")),
                first(q, "input_tableid", "input_tablekey", "input_id")));
        s.ops.put("commentcollect", q -> collect(db, q.i("input_userid"), "comment", first(q, "input_commentid", "input_id")));
        s.ops.put("isCollect", q -> result(db.first("collect", "userid", q.i("input_userid"), "table", type(q.s("input_table")),
                "tableid", q.s("input_tableid")) == null ? 0 : 1));
        s.ops.put("cancelCollect", q -> result(db.table("collect").removeAll(db.find("collect", "userid", q.i("input_userid"),
                "table", type(first(q, "input_tablename", "input_table")), "tableid", first(q, "input_tablekey", "input_tableid"))) ? 1 : 0));
        s.ops.put("useprosecute", q -> result((Integer) db.add("prosecute", Store.row("publicid", q.i("input_publicid"),
                "title", q.s("input_title"), "model", q.i("input_model"), "content", q.s("input_content"),
                "prosecute", q.i("input_prosecute"))).get("id")));
    }

    /** The canonical name of an item type. */
    public static String type(String name) {
        return ALIASES.containsKey(name) ? (String) ALIASES.get(name) : name;
    }

    /** One page of an item's comments, oldest first, as the app's comment beans read them. */
    public static List<Map<String, Object>> list(Store db, String type, Object itemId, int userId, int page, int max) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : page(db.find("comment", "type", type(type), "dynamicid", itemId, "commentid", 0), page, max))
            rows.add(show(db, c, userId));
        return rows;
    }

    /** How many comments an item has. */
    public static int count(Store db, String type, Object itemId) {
        return db.find("comment", "type", type(type), "dynamicid", itemId, "commentid", 0).size();
    }

    /** How many likes an item (kind: its type) or a comment (kind "comment") has. */
    public static int supports(Store db, String kind, Object id) {
        return db.find("support", "kind", type(kind), "targetid", id).size();
    }

    public static boolean liked(Store db, String kind, Object id, int userId) {
        return db.first("support", "kind", type(kind), "targetid", id, "userid", userId) != null;
    }

    /** The rows of a 1-based page. */
    public static <T> List<T> page(List<T> all, int page, int max) {
        int from = Math.min(all.size(), (page - 1) * max);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + max)));
    }

    /**
     * A comment or reply with its author's name and picture; a comment with its likes and replies,
     * a reply with whom it answers.
     */
    static Map<String, Object> show(Store db, Map<String, Object> c, int userId) {
        Map<String, Object> u = user(db, c.get("userid"));
        Map<String, Object> m = Store.row("id", c.get("id"), "commentid", c.get("commentid"), "content", c.get("content"),
                "img", c.get("img"), "m_avatar", u.get("m_avatar"), "m_nickname", u.get("m_nickname"), "date", c.get("date"));
        if ((Integer) c.get("commentid") == 0) {
            m.put("support", supports(db, "comment", c.get("id")));
            m.put("issupport", liked(db, "comment", c.get("id"), userId) ? 1 : 0);
            m.put("childnum", db.find("comment", "commentid", c.get("id")).size());
        } else {
            Map<String, Object> answered = db.first("comment", "id", c.get("commentreplayid"));
            m.put("commentreplayid", c.get("commentreplayid"));
            m.put("replay_name", answered == null ? "" : user(db, answered.get("userid")).get("m_nickname"));
        }
        return m;
    }

    /** A like counts once per user: a second one answers -1. */
    static Map<String, Object> like(Store db, String kind, int id, int userId) {
        if (liked(db, kind, id, userId))
            return result(-1);
        db.add("support", Store.row("kind", kind, "targetid", id, "userid", userId));
        return result(1);
    }

    static Map<String, Object> collect(Store db, int userId, String table, String id) {
        if (db.first("collect", "userid", userId, "table", table, "tableid", id) != null)
            return result(0);
        db.add("collect", Store.row("userid", userId, "table", table, "tableid", id, "date", System.currentTimeMillis()));
        return result(1);
    }

    /** A reminder for the owner of what a comment or reply answers (none for one's own). */
    static void tip(Store db, Object owner, Map<String, Object> comment, Map<String, Object> c, Map<String, Object> item) {
        if (owner == null || String.valueOf(owner).equals(String.valueOf(c.get("userid"))))
            return;
        Map<String, Object> u = user(db, c.get("userid"));
        db.add("tip", Store.row("userid", owner, "commentid", comment.get("id"), "category", c.get("type"),
                "title", field(item, "title"), "commentnickname", u.get("m_nickname"), "commentavatar", u.get("m_avatar"),
                "commentcontend", c.get("content"), "commentdate", c.get("date")));
    }

    static Object owner(Map<String, Object> item) {
        Object o = item == null ? null : item.get("userid");
        return o != null ? o : field(item, "_me_id");
    }

    /** The value of the item's first field whose name ends so. */
    static Object field(Map<String, Object> item, String end) {
        if (item != null)
            for (Map.Entry<String, Object> e : item.entrySet())
                if (e.getKey().endsWith(end))
                    return e.getValue();
        return null;
    }

    static Map<String, Object> user(Store db, Object id) {
        Map<String, Object> u = db.first("user", "m_id", id);
        return u == null ? Store.row() : u;
    }

    /** The stored paths of the uploaded input_image1..6, joined by ";". */
    static String pictures(StandIn.Req q) {
        List<String> paths = new ArrayList<String>();
        for (int i = 1; i <= 6; i++)
            if (q.files.containsKey("input_image" + i))
                paths.addAll(q.files.get("input_image" + i));
        return String.join(";", paths);
    }

    /** The item id of an item like: input_id or the request's one other input_...id (such as input_bbsid). */
    static int itemId(StandIn.Req q) {
        for (String key : q.p.keySet())
            if (key.startsWith("input_") && key.endsWith("id") && !key.equals("input_userid") && q.i(key) > 0)
                return q.i(key);
        return 0;
    }

    static String first(StandIn.Req q, String... keys) {
        for (String key : keys)
            if (!q.s(key).isEmpty())
                return q.s(key);
        return "";
    }
}
