/*
 * Holds a user list reply: a status string plus rows of userId, userName and head image URL, all
 * raw strings with no setters.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 点赞用户列表返回 */
public class ZanListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String userId;
        private String userName;
        private String userHeadImgUrl;

        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getUserHeadImgUrl() { return userHeadImgUrl; }
    }
}
