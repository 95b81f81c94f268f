/*
 * The backend stand-in's settings operations: a user's push switches, feedback, and the version check.
 * The newest version is a row of table "version" (number, url), entered by the site's staff through the
 * seed file; its url is answered when its number is above the one the app sends.
 */
package inyanan.server;

import java.util.Map;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Settings {
    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("pushNewMessage", q -> push(db, q, "newmessage"));
        s.ops.put("pushBbsMessage", q -> push(db, q, "bbsmessage"));
        s.ops.put("feedback", q -> {
            if (q.s("input_content").trim().isEmpty())
                return result(0);
            db.add("feedback", Store.row("userid", q.i("input_userid"), "content", q.s("input_content")));
            return result(1);
        });
        s.ops.put("banbenupdate", q -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : db.table("version"))
                if (newest == null || number(v) > number(newest))
                    newest = v;
            double current = Double.parseDouble("0" + q.s("input_number").trim());
            return data(Store.row("result", newest != null && number(newest) > current ? newest.get("url") : null));
        });
    }

    /** Stores the user's switch (1 on, 0 off) under the field. */
    static Map<String, Object> push(Store db, StandIn.Req q, String field) {
        Map<String, Object> user = db.first("user", "m_id", q.i("input_id"));
        if (user == null)
            return result(0);
        user.put(field, q.i("input_" + field));
        return result(1);
    }

    static double number(Map<String, Object> version) {
        return ((Number) version.get("number")).doubleValue();
    }
}
