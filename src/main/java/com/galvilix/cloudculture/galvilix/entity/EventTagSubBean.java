/*
 * Holds the sub-tag reply: a status string and a list of tagSubId/title pairs, all raw strings
 * with no setters.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 活动子标签返回 */
public class EventTagSubBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String tagSubId;
        private String title;

        public String getTagSubId() { return tagSubId; }
        public String getTitle() { return title; }
    }
}
