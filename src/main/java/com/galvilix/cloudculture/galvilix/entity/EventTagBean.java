/*
 * Holds the activity tag list reply. Each DataInfo has an id, a name and a select flag.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 活动标签返回 */
public class EventTagBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String tagId;
        private String tagName;
        /**
         * select is false when the reply omits it. setSelect is its only mutator, so it carries UI
         * selection state on the parsed objects.
         */
        private boolean select;

        public String getTagId() { return tagId; }
        public String getTagName() { return tagName; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
