/*
 * The backend stand-in's second-hand operations (二手): the lookup lists, the filtered list and one
 * item. Lookup entries are rows of table "secondkey" (kind: outbuy, price, goods or newold; s_key,
 * s_value), entered by the site's staff through the seed file: an entry marked "any" fits every
 * item, a price entry fits prices from its "low" (included) to its "high" (excluded), a bound left
 * out being open. Items are rows of table "second" (id, userid, title, price, outbuy, goods and
 * newold: lookup keys; description, linkman, telephone, address, date, pictures: a list of paths).
 * Comments and likes come from Comments.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;

class Seconds {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("sedhKeyValue", q -> data(lists(db, "price", "goods", "outbuy")));
        s.ops.put("newOld", q -> data(lists(db, "newold")));
        s.ops.put("sedhSearch2", q -> {
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>(), rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> item : newest(db))
                if (fits(db, "outbuy", q.s("input_outbuy"), item) && fits(db, "price", q.s("input_price"), item)
                        && fits(db, "goods", q.s("input_goods"), item))
                    found.add(item);
            for (Map<String, Object> item : Comments.page(found, Math.max(1, q.i("limit_startPage")), max))
                rows.add(item(db, item));
            return data(Store.row("sedhSearch", rows, "pagination", News.pages(found.size(), max)));
        });
        s.ops.put("secondHandInfo", q -> {
            Map<String, Object> item = db.first("second", "id", q.i("input_id"));
            if (item == null)
                return data(null);
            int max = q.i("limit_maxCount") > 0 ? q.i("limit_maxCount") : 10;
            Map<String, Object> m = item(db, item), seller = Comments.user(db, item.get("userid"));
            m.put("m_id", item.get("userid"));
            m.put("m_nickname", seller.get("m_nickname"));
            m.put("m_avatar", seller.get("m_avatar"));
            m.put("picture", News.pictures(item));
            return data(Store.row("secondHand", Collections.singletonList(m),
                    "comments", Comments.list(db, "second", item.get("id"), q.i("input_userid"), Math.max(1, q.i("limit_startPage")), max),
                    "pagination", News.pages(Comments.count(db, "second", item.get("id")), max)));
        });
    }

    /** The lookup lists of these kinds, each entry as {s_key, s_value}. */
    static Map<String, Object> lists(Store db, String... kinds) {
        Map<String, Object> m = Store.row();
        for (String kind : kinds) {
            List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> e : db.find("secondkey", "kind", kind))
                entries.add(Store.pick(e, "s_key", "s_value"));
            m.put(kind, entries);
        }
        return m;
    }

    /** Whether the item fits the lookup entry of this kind and key; an unknown key fits nothing. */
    static boolean fits(Store db, String kind, String key, Map<String, Object> item) {
        Map<String, Object> e = db.first("secondkey", "kind", kind, "s_key", key);
        if (e == null || Boolean.TRUE.equals(e.get("any")))
            return e != null;
        if (!kind.equals("price"))
            return key.equals(String.valueOf(item.get(kind)));
        double price = number(item.get("price"));
        return (e.get("low") == null || price >= number(e.get("low"))) && (e.get("high") == null || price < number(e.get("high")));
    }

    /** An item as a list row (Secound), its lookup keys shown as their texts. */
    static Map<String, Object> item(Store db, Map<String, Object> item) {
        Map<String, Object> m = Store.pick(item, "s_id=id", "s_me_id=userid", "s_title=title", "s_price=price",
                "s_description=description", "s_linkman=linkman", "s_telephone=telephone", "s_address=address", "s_date=date");
        m.put("s_outbuy", text(db, "outbuy", item));
        m.put("s_goods_type", text(db, "goods", item));
        m.put("s_degree", text(db, "newold", item));
        m.put("s_comment", Comments.count(db, "second", item.get("id")));
        m.put("s_support", Comments.supports(db, "second", item.get("id")));
        return m;
    }

    /** All items, newest first. */
    static List<Map<String, Object>> newest(Store db) {
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(db.table("second"));
        all.sort((a, b) -> Double.compare(number(b.get("date")), number(a.get("date"))));
        return all;
    }

    static String text(Store db, String kind, Map<String, Object> item) {
        Map<String, Object> e = db.first("secondkey", "kind", kind, "s_key", item.get(kind));
        return e == null ? "" : (String) e.get("s_value");
    }

    static double number(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }
}
