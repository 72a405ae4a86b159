/*
 * Gson target for one antique's reply: a status string and a data object holding its id and name,
 * filled from same-named JSON fields.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 藏品详情返回 */
public class AntiqueDetailBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String antiqueId;
        private String antiqueName;

        public String getAntiqueId() { return antiqueId; }
        public String getAntiqueName() { return antiqueName; }
    }
}
