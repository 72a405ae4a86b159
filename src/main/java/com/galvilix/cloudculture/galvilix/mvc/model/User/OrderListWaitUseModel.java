/*
 * Loads one page of a user's orders from the plain user-order endpoint; post forwards userId,
 * pageIndex and pageNum as POST query parameters and returns a Flowable of OrderListHistoryBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListWaitUseModel extends BaseModel {
    public final String TAG = getClass().getName();
    OrderListWaitUseService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(OrderListWaitUseService.class);
    public interface OrderListWaitUseService{
        /**
         * Retrofit attaches this Cache-Control header to every request; any effect it has depends
         * on how the client from networkManager handles it.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/appUserOrder.do")
        Flowable<OrderListHistoryBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }

    public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }


}
