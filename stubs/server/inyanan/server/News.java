/*
 * The backend stand-in's news operations (热点): the banner, the list and one article. News are rows
 * of table "newpoint" (id, status, title, content, date, pictures: a list of paths), entered by the
 * site's staff through the seed file; status 1 shows one big picture, 2 one picture, 3 a gallery.
 * Banner items are rows of table "roller" (image, title, new_point_id). Comments and likes come from
 * Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class News {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("newPointRoller", q -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : db.table("roller")) {
                Map<String, Object> n = db.first("newpoint", "id", r.get("new_point_id"));
                items.add(Store.row("image", r.get("image"), "title", r.get("title"), "new_point_id", r.get("new_point_id"),
                        "new_point_status", n == null ? 0 : n.get("status")));
            }
            return data(Store.row("recruitscroll", items));
        });
        s.ops.put("newPointIn", q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> all = newest(db), items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> n : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
                items.add(item(db, n));
            return data(Store.row("newpoint", items, "pagination", pages(all.size(), max)));
        });
        s.ops.put("newPointInfo", q -> {
            Map<String, Object> n = db.first("newpoint", "id", q.i("input_id"));
            if (n == null)
                return data(null);
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            Map<String, Object> info = Store.pick(n, "p_id=id", "p_title=title", "p_content=content", "p_time=date");
            info.put("p_support", Comments.supports(db, "newpoint", n.get("id")));
            info.put("p_discuss", Comments.count(db, "newpoint", n.get("id")));
            info.put("childs", pictures(n));
            List<Map<String, Object>> related = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : newest(db))
                if (o != n && related.size() < 3)
                    related.add(Store.pick(o, "p_id=id", "p_status=status", "p_title=title"));
            return data(Store.row("recruitinfo", Collections.singletonList(info),
                    "comments", Comments.list(db, "newpoint", n.get("id"), q.i("input_userid"), Math.max(1, q.i("limit_startPage")), max),
                    "linkread", related, "pagination", pages(Comments.count(db, "newpoint", n.get("id")), max)));
        });
    }

    /** All news, newest first. */
    static List<Map<String, Object>> newest(Store db) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.table("newpoint"));
        all.sort((a, b) -> Long.compare(((Number) b.get("date")).longValue(), ((Number) a.get("date")).longValue()));
        return all;
    }

    /** A news article as a list row (HotsNBean). */
    static Map<String, Object> item(Store db, Map<String, Object> n) {
        Map<String, Object> m = Store.pick(n, "p_id=id", "status", "title", "content", "date");
        List<Map<String, Object>> pics = pictures(n);
        m.put("imagepath", pics.isEmpty() ? "" : pics.get(0).get("imagepath"));
        m.put("discuss", Comments.count(db, "newpoint", n.get("id")));
        m.put("picList", pics);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> pictures(Map<String, Object> n) {
        List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
        if (n.get("pictures") != null)
            for (Object path : (List<Object>) n.get("pictures"))
                pics.add(Store.row("imagepath", path));
        return pics;
    }

    static Map<String, Object> pages(int count, int max) {
        return Store.row("pageCount", (count + max - 1) / max);
    }
}
