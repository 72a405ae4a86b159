package com.galvilix.cloudculture.galvilix.mvc.view.User;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.galvilix.cloudculture.galvilix.entity.PicBean;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图的结果：把选中的图片拷到缓存目录，返回带缩略图和本地路径的 PicBean
 */
public class PickPicUtil {

    public static PicBean toPicBean(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        File file;
        try {
            file = File.createTempFile("pick", ".jpg", activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        } catch (Exception e) {
            return null;
        }
        Bitmap bm = BitmapUtils.loadLocationBitmap(file.getPath());
        if (bm == null) {
            return null;
        }
        PicBean bean = new PicBean();
        bean.setBm(bm);
        bean.setPictureUrl(file.getPath());
        return bean;
    }
}
