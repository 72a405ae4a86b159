package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 评论列表返回 */
public class CommentBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String commentId;
        private String commentUserName;
        private String commentUserHeadImgUrl;
        private String commentRemark;
        private String commentTime;
        private String commentImgUrl;
        private String commentStar;

        public String getCommentId() { return commentId; }
        public String getCommentUserName() { return commentUserName; }
        public String getCommentUserHeadImgUrl() { return commentUserHeadImgUrl; }
        public String getCommentRemark() { return commentRemark; }
        public String getCommentTime() { return commentTime; }
        public String getCommentImgUrl() { return commentImgUrl; }
        public String getCommentStar() { return commentStar; }
    }
}
