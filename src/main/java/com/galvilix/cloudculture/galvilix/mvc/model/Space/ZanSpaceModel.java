/*
 * Posts a user id and a venue id to the add-wantgo endpoint and hands back the ResultBean
 * Flowable. It follows the same steps as ZanSpaceCancelModel and differs only in the path.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 点赞
 *
 */
public class ZanSpaceModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface ZanService {
        /**
         * This POST carries no body: userId and venueId ride in the query string, and a null one
         * is omitted.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appVenue/appAddVenueUserWantgo.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                       @Query("venueId") String venueId);

    }

    ZanService service;

    public ZanSpaceModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(ZanService.class);
    }

    public Flowable<ResultBean> post(String uid, String venueId) {
        return service.getBeforeNews(uid, venueId);
    }
}
