/*
 * The backend stand-in's publish operations (发布): a user's post is stored, with the pictures
 * uploaded with it, as a row of the table its channel reads (bbs, newpoint, travel, food, second,
 * house, recruit, marriage; see Forum, News, TravelFood, Seconds, Houses, Recruits, Marriages), so
 * that the channel's list and detail operations return it; a post from an unknown user is refused
 * (result 0), a stored one answers its id. News, travel and food posts show as a gallery (status 3)
 * with three pictures or more, else as one big picture and text (status 1). Also the lookup lists
 * of the publish forms that no channel serves: renovation levels (table "zhuangxiu": h_key,
 * h_value), work experience and education (tables "recruit_experience", "recruit_education": r_key,
 * r_value), entered by staff through the seed file; and the positions and job kinds a job is filed
 * under, from the recruitment channel's own tables: the positions within a category, the job kinds
 * but the one that matches every job.
 */
package inyanan.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Publish {
    static final String[] BNTF = {null, "bbs", "newpoint", "travel", "food"};

    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("pubBNTF", q -> {
            int type = q.i("input_type");
            Map<String, Object> u = db.first("user", "m_id", q.i("input_userid"));
            if (u == null || type < 1 || type > 4)
                return result(0);
            List<String> pics = pictures(q, "input_bntf");
            if (type == 1)
                return stored(db.add("bbs", Store.row("b_me_id", u.get("m_id"), "b_title", q.s("input_title"),
                        "b_content", q.s("input_content"), "b_time", System.currentTimeMillis(), "address", q.s("input_address"),
                        "pictures", pics)));
            Map<String, Object> post = Store.row("userid", u.get("m_id"), "status", pics.size() >= 3 ? 3 : 1, "title",
                    q.s("input_title"), "content", q.s("input_content"), "date", System.currentTimeMillis(), "address",
                    q.s("input_address"), "pictures", pics);
            if (type > 2)
                post.putAll(Store.row("type", u.get("m_nickname"), "flash", ""));
            return stored(db.add(BNTF[type], post));
        });
        s.ops.put("pubSecondhand", q -> user(db, q) ? stored(db.add("second", Store.row("userid", q.i("input_userid"),
                "title", q.s("input_title"), "price", q.i("input_price"), "outbuy", q.s("input_outbuy"), "goods",
                q.s("input_goodstype"), "newold", q.s("input_newold"), "description", q.s("input_desc"), "linkman",
                q.s("input_linkman"), "telephone", Long.parseLong("0" + q.s("input_tele").replaceAll("\\D", "")),
                "address", "", "date", System.currentTimeMillis(), "pictures", pictures(q, "input_secondhand")))) : result(0));
        s.ops.put("pubHouse", q -> user(db, q) ? stored(db.add("house", Store.row("h_me_id", q.i("input_userid"),
                "h_title", q.s("input_title"), "h_amout", q.s("input_salary"), "rentout", q.s("input_outbuy"), "housestyle",
                q.s("input_housetype"), "h_housestyle", q.s("input_huxing"), "h_area", q.s("input_area"), "zhuangxiu",
                q.s("input_zhuangxiu"), "h_community", q.s("input_community"), "h_address", q.s("input_address"),
                "h_description", q.s("input_desc"), "h_linkman", q.s("input_linkman"), "h_telephone", q.s("input_tele"),
                "h_time", System.currentTimeMillis()))) : result(0));
        s.ops.put("pubRecruit", q -> user(db, q) ? stored(db.add("recruit", Store.row("r_me_id", q.i("input_userid"),
                "r_title", q.s("input_title"), "position", q.s("input_position"), "permanent", q.s("input_permanent"),
                "r_salary", q.s("input_salary"), "r_number", q.s("input_number"), "r_company", q.s("input_company"),
                "r_workplace", q.s("input_workplace"), "r_companyinfo", q.s("input_compinfo"), "r_position2",
                q.s("input_recruitcontext"), "r_education", value(db, "recruit_education", q.s("input_education")),
                "r_job_experience", value(db, "recruit_experience", q.s("input_experience")), "r_linkman",
                q.s("input_linkman"), "r_link_telephone", q.s("input_telephone"), "r_email", q.s("input_email"),
                "r_time", System.currentTimeMillis()))) : result(0));
        s.ops.put("publicMarriage", q -> user(db, q) ? stored(db.add("marriage", Store.row("m_me_id", q.i("input_userid"),
                "m_title", q.s("input_title"), "m_age", q.i("input_age"), "m_height", q.i("input_height"), "m_constellation",
                q.i("input_constellation"), "m_webchat", q.s("input_webchat"), "m_qq", q.s("input_qq"), "m_description",
                q.s("input_description"), "m_time", System.currentTimeMillis(), "pictures", pictures(q, "input_marriage")))) : result(0));
        s.ops.put("zhuangxiuType", q -> data(Store.row("zhuangxiu", options(db.table("zhuangxiu"), "h_key", "h_value"))));
        s.ops.put("experienceInfo", q -> data(Store.row("experience", options(db.table("recruit_experience"), "r_key", "r_value"))));
        s.ops.put("educationInfo", q -> data(Store.row("education", options(db.table("recruit_education"), "r_key", "r_value"))));
        s.ops.put("positonInfo", q -> {
            List<Map<String, Object>> positions = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : db.table("recruit_position"))
                if (((Number) p.get("r_belongto")).intValue() != 0)
                    positions.add(p);
            return data(Store.row("positon", options(positions, "r_key", "r_value")));
        });
        s.ops.put("quanzhiInfo", q -> {
            List<Map<String, Object>> kinds = new ArrayList<Map<String, Object>>(db.table("recruit_permanent"));
            kinds.removeIf(k -> k.get("any") != null);
            return data(Store.row("quanzhi", options(kinds, "r_key", "r_value")));
        });
    }

    static boolean user(Store db, StandIn.Req q) {
        return db.first("user", "m_id", q.i("input_userid")) != null;
    }

    static Map<String, Object> stored(Map<String, Object> row) {
        return result((Integer) row.get("id"));
    }

    /** The stored paths of the files uploaded under this field. */
    static List<String> pictures(StandIn.Req q, String field) {
        return q.files.containsKey(field) ? q.files.get(field) : new ArrayList<String>();
    }

    /** The rows as lookup entries of just these keys. */
    static List<Map<String, Object>> options(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows)
            list.add(Store.pick(row, keys));
        return list;
    }

    /** The text of a lookup key. */
    static Object value(Store db, String table, String key) {
        Map<String, Object> row = db.first(table, "r_key", key);
        return row == null ? "" : row.get("r_value");
    }
}
