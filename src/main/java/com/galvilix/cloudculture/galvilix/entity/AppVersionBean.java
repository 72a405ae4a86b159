/*
 * Gson target for the version check reply; versionNo is the server's version string.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 版本检查返回 */
public class AppVersionBean {
    private String status;
    private DataInfo data;

    public String getStatus() { return status; }
    public DataInfo getData() { return data; }

    public static class DataInfo {
        private String versionNo;

        public String getVersionNo() { return versionNo; }
    }
}
