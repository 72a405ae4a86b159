/*
 * Holds the reply to a room booking request: a status string and one DataInfo. The DataInfo echoes
 * the booked slot (bookId, room, venue, date, openPeriod) along with the booker's tuserId and
 * tuserName.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 活动室预订返回 */
public class RoomOrderBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String bookId;
        private String roomName;
        private String venueName;
        private String date;
        private String openPeriod;
        private String tuserId;
        private String tuserName;
        /**
         * errorMsg shares DataInfo with the slot fields, so callers read both from the same
         * object.
         */
        private String errorMsg;

        public String getBookId() { return bookId; }
        public String getRoomName() { return roomName; }
        public String getVenueName() { return venueName; }
        public String getDate() { return date; }
        public String getOpenPeriod() { return openPeriod; }
        public String getTuserId() { return tuserId; }
        public String getTuserName() { return tuserName; }
        public String getErrorMsg() { return errorMsg; }
    }
}
