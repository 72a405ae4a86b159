/*
 * Carries the detail reply for one activity: a status string and a single DataInfo whose display
 * fields are all raw strings. Both the wrapper and DataInfo are Serializable, so either can be put
 * in an Intent or Bundle. Any field added later must also be Serializable, or that stops working.
 * There are no setters, so values come only from reflective filling.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;

/** 活动详情返回 */
public class EventDetailBean implements Serializable {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo implements Serializable {
        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String activityStartTime;
        private String activityEndTime;
        private String activityAddress;
        private String activityLocationName;
        private String venueName;
        private String activityIsFree;
        /**
         * Pricing is spread over four strings: the free flag, price type, price and pay price. No
         * numeric conversion happens here, so callers must parse them and handle null.
         */
        private String priceType;
        private String activityPrice;
        private String activityPayPrice;
        private String activityIsReservation;
        private String activityStatus;
        private String spikeType;
        private String activityAbleCount;
        private String activityMemo;
        /**
         * The collect flag is a string, not a boolean. Callers decide how to compare it.
         */
        private String activityIsCollect;
        private String shareUrl;

        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityIconUrl() { return activityIconUrl; }
        public String getActivityStartTime() { return activityStartTime; }
        public String getActivityEndTime() { return activityEndTime; }
        public String getActivityAddress() { return activityAddress; }
        public String getActivityLocationName() { return activityLocationName; }
        public String getVenueName() { return venueName; }
        public String getActivityIsFree() { return activityIsFree; }
        public String getPriceType() { return priceType; }
        public String getActivityPrice() { return activityPrice; }
        public String getActivityPayPrice() { return activityPayPrice; }
        public String getActivityIsReservation() { return activityIsReservation; }
        public String getActivityStatus() { return activityStatus; }
        public String getSpikeType() { return spikeType; }
        public String getActivityAbleCount() { return activityAbleCount; }
        public String getActivityMemo() { return activityMemo; }
        public String getActivityIsCollect() { return activityIsCollect; }
        public String getShareUrl() { return shareUrl; }
    }
}
