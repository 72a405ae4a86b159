package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AdverPageActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the user page tests (not a test). */
public class UserScreens {
    /** Stores the server's record of the user, as the login screens do after a login. */
    public static void login(String userId) {
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
    }

    /** The app from its launcher, opened on the me tab as JumpMethod.jumpUserPage does. */
    public static ActivityController<HomeActivity> startOnMeTab() {
        StaticBean.homeIndex = 4;
        Intent home = shadowOf(Robolectric.buildActivity(AdverPageActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        StaticBean.homeIndex = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    public static View meTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        return null;
    }

    /** Taps an entry of the me tab from the app's start; the screen it starts. */
    public static Intent openFromMeTab(int entryId) {
        HomeActivity home = startOnMeTab().get();
        meTab(home).findViewById(entryId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    public static AdapterView<?> list(Activity a) {
        return (AdapterView<?>) a.findViewById(R.id.swipe_target);
    }

    public static CustomSwipeLoadLayout swipe(Activity a) {
        return (CustomSwipeLoadLayout) a.findViewById(R.id.swipeToLoadLayout);
    }

    /** The texts of row i as the list shows it. */
    public static String row(AdapterView<?> lv, int i) {
        return texts(lv.getAdapter().getView(i, null, lv)).trim();
    }

    public static void click(AdapterView<?> lv, int i) {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
