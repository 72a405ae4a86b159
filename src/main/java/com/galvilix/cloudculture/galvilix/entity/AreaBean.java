/*
 * Gson target for the venue area reply: a status and a list of items that each carry only a
 * dictionary code.
 */
package com.galvilix.cloudculture.galvilix.entity;

import java.util.ArrayList;

/** 场馆区域返回 */
public class AreaBean {
    private String status;
    private ArrayList<DataInfo> data;

    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }

    public static class DataInfo {
        private String dictCode;

        public String getDictCode() { return dictCode; }
    }
}
