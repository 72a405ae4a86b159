package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Shared steps of the venue and room tests (not a test). */
public class SpaceScreens {
    /** Stores the server's record of the user, as the login screens do after a login. */
    public static void login(String userId) {
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
    }

    /** A started screen to hand to JumpMethod: the venue list with an empty result. */
    public static SearchSpaceActivity host() {
        Intent intent = new Intent().putExtra("list", new ArrayList<>());
        return Robolectric.buildActivity(SearchSpaceActivity.class, intent).setup().get();
    }

    /** The texts of row i as the list shows it. */
    public static String row(ListView lv, int i) {
        return texts(lv.getAdapter().getView(i, null, lv)).trim();
    }

    public static void click(ListView lv, int i) {
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
