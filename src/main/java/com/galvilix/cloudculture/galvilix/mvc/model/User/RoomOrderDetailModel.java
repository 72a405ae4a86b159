/*
 * Fetches a single room order's detail: post forwards the user id and room order id as query
 * parameters of a POST, and the reply is parsed into OrderDetailRoomBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.OrderDetailRoomBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomOrderDetailModel extends BaseModel {

    public final String TAG = getClass().getName();
    RoomOrderDetailService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(RoomOrderDetailService.class);
    public interface RoomOrderDetailService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserOrder/userRoomOrderDetail.do")
        Flowable<OrderDetailRoomBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("roomOrderId") String roomOrderId
        );
    }

    /**
     * Mirrors EventOrderDetailModel except for the id parameter name, the endpoint and the reply
     * bean; the Flowable is returned unchanged for the caller to subscribe to.
     */
    public Flowable<OrderDetailRoomBean> post(String userId,String roomOrderId) {
        return service.getBeforeNews(userId,roomOrderId);
    }


}
