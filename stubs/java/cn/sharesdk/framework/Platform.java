/*
 * Stand-in for ShareSDK (cn.sharesdk), which is not served here. A platform hands a share to its
 * app as an ACTION_SEND intent (subject: title, text: text and link, stream: the image file) and
 * reports onComplete once the app has been started, onError when it cannot be.
 */
package cn.sharesdk.framework;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    /** the activity of the platform's app that takes a share */
    protected abstract ComponentName shareTarget();

    public void share(Context context, HashMap<String, Object> params, PlatformActionListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(shareTarget());
        intent.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("title"));
        intent.putExtra(Intent.EXTRA_TEXT, params.get("text") + " " + params.get("url"));
        Object imagePath = params.get("imagePath");
        if (imagePath != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File((String) imagePath)));
        } else {
            intent.setType("text/plain");
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params);
        }
    }
}
