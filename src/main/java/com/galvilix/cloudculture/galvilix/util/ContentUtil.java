/*
 * Thin wrappers over Toast and Log: a short toast, a toast shown only in debuggable builds but
 * always logged, and a debug log line.
 */
package com.galvilix.cloudculture.galvilix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

public class ContentUtil {

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 仅调试版显示 */
    public static void makeTestToast(Context context, String msg) {
        // The toast appears only when the app's debuggable flag is set; the log line below is
        // written in every build.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            makeToast(context, msg);
        }
        makeLog("TestToast", msg);
    }

    public static void makeLog(String tag, String msg) {
        // Prefixing "" makes a null msg the text "null", so Log.d always gets a string.
        Log.d(tag, "" + msg);
    }
}
