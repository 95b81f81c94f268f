/*
 * The backend stand-in's same-city activity operations (同城活动): the list, one activity, joining.
 * Activities are rows of table "activity" (id, e_title, e_startime, e_endtime, e_date, e_rule (HTML),
 * e_other, e_award, e_me_id with the organiser's m_nickname and m_avatar, pictures: a list of paths),
 * entered by the site's staff through the seed file. Participants are rows of table "participant"
 * (activityid, userid); their number shows as count_pic_id. Comments and likes come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Activities {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("activity", q -> {
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : db.table("activity"))
                all.add(show(db, a));
            return data(Store.row("activity", all));
        });
        s.ops.put("activityInfo", q -> {
            Map<String, Object> a = db.first("activity", "id", q.i("input_id"));
            return data(Store.row("marriage", a == null ? new ArrayList<Object>() : List.of(show(db, a))));
        });
        s.ops.put("joinActivity", q -> {
            boolean can = db.first("activity", "id", q.i("input_id")) != null && db.first("user", "m_id", q.i("input_userid")) != null
                    && db.first("participant", "activityid", q.i("input_id"), "userid", q.i("input_userid")) == null;
            if (can)
                db.add("participant", Store.row("activityid", q.i("input_id"), "userid", q.i("input_userid")));
            return data(Store.row("result", can ? 1 : 0, "code", can ? 1 : 0));
        });
    }

    /** An activity as the app's Activitys reads it. */
    static Map<String, Object> show(Store db, Map<String, Object> a) {
        Map<String, Object> m = Store.pick(a, "p_id=id", "e_id=id", "e_title", "e_startime", "e_endtime", "e_date", "e_rule",
                "e_other", "e_award", "e_me_id", "e_check", "m_nickname", "m_avatar");
        List<Map<String, Object>> pics = News.pictures(a);
        m.put("imagepath", pics.isEmpty() ? "" : pics.get(0).get("imagepath"));
        for (Map<String, Object> p : pics)
            p.put("picture", new ArrayList<Object>());
        m.put("childs", pics);
        m.put("count_pic_id", db.find("participant", "activityid", a.get("id")).size());
        m.put("e_discuss", Comments.count(db, "activity", a.get("id")));
        m.put("e_support", Comments.supports(db, "activity", a.get("id")));
        m.put("p_sort", 0);
        m.put("p_lastUpdate", 0);
        return m;
    }
}
