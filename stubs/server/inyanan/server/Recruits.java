/*
 * The backend stand-in's recruitment operations (招聘): the filter options, the filtered job list and
 * one job. Jobs are rows of table "recruit" with the fields of the app's Recruits bean (r_title,
 * r_salary ..., r_time; r_me_id the poster, 0 for the site's staff, who sign with m_nickname) and
 * the keys they are filed under: "position" (a position's r_key) and "permanent" (full- or
 * part-time r_key). The options come from the seed file: table "recruit_position" (r_key, r_value,
 * r_belongto: 0 for a category, else its category's id), "recruit_prices" (r_key, r_value, and the
 * salary range min <= salary < max, either bound left out for none) and "recruit_permanent"
 * (r_key, r_value; "any": true for the option that matches every job). Position 0 matches every job.
 * Comments come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Recruits {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("recruitKeyValue", q -> {
            List<Map<String, Object>> position = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : db.find("recruit_position", "r_belongto", 0)) {
                List<Map<String, Object>> childs = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : db.find("recruit_position", "r_belongto", p.get("id")))
                    childs.add(position(c, new ArrayList<Object>()));
                position.add(position(p, childs));
            }
            return data(Store.row("position", position, "permanent", options(db, "recruit_permanent"),
                    "prices", options(db, "recruit_prices")));
        });
        s.ops.put("recruitInfo2", q -> {
            Map<String, Object> price = db.first("recruit_prices", "r_key", q.i("input_prices"));
            Map<String, Object> permanent = db.first("recruit_permanent", "r_key", q.i("input_permanent"));
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : db.table("recruit")) {
                long salary = Long.parseLong("0" + String.valueOf(r.get("r_salary")).replaceAll("\\D.*", ""));
                if ((q.i("input_position") == 0 || String.valueOf(r.get("position")).equals(q.s("input_position")))
                        && (price == null || salary >= bound(price, "min", 0) && salary < bound(price, "max", Long.MAX_VALUE))
                        && (permanent == null || permanent.get("any") != null
                        || String.valueOf(r.get("permanent")).equals(q.s("input_permanent"))))
                    all.add(r);
            }
            all.sort((a, b) -> Long.compare(((Number) b.get("r_time")).longValue(), ((Number) a.get("r_time")).longValue()));
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : Comments.page(all, Math.max(1, q.i("limit_startPage")), max))
                items.add(item(db, r));
            return data(Store.row("recruit", items, "pagination", News.pages(all.size(), max)));
        });
        s.ops.put("recruitGoInfo", q -> {
            Map<String, Object> r = db.first("recruit", "id", q.i("input_id"));
            if (r == null)
                return data(null);
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            return data(Store.row("recruit", Collections.singletonList(item(db, r)), "comments", Comments.list(db, "recruit", r.get("id"), q.i("input_userid"),
                    Math.max(1, q.i("limit_startPage")), max), "pagination", News.pages(Comments.count(db, "recruit", r.get("id")), max)));
        });
    }

    /** A filter option as the app's beans read it. */
    static Map<String, Object> option(Map<String, Object> row) {
        return Store.row("r_id", row.get("id"), "r_key", String.valueOf(row.get("r_key")), "r_value", row.get("r_value"));
    }

    /** A node of the position tree. */
    static Map<String, Object> position(Map<String, Object> row, List<?> childs) {
        Map<String, Object> m = option(row);
        m.put("r_belongto", row.get("r_belongto"));
        m.put("childs", childs);
        return m;
    }

    static List<Map<String, Object>> options(Store db, String table) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : db.table(table))
            list.add(option(row));
        return list;
    }

    static long bound(Map<String, Object> price, String key, long none) {
        return price.get(key) == null ? none : ((Number) price.get(key)).longValue();
    }

    /** A job as the app's Recruits bean reads it, signed by its poster (or the name stored with it). */
    static Map<String, Object> item(Store db, Map<String, Object> r) {
        Map<String, Object> m = Store.pick(r, "r_id=id", "r_me_id", "r_title", "r_salary", "r_number", "r_company",
                "r_workplace", "r_companyinfo", "r_position2", "r_education", "r_job_experience", "r_linkman",
                "r_link_telephone", "r_email", "r_time", "m_nickname", "m_avatar");
        m.put("r_comment", Comments.count(db, "recruit", r.get("id")));
        Map<String, Object> u = db.first("user", "m_id", r.get("r_me_id"));
        if (u != null)
            m.putAll(Store.pick(u, "m_nickname", "m_avatar"));
        return m;
    }
}
