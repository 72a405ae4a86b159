/*
 * Runs the home screen's me tab through three states: logged out, logged in as u1, and logged in
 * as u2. It checks which header shows, what each label reads and which screen each entry starts.
 * Each tap is followed by one nextStarted read on the home activity. Each check is therefore tied
 * to the tap just before it.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.view.View;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.FeedbackActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeFragmentTest extends AppTestBase {

    /** The me tab from the app's start: entries ask for a login, then it shows the user and opens each entry. */
    @Test
    public void meTabGatesEntriesAndShowsTheLoggedInUser() {
        // The controller is kept so the test can pause and resume the home activity after each
        // login.
        ActivityController<HomeActivity> controller = UserScreens.startOnMeTab();
        HomeActivity home = controller.get();
        View me = UserScreens.meTab(home);
        // Before any login, only the logged-out header is shown.
        assertEquals(View.VISIBLE, me.findViewById(R.id.unlogin_rl).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.haslogin_rl).getVisibility());
        // Logged out, the order entry starts the login screen instead of the order list. The about
        // entry still opens its web page.
        me.findViewById(R.id.me_myorder_rl).performClick();
        assertEquals(LoginPswActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        me.findViewById(R.id.me_about_rl).performClick();
        assertEquals(NativeWebViewActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        login("u1");
        // The pause and resume cycle sits between the login and the checks. The header and labels
        // are read only after the activity has resumed with the new user.
        controller.pause().resume();
        assertEquals(View.VISIBLE, me.findViewById(R.id.haslogin_rl).getVisibility());
        assertEquals("张文", text(me, R.id.name_tv));
        // The points label joins the number and its unit with one space: 154 becomes "154 积分".
        assertEquals("154 积分", text(me, R.id.mysore_num_tv));
        assertEquals("已认证", text(me, R.id.me_setinfo_tv));
        assertEquals("已通过", text(me, R.id.me_check_tv));
        // ids and opened are parallel arrays. The entry at index i must start the class at index
        // i, so both arrays must change together.
        int[] ids = {R.id.me_myorder_rl, R.id.me_myfav_rl, R.id.me_mycomment_rl, R.id.me_mysore_rl, R.id.me_help_rl, R.id.me_set_rl};
        Class<?>[] opened = {MyOrderListActivity.class, MyCollectListActivity.class, MyCommentListActivity.class,
                MyScoreActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            me.findViewById(ids[i]).performClick();
            assertEquals(opened[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        for (int id : new int[]{R.id.me_setinfo_rl, R.id.me_check_rl}) {
            me.findViewById(id).performClick();
            assertTrue(nextStarted(home).getStringExtra("url").startsWith("https://"));
        }

        login("u2");
        controller.pause().resume();
        // Only the check label is read again. It expects 未认证 for u2, where u1 showed 已通过.
        assertEquals("未认证", text(me, R.id.me_check_tv));
    }
}
