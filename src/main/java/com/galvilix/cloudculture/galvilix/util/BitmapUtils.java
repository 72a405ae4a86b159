/*
 * Helpers for image URLs and bitmaps: turning missing URLs into "", adding a size request to a
 * URL, converting dp to pixels, saving as PNG, loading a local file, cropping to a centre square
 * and masking to a circle. Each method stands alone and keeps no state.
 */
package com.galvilix.cloudculture.galvilix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** "" for a missing image (null or the text "null"), else the url */
    public static String checkImgUrl(String url) {
        if (url == null || "null".equals(url)) {
            return "";
        }
        return url;
    }

    /** asks the image host for a w x h copy */
    public static String checkImgSizeUrl(String url, int w, int h) {
        // Null, empty and "null" come back unchanged, so no size query is added to a missing URL.
        if (!MyUtil.hasText(url) || "null".equals(url)) {
            return url;
        }
        // "a.jpg" with 100 and 50 gives "a.jpg?width=100&height=50"; "a.jpg?x=1" gives
        // "a.jpg?x=1&width=100&height=50".
        return url + (url.contains("?") ? "&" : "?") + "width=" + w + "&height=" + h;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void save(Bitmap bm, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** null when the file is missing or not an image */
    public static Bitmap loadLocationBitmap(String path) {
        // Checking isFile first returns null for a missing path or a directory before decoding is
        // tried.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** the centre square of bm, scaled to edge x edge */
    public static Bitmap centerSquareScaleBitmap(Bitmap bm, int edge) {
        if (bm == null || edge <= 0) {
            return bm;
        }
        // For a 400x300 bitmap, side is 300 and the crop starts at (50, 0), keeping the middle
        // 300x300.
        int w = bm.getWidth(), h = bm.getHeight(), side = Math.min(w, h);
        Bitmap square = Bitmap.createBitmap(bm, (w - side) / 2, (h - side) / 2, side, side);
        // The scale step is skipped when the square already has the requested edge; bm is returned
        // as is when it is null or edge is 0 or less.
        return side == edge ? square : Bitmap.createScaledBitmap(square, edge, edge, true);
    }

    /** bm cut to a circle */
    public static Bitmap getRoundedCornerBitmap(Bitmap bm) {
        // The output is a square with the shorter side, so a 400x300 bitmap gives a 300x300
        // circle.
        int side = Math.min(bm.getWidth(), bm.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        // After the opaque circle is drawn, SRC_IN keeps the bitmap's pixels only where the circle
        // is, leaving the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect r = new Rect(0, 0, side, side);
        // The same rect is used as source and target, so the circle takes the top-left side x side
        // area of bm without scaling.
        canvas.drawBitmap(bm, r, r, paint);
        return out;
    }
}
