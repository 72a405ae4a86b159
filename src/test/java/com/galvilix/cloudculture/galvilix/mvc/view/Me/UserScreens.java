/*
 * Shared steps for the user-page tests: starting the app on its me tab, and tapping a me-tab entry
 * to get the intent it starts. startOnMeTab goes through the advert launcher page and then the
 * home activity. It sets the static homeIndex only while home is being built. openFromMeTab builds
 * on it, so every screen opened this way starts from a fresh app start. list and swipe look up the
 * list and pull layout by the ids all these screens share.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AdverPageActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the user page tests (not a test). */
public class UserScreens {
    /** The app from its launcher, opened on the me tab as JumpMethod.jumpUserPage does. */
    public static ActivityController<HomeActivity> startOnMeTab() {
        // The static homeIndex is set to 4 only while the launcher chain and home activity are
        // built. It is put back to 0 right after, so it does not carry into later launches in the
        // same run.
        StaticBean.homeIndex = 4;
        // The advert page is set up, and the intent it starts is reused to build the home
        // activity. Home gets whatever extras the launcher passes.
        Intent home = shadowOf(Robolectric.buildActivity(AdverPageActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        StaticBean.homeIndex = 0;
        // The main looper is advanced 200 ms so work posted during startup has run before the
        // caller reads any view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    public static View meTab(HomeActivity home) {
        // The me tab is found through its fragment class, and its root view is returned.
        return AppTestBase.tab(home, MeFragment.class).getView();
    }

    /** Taps an entry of the me tab from the app's start; the screen it starts. */
    public static Intent openFromMeTab(int entryId) {
        HomeActivity home = startOnMeTab().get();
        meTab(home).findViewById(entryId).performClick();
        // This returns the started intent, not a running activity; callers launch it themselves.
        return shadowOf(home).getNextStartedActivity();
    }

    public static AdapterView<?> list(Activity a) {
        // Every list screen here uses swipe_target for its list and swipeToLoadLayout for its pull
        // layout, so these two lookups serve them all.
        return (AdapterView<?>) a.findViewById(R.id.swipe_target);
    }

    public static CustomSwipeLoadLayout swipe(Activity a) {
        return (CustomSwipeLoadLayout) a.findViewById(R.id.swipeToLoadLayout);
    }
}
