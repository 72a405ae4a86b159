/*
 * Holds a venue's room list reply: a status string and rows of room id, name, picture URL, area
 * and capacity. Area and capacity are strings, so numeric use needs parsing, and the rows are not
 * Serializable.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 场馆活动室列表返回 */
public class SpaceRoomListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String roomId;
        private String roomName;
        private String roomPicUrl;
        private String roomArea;
        private String roomCapacity;

        public String getRoomId() { return roomId; }
        public String getRoomName() { return roomName; }
        public String getRoomPicUrl() { return roomPicUrl; }
        public String getRoomArea() { return roomArea; }
        public String getRoomCapacity() { return roomCapacity; }
    }
}
