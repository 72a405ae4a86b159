/*
 * Runs the account screens through their widgets as a user would. Each step types into EditTexts,
 * taps a view, then reads the latest toast and whether the screen is finishing. The next screen is
 * launched from the intent the previous one started. Logins after a reset or change show whether
 * the password really changed. StaticBean.homeIndex is shared static state: openMeTab sets it and
 * the After method puts it back to 0.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AdverPageActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.SettingActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.fragment.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountScreensTest extends AppTestBase {
    /**
     * U1 logs in with abc123 until a test changes that password. U2 is used for the code login.
     */
    private static final String U1 = "13800000001", U2 = "13800000002";
    /**
     * openMeTab sets both fields, and the tests that start from the me tab read them.
     */
    private HomeActivity home;
    private View me;

    @After
    public void homeTab() {
        StaticBean.homeIndex = 0;
    }

    /**
     * homeIndex must be set before HomeActivity is launched from the AdverPageActivity's intent.
     * The looper then runs for 200 ms before the MeFragment's view is picked from the fragment
     * manager, and me stays null if no MeFragment is found.
     */
    private void openMeTab() {
        StaticBean.homeIndex = 4;
        home = launch(HomeActivity.class, nextStarted(Robolectric.buildActivity(AdverPageActivity.class).setup().get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = f.getView();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Logs in on the password screen; it closes only when the login went through. */
    private static LoginPswActivity pswLogin(String phone, String psw) {
        LoginPswActivity a = launch(LoginPswActivity.class, new Intent());
        type(a, R.id.et1, phone);
        type(a, R.id.et2, psw);
        tap(a, R.id.tocommit_rv);
        return a;
    }

    @Test
    public void meTabLoginStoresTheUserAndTellsOpenScreens() {
        openMeTab();
        me.findViewById(R.id.login_rv).performClick();
        LoginPswActivity login = launch(LoginPswActivity.class, nextStarted(home));
        // Submitting with empty fields gives the phone prompt. A wrong password then leaves no
        // stored user and keeps the screen open.
        tap(login, R.id.tocommit_rv);
        assertEquals("请输入手机号", latestToast());
        type(login, R.id.et1, U1);
        type(login, R.id.et2, "abc124");
        tap(login, R.id.tocommit_rv);
        assertEquals("账号或密码错误", latestToast());
        assertFalse(MyApplication.islogin() || login.isFinishing());

        type(login, R.id.et2, "abc123");
        tap(login, R.id.tocommit_rv);
        assertEquals("登录成功", latestToast());
        assertEquals("张文", MyApplication.getUserinfo().getUserName());
        assertTrue(login.isFinishing());
        // Every broadcast sent through the application is scanned, and the matches are ORed
        // together, so any hasLogin intent passes no matter where it falls in the list.
        boolean told = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "hasLogin".equals(i.getAction());
        }
        assertTrue(told);
    }

    @Test
    public void codeLoginFromThePasswordScreenKeepsTheUrlAndRefusesBadInput() {
        // The url extra has to survive the switch to code login: the password screen forwards it
        // and finishes.
        LoginPswActivity psw = launch(LoginPswActivity.class, new Intent().putExtra("url", "http://127.0.0.1/page"));
        tap(psw, R.id.login_checknum_tv);
        Intent in = nextStarted(psw);
        assertEquals("http://127.0.0.1/page", in.getStringExtra("url"));
        assertTrue(psw.isFinishing());
        LoginCheckNumActivity a = launch(LoginCheckNumActivity.class, in);

        // Without a phone number, both send and submit stop at the same prompt. Submitting before
        // a code has been sent gives the no-code message.
        tap(a, R.id.send_msg_rv);
        assertEquals("请输入手机号", latestToast());
        tap(a, R.id.tocommit_rv);
        assertEquals("请输入手机号", latestToast());
        type(a, R.id.et1, U2);
        tap(a, R.id.tocommit_rv);
        assertEquals("该手机号未获取验证码", latestToast());
        tap(a, R.id.send_msg_rv);
        assertEquals("短信发送成功，请查收", latestToast());
        type(a, R.id.et2, "x1");
        tap(a, R.id.tocommit_rv);
        assertEquals("验证码错误", latestToast());
        assertFalse(MyApplication.islogin() || a.isFinishing());

        // smsCode gives the code just sent to U2, and submitting it logs that user in and closes
        // the screen.
        type(a, R.id.et2, smsCode(U2));
        tap(a, R.id.tocommit_rv);
        assertEquals("登录成功", latestToast());
        assertEquals("李云", MyApplication.getUserinfo().getUserName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        LoginPswActivity psw = launch(LoginPswActivity.class, new Intent());
        tap(psw, R.id.forget_psw_tv);
        ForgetPswActivity forget = launch(ForgetPswActivity.class, nextStarted(psw));
        type(forget, R.id.et1, U1);
        tap(forget, R.id.tocommit_rv);
        assertEquals("该手机号未获取验证码", latestToast());
        tap(forget, R.id.send_msg_rv);
        assertEquals("短信发送成功，请查收", latestToast());
        // A wrong code still leads on to the reset screen. It fails there, with the wrong-code
        // toast, when the new password is submitted.
        type(forget, R.id.et2, "x1");
        tap(forget, R.id.tocommit_rv);
        ResetPswActivity wrong = launch(ResetPswActivity.class, nextStarted(forget));
        type(wrong, R.id.et4, "new2024a");
        type(wrong, R.id.et5, "new2024a");
        tap(wrong, R.id.tocommit_rv);
        assertEquals("验证码错误", latestToast());
        assertFalse(wrong.isFinishing());

        // A fresh ForgetPswActivity sends a new code. Its intent to the reset screen carries the
        // phone as tel and the code as code.
        forget = launch(ForgetPswActivity.class, new Intent());
        type(forget, R.id.et1, U1);
        tap(forget, R.id.send_msg_rv);
        type(forget, R.id.et2, smsCode(U1));
        tap(forget, R.id.tocommit_rv);
        Intent in = nextStarted(forget);
        assertEquals(ResetPswActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(U1, in.getStringExtra("tel"));
        assertEquals(smsCode(U1), in.getStringExtra("code"));

        ResetPswActivity reset = launch(ResetPswActivity.class, in);
        type(reset, R.id.et4, "new2024a");
        // Different entries in the two fields give the mismatch toast. Matching ones change the
        // password and finish the screen.
        type(reset, R.id.et5, "new2024b");
        tap(reset, R.id.tocommit_rv);
        assertEquals("密码不一致", latestToast());
        type(reset, R.id.et5, "new2024a");
        tap(reset, R.id.tocommit_rv);
        assertEquals("修改成功", latestToast());
        assertTrue(reset.isFinishing());
        // After the reset the old password is refused and the new one logs in, which shows the
        // change took effect.
        assertFalse(pswLogin(U1, "abc123").isFinishing());
        assertTrue(pswLogin(U1, "new2024a").isFinishing());
    }

    @Test
    public void settingsFromTheMeTabChangeThePassword() {
        // U1 logs in before the me tab opens. The fix screen then refuses the wrong old password
        // abc124 and stays open.
        pswLogin(U1, "abc123");
        openMeTab();
        me.findViewById(R.id.me_set_rl).performClick();
        SettingActivity set = launch(SettingActivity.class, nextStarted(home));
        tap(set, R.id.set_fixpsw_rl);
        FixPswActivity fix = launch(FixPswActivity.class, nextStarted(set));
        type(fix, R.id.et3, "abc124");
        type(fix, R.id.et4, "new2024a");
        type(fix, R.id.et5, "new2024a");
        tap(fix, R.id.tocommit_rv);
        assertEquals("原密码错误", latestToast());
        assertFalse(fix.isFinishing());
        type(fix, R.id.et3, "abc123");
        tap(fix, R.id.tocommit_rv);
        assertEquals("修改成功", latestToast());
        assertTrue(fix.isFinishing());
        assertFalse(pswLogin(U1, "abc123").isFinishing());
        assertTrue(pswLogin(U1, "new2024a").isFinishing());
    }

    @Test
    public void fixPasswordRulesRefuseBeforeAnyRequest() {
        pswLogin(U1, "abc123");
        FixPswActivity fix = launch(FixPswActivity.class, new Intent());
        // Each row is old password, new password, confirmation and expected toast. The rows cover
        // an empty old password, a mismatch, fewer than six characters, letters only, digits only,
        // an underscore, and 21 characters, one over the 20 limit.
        String[][] cases = {
                {"", "abc1234", "abc1234", "请输入密码"},
                {"abc123", "abc1234", "abc1235", "密码不一致"},
                {"abc123", "ab12", "ab12", "密码不能小于6位"},
                {"abc123", "abcdefg", "abcdefg", "密码必须包含字母和数字，长度6-20位"},
                {"abc123", "1234567", "1234567", "密码必须包含字母和数字，长度6-20位"},
                {"abc123", "abc_1234", "abc_1234", "密码必须包含字母和数字，长度6-20位"},
                {"abc123", "abcd12345678901234567", "abcd12345678901234567", "密码必须包含字母和数字，长度6-20位"}};
        for (String[] c : cases) {
            type(fix, R.id.et3, c[0]);
            type(fix, R.id.et4, c[1]);
            type(fix, R.id.et5, c[2]);
            tap(fix, R.id.tocommit_rv);
            // The new password is the failure message, so a failing row names itself. Every row
            // must also leave the screen open.
            assertEquals(c[1], c[3], latestToast());
            assertFalse(fix.isFinishing());
        }
        // None of the refused rows changed the password, so U1 still logs in with abc123.
        assertTrue(pswLogin(U1, "abc123").isFinishing());
    }
}
