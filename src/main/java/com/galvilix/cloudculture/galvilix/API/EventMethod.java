/*
 * Turns raw server status codes for events into the Chinese labels shown in lists: a booking-state
 * label, a price label with its unit, and a flash-sale state for one item in a list. Each method
 * is static, keeps no state and compares codes as strings, so a null code never matches and falls
 * through to the default branch.
 */
package com.galvilix.cloudculture.galvilix.API;

import android.text.SpannableString;

import com.galvilix.cloudculture.galvilix.entity.KillListBean;
import com.galvilix.cloudculture.galvilix.util.MyUtil;

import java.util.ArrayList;

public class EventMethod {


    /**
     * 活动售票状态显示
     * @param type 活动类型
     * @param status 是否可以预订
     * @param seckillFlag 是否可以秒杀
     * @param remainingTickets 剩余票数
     */
    public static String checkEventPs(String type,String status,String seckillFlag,String remainingTickets){
        // Default label ("no booking needed"), returned when the type is not "2" and the status is
        // neither "1" nor "3".
        String ps="无需预约";
        // For type "2" the seckill flag decides and status is ignored. Example: type "2", flag
        // "0", remainingTickets "15" gives "余票15张" (15 tickets left).
        if ("2".equals(type)) {
            if ("1".equals(seckillFlag)) {
                ps = "限时秒杀";
            } else {
                ps = "余票" + remainingTickets + "张";
            }
        } else {
            if ("1".equals(status))
                ps = "不可预订";
            else if ("3".equals(status)) {
                ps = "电话预约";
            }
        }
        return ps;
    }


    /**
     * 报名计算中间价显示
     * @param type 活动类型
     * @param priceMode 收费模式
     * @param price 原价
     * @param ticketPrice 票价
     */
    public static String checkEventPrice(String type, String priceMode,String price,String ticketPrice){
        // For type "3" a non-empty ticketPrice replaces the original price. Example: type "3",
        // price "50", ticketPrice "20", priceMode "1" gives "20元/人".
        if ("3".equals(type)) {

            if (ticketPrice!=null&&ticketPrice.length() > 0)
                price = ticketPrice;
        }
        SpannableString spanStringPrice = new SpannableString(price);
        if ("2".equals(type) || "3".equals(type)) {
            // An empty or non-numeric price gets the generic "收费" (charged) label instead of a
            // figure.
            if (price.length() > 0 && MyUtil.isNumeric(price)) {
                if ("0".equals(priceMode)) {
                    return price + "元起";
                } else if ("1".equals(priceMode)) {
                    return price + "元/人";
                } else if ("2".equals(priceMode)) {
                    return price + "元/张";
                } else
                if ("3".equals(priceMode)) {
                    return price + "元/份";
                }
                else{
                    // Any priceMode other than "0" to "3" gets the same per-ticket unit as "2".
                    return price + "元/张";
                }
            } else
                return "收费";

        } else {
            return "免费";
        }
    }


    //限时秒杀状态
    public static String checkKillStatus(ArrayList<KillListBean.DataInfo> data, int position){
        KillListBean.DataInfo bean = data.get(position);
        // Sold out is checked first, so a zero available count overrides every status.
        if (bean.getStatus() == 0 || "0".equals(bean.getAvailableCount()))
            return "已订完";
        if (bean.getStatus() == 1)
            return "正在秒杀";
        if (bean.getStatus() == 2)
            return "尚未开始";
        // A status outside 0 to 3 gives null, so callers must handle a missing label.
        return bean.getStatus() == 3 ? "即将开始" : null;
    }
}
