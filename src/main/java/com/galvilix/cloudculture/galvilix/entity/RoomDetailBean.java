/*
 * Holds the detail reply for one room: a status string and a DataInfo with the room's facts plus
 * bookList. Each BookInfo pairs a bookId with a date, an openPeriod and a bookStatus, so one date
 * may appear in several entries, one per period.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 活动室详情返回 */
public class RoomDetailBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String roomId;
        private String roomName;
        private String roomPicUrl;
        private String venueName;
        private String roomArea;
        private String roomCapacity;
        /**
         * bookList has no initializer, so it is null unless filled. Callers must check it before
         * iterating.
         */
        private ArrayList<BookInfo> bookList;

        public String getRoomId() { return roomId; }
        public String getRoomName() { return roomName; }
        public String getRoomPicUrl() { return roomPicUrl; }
        public String getVenueName() { return venueName; }
        public String getRoomArea() { return roomArea; }
        public String getRoomCapacity() { return roomCapacity; }
        public ArrayList<BookInfo> getBookList() { return bookList; }

        public static class BookInfo {
            private String bookId;
            private String date;
            private String openPeriod;
            private String bookStatus;

            public String getBookId() { return bookId; }
            public String getDate() { return date; }
            public String getOpenPeriod() { return openPeriod; }
            public String getBookStatus() { return bookStatus; }
        }
    }
}
