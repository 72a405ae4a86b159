/*
 * Holds one picture as a Bitmap, a URL or both. Both fields are settable and either may be null.
 */
package com.galvilix.cloudculture.galvilix.entity;

import android.graphics.Bitmap;

/** 待上传图片：本地位图或已上传地址 */
public class PicBean {
    private Bitmap bm;
    private String pictureUrl;

    public Bitmap getBm() { return bm; }
    public void setBm(Bitmap bm) { this.bm = bm; }
    public String getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
}
