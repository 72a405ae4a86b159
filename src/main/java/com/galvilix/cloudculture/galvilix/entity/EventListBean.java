/*
 * Holds activity list rows: a status string and a list of DataInfo entries. Each entry has a
 * tagName and a subList of tagInfo items. Only DataInfo and tagInfo are Serializable, so a single
 * row can be passed between screens but the wrapper cannot.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 活动列表返回 */
public class EventListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo implements Serializable {
        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String activityStartTime;
        private String activityEndTime;
        private String activityLocationName;
        private String activityIsReservation;
        private String spikeType;
        private String activityIsFree;
        private String priceType;
        private String activityPrice;
        private String activityPayPrice;
        private String tagName;
        /**
         * tagInfo must stay Serializable. Serializing a DataInfo also serializes every element of
         * this ArrayList, and a non-Serializable element would throw NotSerializableException.
         */
        private ArrayList<tagInfo> subList;
        private String activityIsCollect;

        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityIconUrl() { return activityIconUrl; }
        public String getActivityStartTime() { return activityStartTime; }
        public String getActivityEndTime() { return activityEndTime; }
        public String getActivityLocationName() { return activityLocationName; }
        public String getActivityIsReservation() { return activityIsReservation; }
        public String getSpikeType() { return spikeType; }
        public String getActivityIsFree() { return activityIsFree; }
        public String getPriceType() { return priceType; }
        public String getActivityPrice() { return activityPrice; }
        public String getActivityPayPrice() { return activityPayPrice; }
        public String getTagName() { return tagName; }
        public ArrayList<tagInfo> getSubList() { return subList; }
        public String getActivityIsCollect() { return activityIsCollect; }

        /**
         * The lower-case class name is kept as it stands. Its tagName is a separate value from the
         * enclosing DataInfo's tagName.
         */
        public static class tagInfo implements Serializable {
            private String tagName;

            public String getTagName() { return tagName; }
        }
    }
}
