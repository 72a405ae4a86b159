/*
 * Removes a room order for a user by posting userId and roomOrderId as query parameters. The call
 * goes through the Retrofit proxy this class builds in its constructor.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 取消房间订单
 *
 */
public class CancelRoomOrderModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CancelRoomOrderService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserVenue/removeAppRoomOrder.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("roomOrderId") String roomOrderId);

    }

    CancelRoomOrderService service;

    public CancelRoomOrderModel() {

        // create returns a runtime proxy of the interface, so every getBeforeNews call on it
        // becomes one HTTP request.
        service = networkManager.getRetrofit("http://www.api-host.example").create(CancelRoomOrderService.class);
    }

    /**
     * The two Strings are positional: roomOrderId must come second, or the server receives the ids
     * under the wrong names.
     */
    public Flowable<ResultBean> post(String userId, String roomOrderId) {
        return service.getBeforeNews(userId, roomOrderId);
    }
}
