/*
 * Runs the app's opening path and writes the visible text of its first screen to standard output.
 * It walks the view tree depth-first from the window's decor view.
 */
package com.galvilix.cloudculture.galvilix;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.mvc.view.Main.AdverPageActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: launches the app under Robolectric as a user opens it (the launcher
 * AdverPageActivity, then the HomeActivity it opens) against the server stand-in, and prints the
 * texts its first screen shows. Run it with: mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() {
        AdverPageActivity adverPage = Robolectric.buildActivity(AdverPageActivity.class).setup().get();
        // AdverPageActivity only supplies an intent here; HomeActivity is then built from that
        // intent, so it starts with whatever extras the launcher screen put on it.
        Intent home = nextStarted(adverPage);
        HomeActivity activity = launch(HomeActivity.class, home);
        System.out.println("== " + activity.getClass().getSimpleName() + " (opened by " + adverPage.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Visibility is checked before anything is printed or visited, so an invisible or gone view is
     * skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // An adapter view with an adapter but no child views has nothing to walk, so its rows are
        // inflated with getView and printed instead. The cap is six rows, so an adapter of ten
        // rows prints rows 0 to 5. An adapter view that already has children falls through to the
        // plain child walk.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null && ((ViewGroup) view).getChildCount() == 0) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < Math.min(list.getAdapter().getCount(), 6); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
