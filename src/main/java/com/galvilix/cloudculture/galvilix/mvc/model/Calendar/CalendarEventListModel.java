/*
 * Loads one page of calendar activities: post forwards user id, selected date, activity type,
 * coordinates and paging values unchanged to a Retrofit proxy, which sends them as query
 * parameters of a POST and emits an EventListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Calendar;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CalendarEventListModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    CalendarEventListService service = networkManager.getRetrofit("http://www.portal.example")
            .create(CalendarEventListService.class);

    public interface CalendarEventListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/wechatActivity/wcCultureCalendarList.do")
        Flowable<EventListBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("selectDate") String selectDate,
                @Query("activityType") String activityType,
                @Query("lat") String lat,
                @Query("lon") String lon,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum);
    }

    public Flowable<EventListBean> post(String userId, String selectDate, String activityType, String lat, String lon, String pageIndex, String pageNum) {
        // Argument order must match the interface; all values are strings, so callers format the
        // date, coordinates and page numbers themselves, and a null one is left out of the URL.
        return service.getBeforeNews(userId, selectDate, activityType, lat, lon, pageIndex, pageNum);
    }
}
