/*
 * Pages through a user's activity history: post passes user id, page index and page size straight
 * to a Retrofit proxy created with the instance, which sends them as query parameters of a POST
 * and emits an EventListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Calendar;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HasJoinCalendarEventListModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    HasJoinCalendarEventListService service = networkManager.getRetrofit("http://www.portal.example")
            .create(HasJoinCalendarEventListService.class);

    public interface HasJoinCalendarEventListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/wechatActivity/wcHistoryActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }

    public Flowable<EventListBean> post(String userId, String pageIndex, String pageNum) {
        // Nothing is sent until the Flowable is subscribed, and each subscription issues a new
        // request.
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
