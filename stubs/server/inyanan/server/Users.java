/*
 * The backend stand-in's account operations: register with a texted code, log in, reset a password,
 * keep a user's push binding.
 * Texting the code is a device and isn't rebuilt: teleCheck answers the code itself, as the app expects.
 * The register form asks no sex; a new user is 男 until changed, as the profile screen only switches it.
 */
package inyanan.server;

import java.util.Map;
import java.util.Random;

import static inyanan.server.StandIn.data;
import static inyanan.server.StandIn.result;

class Users {
    static final Random RANDOM = new Random();

    static void register(StandIn s) {
        final Store db = s.store;
        s.ops.put("teleCheck", q -> {
            boolean known = db.first("user", "m_bound_tel", q.s("input_telphone")) != null;
            if (known != q.s("input_type").equals("updatePwd"))
                return result(0);
            int code = 100000 + RANDOM.nextInt(900000);
            db.table("code").removeAll(db.find("code", "tel", q.s("input_telphone")));
            db.add("code", Store.row("tel", q.s("input_telphone"), "code", code));
            return result(code);
        });
        s.ops.put("userRegist", q -> {
            if (db.first("user", "m_bound_tel", q.s("input_telephone")) != null
                    || db.first("user", "m_username", q.s("input_username")) != null)
                return result(0);
            Map<String, Object> user = db.add("user", Store.row("m_username", q.s("input_username"),
                    "password", q.s("input_password"), "m_nickname", q.s("input_username"), "m_avatar", "",
                    "m_sex", "男", "m_bound_tel", Long.parseLong("0" + q.s("input_telephone").replaceAll("\\D", ""))));
            user.put("m_id", user.get("id"));
            return result((Integer) user.get("id"));
        });
        s.ops.put("userLogin", q -> {
            Map<String, Object> user = db.first("user", "m_username", q.s("input_username"), "password", q.s("input_password"));
            if (user == null)
                return data(null);
            Map<String, Object> u = Store.pick(user, "m_id", "m_username", "m_nickname", "m_avatar", "m_sex", "m_bound_tel");
            u.put("attme", db.find("follow", "otherid", user.get("m_id")).size());
            u.put("meatt", db.find("follow", "userid", user.get("m_id")).size());
            return data(Store.row("user", u));
        });
        s.ops.put("updatePwd", q -> {
            Map<String, Object> user = db.first("user", "m_bound_tel", q.s("input_tel"));
            if (user != null)
                user.put("password", q.s("input_password"));
            Map<String, Object> answer = result(user == null ? 0 : 1);
            answer.put("code", user == null ? 0 : 1);
            return answer;
        });
        s.ops.put("push", q -> {
            db.table("push").removeAll(db.find("push", "userid", q.i("input_userid")));
            db.add("push", Store.row("userid", q.i("input_userid"), "pushuserid", q.s("input_pushuserid"), "channelid", q.s("input_channelid")));
            return result(1);
        });
    }
}
