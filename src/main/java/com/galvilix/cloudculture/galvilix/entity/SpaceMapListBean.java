/*
 * Holds a venue list reply: a status string plus rows of id, name and address. It has no
 * coordinate fields.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 地图场馆返回 */
public class SpaceMapListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String venueId;
        private String venueName;
        private String venueAddress;

        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
        public String getVenueAddress() { return venueAddress; }
    }
}
