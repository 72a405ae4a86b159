/*
 * Sends an activity-order removal request for a user. userId and activityOrderId go out as query
 * parameters through a Retrofit proxy created once in the constructor.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 取消活动订单
 *
 */
public class CancelEvnetOrderModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CancelEvnetOrderService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserActivity/removeAppActivity.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("activityOrderId") String activityOrderId);

    }

    CancelEvnetOrderService service;

    public CancelEvnetOrderModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(CancelEvnetOrderService.class);
    }

    /**
     * Returns the proxy's Flowable directly. Nothing reaches the network until it is subscribed,
     * and request failures reach the subscriber as errors rather than being thrown here.
     */
    public Flowable<ResultBean> post(String userId, String activityOrderId) {
        return service.getBeforeNews(userId, activityOrderId);
    }
}
