/*
 * Gson target for the user's collected activities: a status and a list of entries with id, name,
 * icon URL, start time, end time and venue name, all kept as strings.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 收藏活动列表返回 */
public class CollectEventListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String activityId;
        private String activityName;
        private String activityIconUrl;
        /**
         * The times stay as the server's strings; nothing here parses them.
         */
        private String activityStartTime;
        private String activityEndTime;
        private String venueName;

        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityIconUrl() { return activityIconUrl; }
        public String getActivityStartTime() { return activityStartTime; }
        public String getActivityEndTime() { return activityEndTime; }
        public String getVenueName() { return venueName; }
    }
}
