package com.galvilix.cloudculture.galvilix.mvc.view.Event;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Shared steps of the home and event tests (not a test). */
public class EventScreens {
    /** A started screen to hand to JumpMethod: the event list with a passed empty list. */
    public static SearchEventActivity host() {
        return Robolectric.buildActivity(SearchEventActivity.class, new Intent().putExtra("list", new ArrayList<>())).setup().get();
    }

    /** Stores the server's record of the user, as the login screens do. */
    public static void login(String userId) {
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
    }

    public static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static void click(AdapterView<?> list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
