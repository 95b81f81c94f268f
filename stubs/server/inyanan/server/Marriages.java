/*
 * The backend stand-in's blind-date operations (相亲): the profile list and one profile. Profiles
 * are rows of table "marriage" (id, m_me_id: the user who published it, m_title, m_age, m_height,
 * m_constellation 1-12, m_webchat, m_qq, m_description, m_time, pictures: a list of paths), from
 * the seed file or published by users; the last stored is listed first. Signing up
 * (marriageSupport) is a like of kind "marriage", once per user; it and the comments come from
 * Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Marriages {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("marriayInfo", q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> all = newest(db, "marriage"), items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
                items.add(item(db, m));
            return data(Store.row("marriage", items, "pagination", News.pages(all.size(), max)));
        });
        s.ops.put("marriayInformation", q -> {
            Map<String, Object> m = db.first("marriage", "id", q.i("input_id"));
            if (m == null)
                return data(null);
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            Map<String, Object> u = Comments.user(db, m.get("m_me_id"));
            Map<String, Object> info = Store.pick(m, "m_id=id", "m_title", "m_age", "m_height", "m_constellation",
                    "m_webchat", "m_qq", "m_description", "m_time");
            info.put("m_me_id", m.get("m_me_id") == null ? 0 : m.get("m_me_id"));
            info.put("m_support", Comments.supports(db, "marriage", m.get("id")));
            info.put("m_comment", Comments.count(db, "marriage", m.get("id")));
            info.put("m_nickname", u.get("m_nickname") == null ? "" : u.get("m_nickname"));
            info.put("m_avatar", u.get("m_avatar") == null ? "" : u.get("m_avatar"));
            info.put("picture", News.pictures(m));
            return data(Store.row("marriage", Collections.singletonList(info),
                    "comments", Comments.list(db, "marriage", m.get("id"), q.i("input_userid"), Math.max(1, q.i("limit_startPage")), max),
                    "pagination", News.pages(Comments.count(db, "marriage", m.get("id")), max)));
        });
    }

    /** A table's rows, the last stored first. */
    static List<Map<String, Object>> newest(Store db, String table) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.table(table));
        Collections.reverse(all);
        return all;
    }

    /** A profile as a list row (MarriayI). */
    static Map<String, Object> item(Store db, Map<String, Object> m) {
        return cover(m, Store.pick(m, "m_id=id", "m_title", "m_age"));
    }

    /** The list row with the item's first picture as "imagepath". */
    static Map<String, Object> cover(Map<String, Object> item, Map<String, Object> row) {
        List<Map<String, Object>> pics = News.pictures(item);
        row.put("imagepath", pics.isEmpty() ? "" : pics.get(0).get("imagepath"));
        return row;
    }
}
