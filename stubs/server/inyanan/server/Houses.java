/*
 * The backend stand-in's house operations (房产): the three lookup lists, the filtered paged list and
 * one house. Lookups are rows of table "houseKeyValue" (list: rentout, price or housestyle; h_key;
 * h_value), entered by staff through the seed file; the "all" row of a list (不限) matches every
 * house, a price row matches amounts from its min up to below its max. Houses are rows of table
 * "house" (id, h_me_id, h_title, h_amout, rentout and housestyle: lookup keys, h_housestyle: the
 * rooms as text, h_area, h_community, h_address, h_description, h_linkman, h_telephone, h_time),
 * from the seed file or a publish; a row without a user shows its own m_nickname and m_avatar.
 * Comments and likes come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Houses {
    static final String[] LISTS = {"rentout", "price", "housestyle"};

    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("houseKeyValue", q -> {
            Map<String, Object> lists = Store.row();
            for (String list : LISTS) {
                List<Map<String, Object>> keys = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> k : db.find("houseKeyValue", "list", list))
                    keys.add(Store.pick(k, "h_key", "h_value"));
                lists.put(list, keys);
            }
            return data(lists);
        });
        s.ops.put("houseInfo2", q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>(), items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> h : db.table("house"))
                if (matches(db, h, "rentout", q.s("input_rentout")) && matches(db, h, "housestyle", q.s("input_houseType"))
                        && matches(db, h, "price", q.s("input_salary")))
                    found.add(h);
            found.sort((a, b) -> Long.compare(((Number) b.get("h_time")).longValue(), ((Number) a.get("h_time")).longValue()));
            for (Map<String, Object> h : Comments.page(found, Math.max(1, q.i("limit_startPage")), max))
                items.add(item(db, h));
            return data(Store.row("houseInfo", items, "pagination", News.pages(found.size(), max)));
        });
        s.ops.put("houseInfoAddpic", q -> {
            Map<String, Object> h = db.first("house", "id", q.i("input_id"));
            List<Map<String, Object>> house = new ArrayList<Map<String, Object>>();
            if (h != null)
                house.add(item(db, h));
            return data(Store.row("house", house, "comments", Comments.list(db, "house", q.i("input_id"), q.i("input_userid"),
                    Math.max(1, q.i("limit_startPage")), q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10)));
        });
    }

    /** Whether the house fits the lookup key chosen in the list; an unknown key fits none. */
    static boolean matches(Store db, Map<String, Object> h, String list, String key) {
        Map<String, Object> k = db.first("houseKeyValue", "list", list, "h_key", key);
        if (k == null || k.get("all") != null)
            return k != null;
        if (!list.equals("price"))
            return key.equals(String.valueOf(h.get(list)));
        double amount = number(h.get("h_amout"));
        return amount >= number(k.get("min")) && (k.get("max") == null || amount < number(k.get("max")));
    }

    static double number(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A house as the app's SelectHouse reads it. */
    static Map<String, Object> item(Store db, Map<String, Object> h) {
        Map<String, Object> m = Store.pick(h, "h_id=id", "h_me_id", "h_title", "h_amout", "h_housestyle", "h_area",
                "h_community", "h_address", "h_description", "h_linkman", "h_telephone", "h_time");
        Map<String, Object> type = db.first("houseKeyValue", "list", "rentout", "h_key", h.get("rentout"));
        m.put("h_home_type", type == null ? "" : type.get("h_value"));
        m.put("h_comment", Comments.count(db, "house", h.get("id")));
        Map<String, Object> u = db.first("user", "m_id", h.get("h_me_id"));
        m.putAll(Store.pick(u == null ? h : u, "m_nickname", "m_avatar"));
        return m;
    }
}
