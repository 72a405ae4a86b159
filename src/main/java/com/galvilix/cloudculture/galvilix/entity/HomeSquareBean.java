/*
 * One square entry with type, link status, URL, id and title, all raw strings filled reflectively.
 * It has no wrapper or setters.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 广场条目 */
public class HomeSquareBean {
    private String type;
    private String linkStatus;
    private String url;
    private String id;
    private String title;

    public String getType() { return type; }
    public String getLinkStatus() { return linkStatus; }
    public String getUrl() { return url; }
    public String getId() { return id; }
    public String getTitle() { return title; }
}
