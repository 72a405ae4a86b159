package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 收藏场馆的用户返回 */
public class SpaceCollectBodyListBean {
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
