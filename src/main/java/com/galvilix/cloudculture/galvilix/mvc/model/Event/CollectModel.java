/*
 * Adds an activity to a user's collection. post forwards userId and activityId unchanged as POST
 * query parameters and returns the ResultBean reply as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 收藏
 */

public class CollectModel extends BaseModel {
    public final String TAG = getClass().getName();

    CollectService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(CollectService.class);

    //请求服务器数据接口
    public Flowable<ResultBean> post(String userId, String activityId) {
        return service.getBeforeNews(userId, activityId);
    }

    //具体请求操作接口
    public interface CollectService {
        /**
         * The parameters are the same as the cancel call's and only the path differs, so the path
         * alone decides whether the activity is collected or removed.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserCollect/appCollectActivity.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("activityId") String activityId);
    }
}
