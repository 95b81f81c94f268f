/*
 * The backend stand-in's "mine" operations: editing one's profile (avatar, nickname, sex, password,
 * phone), another user's profile, follows (table "follow": userid follows otherid), friends' new
 * posts (a friend is a user one follows; table "seen" keeps, per reader, friend and category, how
 * many of the friend's posts the reader has seen), and each user's posts and collects per category.
 * Posts are the rows of the table the category names (Comments.type), owned as Comments.owner says;
 * collects are Comments' rows of "collect". A list row is the stored row, or what ITEMS gives for
 * its table (the list row of that channel, e.g. News.item). The app lower-cases the marriage list,
 * so that answer carries no pagination (pageCount would not parse); the screens don't read it.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Mine {
    /** Per item table, how a row shows in a list; a channel's stand-in may put its own here. */
    static final Map<String, BiFunction<Store, Map<String, Object>, Map<String, Object>>> ITEMS =
            new HashMap<String, BiFunction<Store, Map<String, Object>, Map<String, Object>>>();
    /** The key each category's list goes under in myPost and myCollect answers. */
    static final Map<String, Object> LIST_KEYS = Store.row("house", "houseInfo", "second", "sedhSearch",
            "travel", "picture", "food", "picture", "business", "result");
    /** The Marks fields (friendModel) and the tables whose posts they count. */
    static final Map<String, Object> MARKS = Store.row("bbs", "bbs", "news", "newpoint", "recruit", "recruit",
            "house", "house", "second", "second", "marriage", "marriage", "travel", "travel", "food", "food",
            "business", "business");

    static void register(StandIn s) {
        final Store db = s.store;
        ITEMS.putIfAbsent("newpoint", News::item);
        ITEMS.putIfAbsent("bbs", (d, t) -> Forum.topic(d, t, 0));
        ITEMS.putIfAbsent("recruit", Recruits::item);
        ITEMS.putIfAbsent("house", Houses::item);
        ITEMS.putIfAbsent("second", Seconds::item);
        ITEMS.putIfAbsent("marriage", Marriages::item);
        ITEMS.putIfAbsent("activity", Activities::show);
        ITEMS.putIfAbsent("business", Businesses::show);
        s.ops.put("updatAvatar", q -> {
            Map<String, Object> u = db.first("user", "m_id", q.i("input_id"));
            List<String> files = q.files.get("input_avatar");
            if (u == null || files == null)
                return data(null);
            u.put("m_avatar", files.get(0));
            return data(Store.row("avatar", files.get(0)));
        });
        s.ops.put("updateNick", q -> set(db, q.i("input_id"), "m_nickname", q.s("input_nickname")));
        s.ops.put("updateSex", q -> set(db, q.i("input_id"), "m_sex", q.s("input_sex")));
        s.ops.put("updatePass", q -> db.first("user", "m_id", q.i("input_id"), "password", q.s("input_oldpassword")) == null
                ? data(null) : set(db, q.i("input_id"), "password", q.s("input_newpassword")));
        s.ops.put("teleUpdate", q -> {
            long tel = Long.parseLong("0" + q.s("input_newtelephone").replaceAll("\\D", ""));
            return tel == 0 || db.first("user", "m_bound_tel", tel) != null ? result(0) : set(db, q.i("input_userid"), "m_bound_tel", tel);
        });
        s.ops.put("meInfo", q -> {
            Map<String, Object> u = db.first("user", "m_id", q.i("input_userid"));
            if (u == null)
                return data(null);
            Map<String, Object> info = Store.pick(u, "m_id", "m_nickname", "m_avatar");
            info.put("a_usercount", db.find("follow", "userid", u.get("m_id")).size());
            info.put("a_othercount", db.find("follow", "otherid", u.get("m_id")).size());
            return data(info);
        });
        s.ops.put("plusAtten", q -> {
            int me = q.i("input_userid"), other = q.i("input_otherid");
            if (me == other || db.first("user", "m_id", me) == null || db.first("user", "m_id", other) == null
                    || db.first("follow", "userid", me, "otherid", other) != null)
                return result(0);
            db.add("follow", Store.row("userid", me, "otherid", other));
            return result(1);
        });
        s.ops.put("cancelatten", q -> result(db.table("follow").removeAll(db.find("follow", "userid", q.i("input_userid"),
                "otherid", q.i("input_otherid"))) ? 1 : 0));
        s.ops.put("isExistAtten", q -> result(db.first("follow", "userid", q.i("input_userid"), "otherid", q.i("input_otherid")) == null ? 0 : 1));
        s.ops.put("meAtten", q -> data(Store.row("meatten", users(db, db.find("follow", "userid", q.i("input_id")), "otherid"))));
        s.ops.put("attenMe", q -> data(Store.row("attenme", users(db, db.find("follow", "otherid", q.i("input_id")), "userid"))));
        s.ops.put("myFriendList", q -> {
            List<Map<String, Object>> friends = users(db, db.find("follow", "userid", q.i("input_userid")), "otherid");
            for (Map<String, Object> f : friends)
                f.put("mark", marks(db, q.i("input_userid"), f.get("m_id")).get("mark"));
            return data(Store.row("myfriendlist", friends));
        });
        s.ops.put("friendDynamic", q -> {
            int all = 0;
            for (Map<String, Object> f : db.find("follow", "userid", q.i("input_userid")))
                all += (Integer) marks(db, q.i("input_userid"), f.get("otherid")).get("mark");
            return data(Store.row("result", Store.row("mark", all)));
        });
        s.ops.put("friendModel", q -> data(Store.row("result", marks(db, q.i("input_userid"), q.i("input_friendid")))));
        s.ops.put("updateRedPoint", q -> {
            String table = Comments.type(MARKS.containsKey(q.s("input_category")) ? (String) MARKS.get(q.s("input_category")) : q.s("input_category"));
            Map<String, Object> seen = db.first("seen", "userid", q.i("input_userid"), "friendid", q.i("input_friendid"), "category", table);
            if (seen == null)
                seen = db.add("seen", Store.row("userid", q.i("input_userid"), "friendid", q.i("input_friendid"), "category", table));
            seen.put("count", posts(db, table, q.i("input_friendid")).size());
            return data(Store.row("result", marks(db, q.i("input_userid"), q.i("input_friendid"))));
        });
        s.ops.put("myPost", q -> list(db, q.s("input_category"), posts(db, Comments.type(q.s("input_category")), q.i("input_userid"))));
        s.ops.put("myCollect", q -> {
            String table = Comments.type(q.s("input_category"));
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : db.find("collect", "userid", q.i("input_userid"), "table", table)) {
                Map<String, Object> row = db.first(table, "id", c.get("tableid"));
                if (row != null)
                    rows.add(row);
            }
            return list(db, q.s("input_category"), rows);
        });
    }

    static Map<String, Object> set(Store db, int userId, String field, Object value) {
        Map<String, Object> u = db.first("user", "m_id", userId);
        if (u == null)
            return result(0);
        u.put(field, value);
        return result(1);
    }

    /** The users named by the given field of each row, as {m_id, m_nickname, m_avatar}. */
    static List<Map<String, Object>> users(Store db, List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows)
            users.add(Store.pick(Comments.user(db, r.get(field)), "m_id", "m_nickname", "m_avatar"));
        return users;
    }

    /** A user's posts in one table, oldest first. */
    static List<Map<String, Object>> posts(Store db, String table, Object userId) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : db.table(table))
            if (String.valueOf(userId).equals(String.valueOf(Comments.owner(r))))
                rows.add(r);
        return rows;
    }

    /** Per category, how many of the friend's posts the reader has not seen; mark: all of them. */
    static Map<String, Object> marks(Store db, int userId, Object friendId) {
        Map<String, Object> m = Store.row("mark", 0, "id", 0, "m_id", Integer.parseInt(String.valueOf(friendId)));
        int all = 0;
        for (Map.Entry<String, Object> e : MARKS.entrySet()) {
            Map<String, Object> seen = db.first("seen", "userid", userId, "friendid", friendId, "category", e.getValue());
            int n = Math.max(0, posts(db, (String) e.getValue(), friendId).size() - (seen == null ? 0 : (Integer) seen.get("count")));
            m.put(e.getKey(), n);
            all += n;
        }
        m.put("mark", all);
        return m;
    }

    /** A myPost or myCollect answer: the rows, newest first, under the category's list key. */
    static Map<String, Object> list(Store db, String category, List<Map<String, Object>> rows) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        BiFunction<Store, Map<String, Object>, Map<String, Object>> item = ITEMS.get(Comments.type(category));
        for (int i = rows.size() - 1; i >= 0; i--)
            items.add(item == null ? rows.get(i) : item.apply(db, rows.get(i)));
        return data(Store.row(LIST_KEYS.containsKey(category) ? (String) LIST_KEYS.get(category) : category, items));
    }
}
