/*
 * Holds the user info reply as a list of userinfo records, and the password login reads only the
 * first element. Only userinfo is Serializable, so a single user record can be passed between
 * screens. userIntegral is its one settable field, so a held record can take a new points total
 * without a new request.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 用户信息返回 */
public class UserBean {
    private String status;
    private ArrayList<userinfo> data;

    public String getStatus() { return status; }
    public ArrayList<userinfo> getData() { return data; }

    public static class userinfo implements Serializable {
        private String userId;
        private String userName;
        private String userHeadImgUrl;
        private String userType;
        private String teamUserSize;
        private String userIntegral;

        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getUserHeadImgUrl() { return userHeadImgUrl; }
        public String getUserType() { return userType; }
        public String getTeamUserSize() { return teamUserSize; }
        public String getUserIntegral() { return userIntegral; }
        public void setUserIntegral(String userIntegral) { this.userIntegral = userIntegral; }
    }
}
