/*
 * Sends a room order confirmation and returns a Flowable of RoomBookInfoBean. It POSTs seven
 * strings as query parameters: userId, bookId, orderName, orderTel, purpose, tuserId and
 * tuserName. The constructor builds the RoomBookInfoService proxy from networkManager's Retrofit
 * instance, and post passes its arguments through in the declared order.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.RoomBookInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomBookInfoModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public RoomBookInfoModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(RoomBookInfoService.class);
    }

    RoomBookInfoService service;

    /**
     * All seven values have the same type, so swapping two arguments still compiles. Retrofit
     * URL-encodes each value, so a name with spaces or non-ASCII characters arrives
     * percent-encoded.
     */
    public Flowable<RoomBookInfoBean> post(String userId, String bookId, String orderName, String orderTel,
                                           String purpose, String tuserId, String tuserName) {
        return service.getBeforeNews(userId, bookId, orderName, orderTel, purpose, tuserId, tuserName);
    }

    public interface RoomBookInfoService {
        @POST("/appRoom/roomOrderConfirm.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<RoomBookInfoBean> getBeforeNews(@Query("userId") String userId,
                                                 @Query("bookId") String bookId,
                                                 @Query("orderName") String orderName,
                                                 @Query("orderTel") String orderTel,
                                                 @Query("purpose") String purpose,
                                                 @Query("tuserId") String tuserId,
                                                 @Query("tuserName") String tuserName);
    }
}
