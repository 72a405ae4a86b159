/*
 * Fetches one event order's detail for a user: post forwards both ids to a Retrofit proxy, which
 * sends them as URL query parameters of a POST and yields the parsed OrderDetailEventBean through
 * a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.OrderDetailEventBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EventOrderDetailModel extends BaseModel {
    public final String TAG = getClass().getName();
    /**
     * This field initialiser runs after the BaseModel constructor, so the inherited networkManager
     * must already be usable at that point.
     */
    EventOrderDetailService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(EventOrderDetailService.class);
    public interface EventOrderDetailService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/userActivityOrderDetail.do")
        Flowable<OrderDetailEventBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("activityOrderId") String activityOrderId
        );
    }

    public Flowable<OrderDetailEventBean> post(String userId, String activityOrderId) {
        return service.getBeforeNews(userId,activityOrderId);
    }
}
