/*
 * Books a room and returns a Flowable of RoomOrderBean. It POSTs userId, roomId and bookId as
 * query parameters. The constructor creates the RoomOrderService proxy from networkManager's
 * Retrofit instance, and post forwards the three ids in order.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.RoomOrderBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomOrderModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public RoomOrderModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(RoomOrderService.class);
    }

    RoomOrderService service;

    /**
     * Nothing is sent until the returned Flowable is subscribed to, so a caller must subscribe for
     * the booking to reach the server.
     */
    public Flowable<RoomOrderBean> post(String userId, String roomId, String bookId) {
        return service.getBeforeNews(userId, roomId, bookId);
    }

    public interface RoomOrderService {
        @POST("/appRoom/roomBook.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<RoomOrderBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("roomId") String roomId,
                                              @Query("bookId") String bookId);
    }
}
