/*
 * Holds a venue list reply: a status string and a list of DataInfo rows with id, name, icon,
 * address and tagName. Only DataInfo is Serializable, so a single row can be passed on but the
 * wrapper cannot.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 场馆列表返回 */
public class SpaceListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo implements Serializable {
        private String venueId;
        private String venueName;
        private String venueIconUrl;
        private String venueAddress;
        private String tagName;

        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
        public String getVenueIconUrl() { return venueIconUrl; }
        public String getVenueAddress() { return venueAddress; }
        public String getTagName() { return tagName; }
    }
}
