/*
 * Gson target for the antique list reply: a status string and a list of entries with id and name.
 * data is null if the reply omits it.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 藏品列表返回 */
public class AntiqueListBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String antiqueId;
        private String antiqueName;

        public String getAntiqueId() { return antiqueId; }
        public String getAntiqueName() { return antiqueName; }
    }
}
