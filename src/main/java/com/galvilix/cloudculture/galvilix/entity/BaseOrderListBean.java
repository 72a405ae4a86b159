/*
 * One order row, either an activity order or an activity room order, filled from JSON; only the
 * fields present in the reply are set. compareTo sorts newest first by orderTime.
 */
package com.galvilix.cloudculture.galvilix.entity;

/** 订单条目（活动订单或活动室订单），按下单时间新的在前 */
public class BaseOrderListBean implements Comparable<BaseOrderListBean> {
    private String activityId;
    private String activityOrderId;
    private String activityName;
    private String activityIconUrl;
    private String roomOrderId;
    private String roomName;
    private String roomPicUrl;
    private String venueName;
    private String orderTime;

    public String getActivityId() { return activityId; }
    public String getActivityOrderId() { return activityOrderId; }
    public String getActivityName() { return activityName; }
    public String getActivityIconUrl() { return activityIconUrl; }
    public String getRoomOrderId() { return roomOrderId; }
    public String getRoomName() { return roomName; }
    public String getRoomPicUrl() { return roomPicUrl; }
    public String getVenueName() { return venueName; }
    public String getOrderTime() { return orderTime; }

    @Override
    public int compareTo(BaseOrderListBean o) {
        // A null time is treated as empty, which sorts after every non-empty time in this
        // descending order.
        String a = orderTime == null ? "" : orderTime;
        String b = o.orderTime == null ? "" : o.orderTime;
        // Comparing b with a reverses string order, which matches time order only when every
        // orderTime uses one fixed-width format.
        return b.compareTo(a);
    }
}
