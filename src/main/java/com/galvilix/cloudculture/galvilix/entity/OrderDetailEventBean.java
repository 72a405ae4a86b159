/*
 * Holds the detail reply for one activity order: a status string and a single DataInfo. That
 * DataInfo joins the order record (id, number, name, votes, time, pay status) with the activity it
 * belongs to (id, name, icon, venue, address).
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 活动订单详情返回 */
public class OrderDetailEventBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String activityOrderId;
        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String venueName;
        private String activityAddress;
        private String orderNumber;
        private String orderName;
        /**
         * orderVotes is a string, so any arithmetic needs parsing. Absent fields stay null, so it
         * also needs a null check.
         */
        private String orderVotes;
        private String orderTime;
        private String activityEventDateTime;
        /**
         * orderPayStatus is a raw string code. This class gives it no meaning.
         */
        private String orderPayStatus;

        public String getActivityOrderId() { return activityOrderId; }
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityIconUrl() { return activityIconUrl; }
        public String getVenueName() { return venueName; }
        public String getActivityAddress() { return activityAddress; }
        public String getOrderNumber() { return orderNumber; }
        public String getOrderName() { return orderName; }
        public String getOrderVotes() { return orderVotes; }
        public String getOrderTime() { return orderTime; }
        public String getActivityEventDateTime() { return activityEventDateTime; }
        public String getOrderPayStatus() { return orderPayStatus; }
    }
}
