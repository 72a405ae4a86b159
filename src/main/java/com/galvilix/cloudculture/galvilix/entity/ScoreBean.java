/*
 * Holds the points reply: a status string and a DataInfo with the current userIntegral total. It
 * also holds a list of DetailInfo changes, each with its source, change amount and creation time.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 积分明细返回 */
public class ScoreBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String userIntegral;
        private ArrayList<DetailInfo> userIntegralDetails;

        public String getUserIntegral() { return userIntegral; }
        public ArrayList<DetailInfo> getUserIntegralDetails() { return userIntegralDetails; }

        public static class DetailInfo {
            private String integralFrom;
            /**
             * integralChange is a string. Nothing here checks that the details add up to
             * userIntegral.
             */
            private String integralChange;
            private String createTime;

            public String getIntegralFrom() { return integralFrom; }
            public String getIntegralChange() { return integralChange; }
            public String getCreateTime() { return createTime; }
        }
    }
}
