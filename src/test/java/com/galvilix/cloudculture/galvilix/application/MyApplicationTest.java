/*
 * Checks the login state that MyApplication reads back from its stored user. A gated jump goes to
 * the login screen until a user is stored, and the real-name and team checks follow fields of that
 * stored user.
 */
package com.galvilix.cloudculture.galvilix.application;

import android.content.Intent;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.FixPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyApplicationTest extends AppTestBase {

    /**
     * Parses the JSON into a userinfo object with Gson and stores it with putPref; islogin and
     * getUserinfo then read this same object. Fields left out of the JSON stay null in the parsed
     * object.
     */
    private static void logIn(String json) {
        MyApplication.putPref(new Gson().fromJson(json, UserBean.userinfo.class));
    }

    @Test
    public void gatedEntryOpensLoginUntilAUserIsStored() {
        // The activity is only a context for jumpOrderList. The assertNull confirms that no user
        // is stored when the test starts.
        FixPswActivity activity = launch(FixPswActivity.class, new Intent());
        assertNull(MyApplication.getUserinfo());
        JumpMethod.jumpOrderList(activity);
        assertEquals(LoginPswActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // After a user is stored, the same jump starts MyOrderListActivity instead of the login
        // screen.
        logIn("{\"userId\":\"u7\",\"userName\":\"张三\"}");
        assertTrue(MyApplication.islogin());
        assertEquals("张三", MyApplication.getUserinfo().getUserName());
        JumpMethod.jumpOrderList(activity);
        assertEquals(MyOrderListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void realAndTeamChecksFollowTheUserPage() {
        assertFalse(MyApplication.isRealCheck());
        assertFalse(MyApplication.isTeamCheck());
        // userType 2 with teamUserSize 3 turns both checks on. userType 3 with teamUserSize 0
        // turns both off.
        logIn("{\"userId\":\"u7\",\"userType\":\"2\",\"teamUserSize\":\"3\"}");
        assertTrue(MyApplication.isRealCheck());
        assertTrue(MyApplication.isTeamCheck());
        logIn("{\"userId\":\"u7\",\"userType\":\"3\",\"teamUserSize\":\"0\"}");
        assertFalse(MyApplication.isRealCheck());
        assertFalse(MyApplication.isTeamCheck());
        // An empty teamUserSize counts as no team, even with userType 2. The real-name check is
        // not asserted for this case.
        logIn("{\"userId\":\"u7\",\"userType\":\"2\",\"teamUserSize\":\"\"}");
        assertFalse(MyApplication.isTeamCheck());
    }
}
