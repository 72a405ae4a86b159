/*
 * Holds the search suggestion reply, where data is a plain list of strings.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 搜索联想词返回 */
public class SearchAutoBean {
    private String status;
    private ArrayList<String> data;

    public String getStatus() { return status; }
    public ArrayList<String> getData() { return data; }
}
