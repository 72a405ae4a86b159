/*
 * Fetches one page of a user's own calendar activities within a date range: post forwards user id,
 * start and end dates, page index and page size to a Retrofit proxy, which sends them as query
 * parameters and emits an EventListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Calendar;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MyCalendarEventListModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    MyCalendarEventListService service = networkManager.getRetrofit("http://www.portal.example")
            .create(MyCalendarEventListService.class);

    public interface MyCalendarEventListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/wechatActivity/wcMyCultureCalendarList.do")
        Flowable<EventListBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("startDate") String startDate,
                @Query("endDate") String endDate,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }

    public Flowable<EventListBean> post(String userId, String startDate, String endDate, String pageIndex, String pageNum) {
        // The five strings pass through in the interface's order; swapping startDate and endDate
        // here would swap them in the URL.
        return service.getBeforeNews(userId, startDate, endDate, pageIndex, pageNum);
    }
}
