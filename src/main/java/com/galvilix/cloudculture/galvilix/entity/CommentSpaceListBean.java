/*
 * Holds a parsed reply that lists the user's venue comments: a status string and a list of
 * DataInfo rows keyed by venueId. It has the same shape as the activity comment reply, minus the
 * activity fields, and every value stays a raw string.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 我的场馆评论返回 */
public class CommentSpaceListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String venueId;
        private String venueName;
        private String commentRemark;
        private String commentTime;
        private String commentImgUrl;

        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
        public String getCommentRemark() { return commentRemark; }
        public String getCommentTime() { return commentTime; }
        public String getCommentImgUrl() { return commentImgUrl; }
    }
}
