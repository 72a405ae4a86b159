/*
 * Holds the detail reply for one venue: a status string and one DataInfo with id, name, icon,
 * address, phone, opening time and memo. Both classes are Serializable, so the whole reply or just
 * DataInfo can be passed between screens. Any new field must also be Serializable.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;

/** 场馆详情返回 */
public class SpaceDetailBean implements Serializable {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo implements Serializable {
        private String venueId;
        private String venueName;
        private String venueIconUrl;
        private String venueAddress;
        private String venueTel;
        private String venueOpenTime;
        private String venueMemo;

        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
        public String getVenueIconUrl() { return venueIconUrl; }
        public String getVenueAddress() { return venueAddress; }
        public String getVenueTel() { return venueTel; }
        public String getVenueOpenTime() { return venueOpenTime; }
        public String getVenueMemo() { return venueMemo; }
    }
}
