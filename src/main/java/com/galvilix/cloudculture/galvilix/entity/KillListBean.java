/*
 * Holds a list reply of sessions, each with a status, an available count and a spikeTime.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 秒杀场次返回 */
public class KillListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        /**
         * This status is an int, so a missing value reads as 0 rather than null. The outer status
         * is a String.
         */
        private int status;
        private String availableCount;
        private String spikeTime;

        public int getStatus() { return status; }
        public String getAvailableCount() { return availableCount; }
        public String getSpikeTime() { return spikeTime; }
    }
}
