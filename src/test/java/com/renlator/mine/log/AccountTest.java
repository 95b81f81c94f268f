/*
 * Covers signing up, logging in, resetting a password and leaving the login screen, working the
 * app's own screens against the test backend. The helpers type into fields by id and press submit.
 * code reads the verification code the server stored for a phone number, so the tests can finish
 * the text-message steps without a phone. Most checks wait for a toast, then look in the "mid"
 * preferences or in the local user table.
 */
package com.renlator.mine.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.renlator.Url.Datas;
import com.renlator.inyanan.R;
import com.renlator.mine.sql.ChatsItem;
import com.renlator.mine.sql.UserInfoSQL;
import com.renlator.support.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends BackendTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the code the server keeps for the phone, as text ready to type.
     */
    private static String code(String phone) {
        return String.valueOf(server.store.first("code", "tel", phone).get("code"));
    }

    /**
     * Opens a new login screen on each call, so every attempt submits from a blank form; the
     * outcome arrives only as a toast.
     */
    private static void login(String username, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_user, username);
        type(login, R.id.et_pasw, password);
        login.findViewById(R.id.rl_submit).performClick();
    }

    @Test
    public void registerThenLogInByItself() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        // The registration screen is one form in steps: the same field and button take the phone
        // number, then the code, and then, together with the user name, the password.
        type(regist, R.id.et_phones, "13900000001");
        regist.findViewById(R.id.tv_yanzheng).performClick();
        waitForToast("短信正在发送");
        type(regist, R.id.et_phones, code("13900000001"));
        regist.findViewById(R.id.tv_yanzheng).performClick();
        waitForToast("验证成功");
        type(regist, R.id.et_user, "newcomer");
        type(regist, R.id.et_phones, "secret1");
        regist.findViewById(R.id.tv_yanzheng).performClick();
        waitForToast("注册成功！");
        assertTrue(regist.isFinishing());

        // Nothing is typed here: the login screen must log in by itself with what registration
        // saved.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        waitForToast("登录成功");
        assertEquals("newcomer", login.get().getSharedPreferences("mid", Context.MODE_PRIVATE).getString("username", ""));
        assertEquals("secret1", login.get().getSharedPreferences("mid", Context.MODE_PRIVATE).getString("password", ""));
        assertEquals("newcomer", new UserInfoSQL(login.get()).getdata().get(0).getUsername());

        // A second sign-up with the same phone is refused at the first step.
        RegistActivity again = Robolectric.setupActivity(RegistActivity.class);
        type(again, R.id.et_phones, "13900000001");
        again.findViewById(R.id.tv_yanzheng).performClick();
        waitForToast("该手机已注册过");
    }

    @Test
    public void logInStoresTheUser() throws Exception {
        // The & and = in the name and password check that characters with a meaning in form data
        // reach the server unchanged.
        call("userRegist", "input_username", "李雷&co", "input_password", "pw=1", "input_telephone", "13900000002");
        login("李雷&co", "pw=1");
        waitForToast("登录成功");
        SharedPreferences mid = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("mid", Context.MODE_PRIVATE);
        assertTrue(mid.getInt("mid", 0) > 0);
        assertEquals("李雷&co", mid.getString("nickname", ""));
        // The phone number is kept as a long, not as text.
        assertEquals(13900000002L, mid.getLong("tel", 0));
        ArrayList<ChatsItem> rows = new UserInfoSQL(org.robolectric.RuntimeEnvironment.getApplication()).getdata();
        assertEquals(mid.getInt("mid", 0), rows.get(0).getM_id());

        login("李雷&co", "wrong");
        waitForToast("用户名或者密码错误");
        ShadowToast.reset(); // the next answer says the same: wait for it, not for this one
        // Empty fields get the same refusal as a wrong password.
        login("", "");
        waitForToast("用户名或者密码错误");
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        call("userRegist", "input_username", "forgetful", "input_password", "oldpass", "input_telephone", "13900000003");
        LostPassword lost = Robolectric.setupActivity(LostPassword.class);
        type(lost, R.id.et_phones, "13900000003");
        lost.findViewById(R.id.tv_yanzheng).performClick();
        // The countdown view appearing shows that the code request went through.
        waitFor(() -> lost.findViewById(R.id.tv_huoqu_time).getVisibility() == View.VISIBLE);
        // A made-up code is refused before the real one from the server is tried.
        type(lost, R.id.forget_phonecode, "123");
        type(lost, R.id.forget_ad_password, "newpass");
        lost.findViewById(R.id.submit_password).performClick();
        waitForToast("请输入正确的验证码");
        type(lost, R.id.forget_phonecode, code("13900000003"));
        lost.findViewById(R.id.submit_password).performClick();
        waitForToast("新密码提交成功");

        // After the reset, only the new password logs in.
        login("forgetful", "oldpass");
        waitForToast("用户名或者密码错误");
        login("forgetful", "newpass");
        waitForToast("登录成功");
    }

    @Test
    public void backTwiceOnTheLoginScreenEndsTheApp() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The same key-down event is sent twice: the first only warns with a toast, and the second
        // ends the process.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
