/*
 * The backend stand-in's business operations (商家): hot categories, search, one business with its
 * reviews, star reviews and registering a business. Businesses are rows of table "business" (id,
 * b_me_id, b_bustitle, b_telephone, b_introduce, category, sort and address: the keys chosen on the
 * form, b_xxadress, b_capite, b_speciality, b_submittel, b_keyword, b_check, b_date, pictures: a list
 * of paths). The seed file gives table "business_category" (id, c_key, c_value, c_belongto: the id of
 * the parent category, 0 at the top), "business_area" (c_key, c_value) and "business_hot" (c_key,
 * c_value: a category or sub-category key). Reviews are rows of "business_comment" (busid, userid,
 * comments, start 1-5, pictures, time); a business's stars are the rounded average of its reviews.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Businesses {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("hotSearch", q -> data(Store.row("hotSearch", pick(db.table("business_hot"), "c_key", "c_value"))));
        s.ops.put("hotSearchInfo", q -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> b : db.table("business"))
                if (q.s("input_key").equals(b.get("category")) || q.s("input_key").equals(b.get("sort")))
                    items.add(Store.pick(show(db, b), "b_id", "b_sort", "b_avgstart", "b_bustitle", "b_xxadress", "b_capite", "b_commentnum"));
            return data(Store.row("hotSearchInfo", items));
        });
        s.ops.put("searchBusiness", q -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> b : db.table("business"))
                for (String field : new String[]{"b_bustitle", "b_keyword", "b_speciality"})
                    if (String.valueOf(b.get(field)).contains(q.s("input_content"))) {
                        items.add(show(db, b));
                        break;
                    }
            return data(Store.row("result", items));
        });
        s.ops.put("businessInfo", q -> {
            Map<String, Object> b = db.first("business", "id", q.i("input_id"));
            if (b == null)
                return data(null);
            List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : db.find("business_comment", "busid", b.get("id"))) {
                Map<String, Object> u = Comments.user(db, c.get("userid"));
                comments.add(Store.row("b_id", c.get("busid"), "m_nickname", u.get("m_nickname"), "m_avatar", u.get("m_avatar"),
                        "b_comments", c.get("comments"), "b_start", c.get("start"), "b_time", c.get("time"), "childs", News.pictures(c)));
            }
            Collections.reverse(comments);
            return data(Store.row("business", Collections.singletonList(show(db, b)), "comments", comments,
                    "pagination", Store.row("pageCount", 1)));
        });
        s.ops.put("addUserComment", q -> {
            int start = q.i("input_start");
            if (db.first("business", "id", q.i("input_busid")) == null || start < 1 || start > 5 || q.s("input_comments").isEmpty())
                return result(0);
            return result((Integer) db.add("business_comment", Store.row("busid", q.i("input_busid"), "userid", q.i("input_userid"),
                    "comments", q.s("input_comments"), "start", start, "pictures", files(q, "input_commentpic"),
                    "time", System.currentTimeMillis())).get("id"));
        });
        s.ops.put("category", q -> {
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : db.find("business_category", "c_belongto", 0)) {
                List<Map<String, Object>> childs = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> child : db.find("business_category", "c_belongto", c.get("id")))
                    childs.add(category(child));
                Map<String, Object> m = category(c);
                m.put("childs", childs);
                top.add(m);
            }
            return data(Store.row("category", top));
        });
        s.ops.put("address", q -> data(Store.row("address", pick(db.table("business_area"), "c_key", "c_value"))));
        s.ops.put("addBusinessInfo", q -> {
            Map<String, Object> sort = db.first("business_category", "c_key", q.s("input_sort"));
            Map<String, Object> category = db.first("business_category", "c_key", q.s("input_category"), "c_belongto", 0);
            if (q.s("input_bustitle").trim().isEmpty() || q.s("input_tele").trim().isEmpty() || category == null || sort == null
                    || !sort.get("c_belongto").equals(category.get("id")) || db.first("business_area", "c_key", q.s("input_address")) == null)
                return result(0);
            return result((Integer) db.add("business", Store.row("b_me_id", q.i("input_userid"), "b_bustitle", q.s("input_bustitle"),
                    "b_telephone", q.s("input_tele"), "b_introduce", q.s("input_introduce"), "category", q.s("input_category"),
                    "sort", q.s("input_sort"), "address", q.s("input_address"), "b_xxadress", q.s("input_xxaddress"),
                    "b_capite", q.s("input_capite"), "b_speciality", q.s("input_speciality"),
                    "b_submittel", Long.parseLong("0" + q.s("input_submittel").replaceAll("\\D", "")), "b_keyword", q.s("input_bustitle"),
                    "b_check", 0, "b_date", System.currentTimeMillis(), "pictures", files(q, "input_buspic"))).get("id"));
        });
    }

    /** A business as the app's business beans read it: names for its keys, its pictures, reviews and stars. */
    static Map<String, Object> show(Store db, Map<String, Object> b) {
        Map<String, Object> m = Store.pick(b, "b_id=id", "b_me_id", "b_bustitle", "b_telephone", "b_introduce", "b_xxadress",
                "b_capite", "b_speciality", "b_submittel", "b_keyword", "b_check", "b_date");
        m.put("b_category", name(db, "business_category", b.get("category")));
        m.put("b_sort", name(db, "business_category", b.get("sort")));
        m.put("b_address", name(db, "business_area", b.get("address")));
        List<Map<String, Object>> reviews = db.find("business_comment", "busid", b.get("id"));
        int stars = 0;
        for (Map<String, Object> c : reviews)
            stars += (Integer) c.get("start");
        m.put("b_avgstart", reviews.isEmpty() ? 0 : Math.round((float) stars / reviews.size()));
        m.put("b_commentnum", reviews.size());
        m.put("childs", News.pictures(b));
        return m;
    }

    static String name(Store db, String table, Object key) {
        Map<String, Object> row = db.first(table, "c_key", key);
        return row == null ? "" : (String) row.get("c_value");
    }

    static Map<String, Object> category(Map<String, Object> c) {
        return Store.pick(c, "c_id=id", "c_key", "c_value", "c_belongto");
    }

    static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows)
            out.add(Store.pick(r, keys));
        return out;
    }

    static List<String> files(StandIn.Req q, String field) {
        return q.files.containsKey(field) ? q.files.get(field) : new ArrayList<String>();
    }
}
