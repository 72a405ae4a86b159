/*
 * Posts a user id and a venue id to the delete-wantgo endpoint and returns the server's ResultBean
 * as a Flowable. The Retrofit proxy it uses is built once in the constructor.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 取消点赞场馆
 *
 */
public class ZanSpaceCancelModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface ZanCancelService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appVenue/appDeleteVenueUserWantgo.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                       @Query("venueId") String venueId);

    }

    ZanCancelService service;

    public ZanSpaceCancelModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(ZanCancelService.class);
    }

    /**
     * uid is sent under the query name userId. Both arguments are Strings, so passing them in
     * reverse order compiles and silently sends swapped values.
     */
    public Flowable<ResultBean> post(String uid, String venueId) {
        return service.getBeforeNews(uid, venueId);
    }
}
