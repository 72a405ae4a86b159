/*
 * Fetches the details of one activity for a given user by sending activityId and userId as POST
 * query parameters and returning the parsed EventDetailBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动　活动详情
 */

public class EventDetailModel extends BaseModel {
    public final String TAG = getClass().getName();

    EventDetailService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(EventDetailService.class);

    //请求服务器数据接口
    public Flowable<EventDetailBean> post(String activityId, String userId) {
        // Unlike most sibling models, activityId comes first and userId second here.
        return service.getBeforeNews(activityId, userId);
    }

    //具体请求操作接口
    public interface EventDetailService {
        /**
         * A request max-age=0 asks that a stored reply not be reused without revalidation.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/cmsActivityAppDetail.do?")
        Flowable<EventDetailBean> getBeforeNews(@Query("activityId") String activityId, @Query("userId") String userId);
    }
}
