/*
 * Sends a browse-count request for one activity. post passes activityId as a query parameter of a
 * POST and returns the server's ResultBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 浏览量 增加
 */

public class LookNumModel extends BaseModel {
    public final String TAG = getClass().getName();

    LookNumService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(LookNumService.class);

    //请求服务器数据接口
    public Flowable<ResultBean> post(String activityId) {
        // A Retrofit Flowable is cold: the request goes out only when a subscriber attaches, once
        // for each subscription, so subscribing twice sends it twice.
        return service.getBeforeNews(activityId);
    }

    //具体请求操作接口
    public interface LookNumService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appCmsActivityBrowseCount.do")
        Flowable<ResultBean> getBeforeNews(@Query("activityId") String activityId);
    }
}
