/*
 * Holds a count reply whose DataInfo has only roomCount, stored as a string. There is no activity
 * count field here.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 场馆活动室与活动数返回 */
public class SpaceRoomAndActivityNumBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String roomCount;

        public String getRoomCount() { return roomCount; }
    }
}
