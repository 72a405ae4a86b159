/*
 * Fetches the detail of one room and returns a Flowable of RoomDetailBean. It POSTs roomId as a
 * query parameter. The constructor creates the RoomDetailService proxy from networkManager's
 * Retrofit instance, and post forwards the id.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.RoomDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public RoomDetailModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(RoomDetailService.class);
    }

    RoomDetailService service;

    public Flowable<RoomDetailBean> post(String roomId) {
        return service.getBeforeNews(roomId);
    }

    public interface RoomDetailService {
        /**
         * With max-age 0, cached detail is not taken as fresh.
         */
        @POST("/appRoom/roomAppDetail.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<RoomDetailBean> getBeforeNews(@Query("roomId") String roomId);
    }
}
