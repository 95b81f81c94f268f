/*
 * The backend stand-in's travel (旅游) and food (美食) operations, built alike, so one set of
 * handlers serves both: the banner (travelScroll, foodScroll), the paged list (travel, food) and one
 * article (travelInfo, foodInfo). Articles are rows of table "travel" or "food": id, status (1 one
 * big picture, 2 one small picture, 3 a gallery), title, content (HTML), date, pictures (a list of
 * paths), flash (the video address, or none), type (who made it), and its author: userid for a
 * user's post, else author and avatar as the site's staff enter them in the seed file. Banner items
 * are rows of "travelscroll" / "foodscroll": image, title and the article's id under travel_id /
 * food_id. The answers name their keys with the kind's letter (t_id, f_title ...). Comments, likes
 * and collects come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class TravelFood {
    static void register(StandIn s) {
        kind(s, "travel", "t_", true);
        kind(s, "food", "f_", false);
    }

    /** The operations of one kind; p is its key prefix; only travel list rows carry the video. */
    static void kind(StandIn s, final String kind, final String p, final boolean listFlash) {
        final Store db = s.store;
        Mine.ITEMS.put(kind, (d, a) -> item(d, a, kind, p, listFlash));
        s.ops.put(kind + "Scroll", q -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : db.table(kind + "scroll")) {
                Map<String, Object> a = db.first(kind, "id", r.get(kind + "_id"));
                items.add(Store.row("image", r.get("image"), "title", r.get("title"), kind + "_id", r.get(kind + "_id"),
                        kind + "_status", a == null ? 0 : a.get("status")));
            }
            return data(Store.row("recruitscroll", items));
        });
        s.ops.put(kind, q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> all = newest(db, kind), items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
                items.add(item(db, a, kind, p, listFlash));
            return data(Store.row("picture", items, "pagination", News.pages(all.size(), max)));
        });
        s.ops.put(kind + "Info", q -> {
            Map<String, Object> a = db.first(kind, "id", q.i("input_id"));
            if (a == null)
                return data(null);
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            Map<String, Object> info = Store.pick(a, p + "id=id", p + "title=title", p + "type=type", p + "content=content",
                    p + "time=date");
            Map<String, Object> u = Comments.user(db, a.get("userid"));
            info.put("m_id", a.get("userid") == null ? 0 : a.get("userid"));
            info.put("m_nickname", u.containsKey("m_nickname") ? u.get("m_nickname") : a.get("author"));
            info.put("m_avatar", u.containsKey("m_avatar") ? u.get("m_avatar") : a.get("avatar"));
            info.put(p + "flash", flash(a));
            info.put(p + "support", Comments.supports(db, kind, a.get("id")));
            info.put(p + "discuss", Comments.count(db, kind, a.get("id")));
            info.put("childs", News.pictures(a));
            List<Map<String, Object>> related = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : newest(db, kind))
                if (o != a && related.size() < 3)
                    related.add(Store.pick(o, p + "id=id", p + "status=status", p + "title=title"));
            return data(Store.row(kind + "info", Collections.singletonList(info),
                    "comments", Comments.list(db, kind, a.get("id"), q.i("input_userid"), Math.max(1, q.i("limit_startPage")), max),
                    "linkread", related, "pagination", News.pages(Comments.count(db, kind, a.get("id")), max)));
        });
    }

    /** An article as a list row (TravelPicture, Picture). */
    static Map<String, Object> item(Store db, Map<String, Object> a, String kind, String p, boolean listFlash) {
        Map<String, Object> m = Store.pick(a, p + "id=id", "status", "title", "content", "date");
        List<Map<String, Object>> pics = News.pictures(a);
        m.put("imagepath", pics.isEmpty() ? "" : pics.get(0).get("imagepath"));
        m.put("discuss", Comments.count(db, kind, a.get("id")));
        if (listFlash)
            m.put("flash", flash(a));
        m.put("picList", pics);
        return m;
    }

    /** The articles of a kind, newest first. */
    static List<Map<String, Object>> newest(Store db, String kind) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.table(kind));
        all.sort((a, b) -> Long.compare(((Number) b.get("date")).longValue(), ((Number) a.get("date")).longValue()));
        return all;
    }

    static Object flash(Map<String, Object> a) {
        return a.get("flash") == null ? "" : a.get("flash");
    }
}
