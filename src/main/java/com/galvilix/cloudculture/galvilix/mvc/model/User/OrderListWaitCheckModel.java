/*
 * Loads one page of a user's orders from the check-orders endpoint; post forwards userId,
 * pageIndex and pageNum as POST query parameters, and the reply is parsed into the same
 * OrderListHistoryBean that the history list uses.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListWaitCheckModel extends BaseModel {
    public final String TAG = getClass().getName();
    OrderListWaitCheckService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(OrderListWaitCheckService.class);
    public interface OrderListWaitCheckService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/appUserCheckOrder.do")
        Flowable<OrderListHistoryBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }

    /**
     * Only the endpoint path separates this model from the other order-list models, so a change to
     * the reply format reaches all of them through the shared bean.
     */
    public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }


}
