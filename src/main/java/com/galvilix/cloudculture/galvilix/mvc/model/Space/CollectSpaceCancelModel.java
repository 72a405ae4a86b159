/*
 * Removes a venue from a user's collection and returns a Flowable of ResultBean. It POSTs userId
 * and venueId as query parameters. The constructor creates the CollectCancelService proxy from
 * networkManager's Retrofit instance, and post forwards both ids.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CollectSpaceCancelModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public CollectSpaceCancelModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(CollectCancelService.class);
    }

    CollectCancelService service;

    public Flowable<ResultBean> post(String userId, String venueId) {
        return service.getBeforeNews(userId, venueId);
    }

    public interface CollectCancelService {
        /**
         * The header's max-age is 60 * 60, that is 3600 seconds.
         */
        @POST("/appUserCollect/appDelCollectVenue.do")
        @Headers("Cache-Control: public, max-age=" + 60 * 60)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("venueId") String venueId);
    }
}
