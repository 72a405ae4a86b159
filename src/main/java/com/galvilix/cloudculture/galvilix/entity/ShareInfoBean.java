/*
 * Holds share content that callers build with setters: title, description, link, image URI and
 * addIntegral, each starting null. It is Serializable and holds only String fields, so the whole
 * object can travel in an Intent extra.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;

/** 分享内容 */
public class ShareInfoBean implements Serializable {
    private String title;
    private String desc;
    private String link;
    private String imageUri;
    private String addIntegral;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }
    public String getAddIntegral() { return addIntegral; }
    public void setAddIntegral(String addIntegral) { this.addIntegral = addIntegral; }
}
