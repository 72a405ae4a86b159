/*
 * Gson target for a comment list: each entry holds the text, its time and an image URL as strings,
 * and fields missing from the reply stay null.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 评论列表返回 */
public class CommentBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String commentRemark;
        private String commentTime;
        private String commentImgUrl;

        public String getCommentRemark() { return commentRemark; }
        public String getCommentTime() { return commentTime; }
        public String getCommentImgUrl() { return commentImgUrl; }
    }
}
