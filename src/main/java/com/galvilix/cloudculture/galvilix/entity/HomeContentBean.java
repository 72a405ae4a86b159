/*
 * One home content entry with type, id and title strings. It has no status wrapper and no setters.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 首页内容条目 */
public class HomeContentBean {
    private String type;
    private String id;
    private String title;

    public String getType() { return type; }
    public String getId() { return id; }
    public String getTitle() { return title; }
}
