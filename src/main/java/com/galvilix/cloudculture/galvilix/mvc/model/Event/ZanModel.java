/*
 * Registers a user's like of an activity by sending userId and activityId as POST query parameters
 * and returning the ResultBean reply as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 点赞接口
 */

public class ZanModel extends BaseModel {
    public final String TAG = getClass().getName();

    ZanService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(ZanService.class);

    //请求服务器数据接口
    public Flowable<ResultBean> post(String userId, String activityId) {
        return service.getBeforeNews(userId, activityId);
    }

    //具体请求操作接口
    public interface ZanService {
        /**
         * The parameters are the same as the cancel call in ZanCancelModel and only the path
         * differs, so the path alone decides whether the like is added or removed.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/appAddActivityUserWantgo.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("activityId") String activityId);
    }
}
