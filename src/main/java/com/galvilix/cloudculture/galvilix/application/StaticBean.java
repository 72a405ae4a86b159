/*
 * Shared flags: homeIndex is static, while the order-list flag belongs to each instance.
 */
package com.galvilix.cloudculture.galvilix.application;

public class StaticBean {
    /** HomeActivity 打开时的页签 */
    public static int homeIndex = 0;
    /** 订单有变化，订单列表返回时重新加载 */
    public boolean isneedUpdataOrderList = false;
}
