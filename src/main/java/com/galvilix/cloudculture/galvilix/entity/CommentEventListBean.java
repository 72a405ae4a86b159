/*
 * Holds a parsed reply that lists the user's comments on activities: a status string plus a list
 * of DataInfo rows, one row per comment. There are no setters or constructors, so fields are
 * filled by reflection or stay null.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 我的活动评论返回 */
public class CommentEventListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String activityId;
        private String activityName;
        private String venueName;
        private String commentRemark;
        private String commentTime;
        /**
         * Comment time and image URL are kept as raw strings. Nothing here parses or checks them.
         */
        private String commentImgUrl;

        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getVenueName() { return venueName; }
        public String getCommentRemark() { return commentRemark; }
        public String getCommentTime() { return commentTime; }
        public String getCommentImgUrl() { return commentImgUrl; }
    }
}
