/*
 * Generic reply whose data is a single string rather than an object.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 通用返回：status 与文本 data */
public class ResultBean {
    private String status;
    private String data;

    public String getStatus() { return status; }
    public String getData() { return data; }
}
