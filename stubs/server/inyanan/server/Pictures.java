/*
 * The backend stand-in's picture-show operations (图片秀): the list of picture sets and one set with
 * its pictures and comments. Sets are rows of table "picture" (id, p_title, p_content, date,
 * pictures: a list of paths), entered by the site's staff through the seed file; the last stored is
 * listed first. Likes (pictureSupport) and comments come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Pictures {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("pictureInfo", q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> all = Marriages.newest(db, "picture"), items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
                items.add(Marriages.cover(p, Store.pick(p, "p_id=id", "p_title")));
            return data(Store.row("picture", items, "pagination", News.pages(all.size(), max)));
        });
        s.ops.put("pictureGoInfo", q -> {
            Map<String, Object> p = db.first("picture", "id", q.i("input_id"));
            if (p == null)
                return data(null);
            Map<String, Object> set = Store.pick(p, "p_id=id", "p_content");
            set.put("p_comments", Comments.count(db, "picture", p.get("id")));
            set.put("p_support", Comments.supports(db, "picture", p.get("id")));
            set.put("childs", News.pictures(p));
            // The comment screen shows them as forum rows: category "1", a comment.
            List<Map<String, Object>> comments = Comments.list(db, "picture", p.get("id"), q.i("input_userid"),
                    Math.max(1, q.i("limit_startPage")), q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10);
            for (Map<String, Object> c : comments)
                c.put("category", "1");
            return data(Store.row("category", Collections.singletonList(set), "comments", comments));
        });
    }
}
