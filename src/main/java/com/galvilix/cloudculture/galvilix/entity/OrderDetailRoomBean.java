/*
 * Holds the detail reply for one room order: a status string and a single DataInfo. The DataInfo
 * combines room and venue names, the booked date and openPeriod, the booker's contact fields, and
 * the order number and time.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 活动室订单详情返回 */
public class OrderDetailRoomBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String roomOrderId;
        private String roomName;
        private String venueName;
        private String openPeriod;
        private String orderName;
        private String orderTel;
        private String tuserName;
        private String orderNumber;
        private String orderTime;
        private String date;
        /**
         * bookStatus is a raw string. RoomDetailBean.BookInfo has a field of the same name, but
         * nothing here ties the two together.
         */
        private String bookStatus;

        public String getRoomOrderId() { return roomOrderId; }
        public String getRoomName() { return roomName; }
        public String getVenueName() { return venueName; }
        public String getOpenPeriod() { return openPeriod; }
        public String getOrderName() { return orderName; }
        public String getOrderTel() { return orderTel; }
        public String getTuserName() { return tuserName; }
        public String getOrderNumber() { return orderNumber; }
        public String getOrderTime() { return orderTime; }
        public String getDate() { return date; }
        public String getBookStatus() { return bookStatus; }
    }
}
