/*
 * Holds the room booking confirmation: a status string and one DataInfo with the order id, room
 * and venue names, date, openPeriod and booker details. Only DataInfo is Serializable, so
 * DataInfo, not the wrapper, is what can go in an Intent extra.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;

/** 活动室预订确认返回 */
public class RoomBookInfoBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo implements Serializable {
        private String cmsRoomOrderId;
        private String roomName;
        private String venueName;
        private String date;
        private String openPeriod;
        private String orderName;
        private String orderTel;
        private String tuserName;
        /**
         * tuserIsDisplay is a raw string flag. This class gives it no meaning.
         */
        private String tuserIsDisplay;

        public String getCmsRoomOrderId() { return cmsRoomOrderId; }
        public String getRoomName() { return roomName; }
        public String getVenueName() { return venueName; }
        public String getDate() { return date; }
        public String getOpenPeriod() { return openPeriod; }
        public String getOrderName() { return orderName; }
        public String getOrderTel() { return orderTel; }
        public String getTuserName() { return tuserName; }
        public String getTuserIsDisplay() { return tuserIsDisplay; }
    }
}
