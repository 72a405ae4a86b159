/*
 * Fetches a SpaceRoomAndActivityNumBean for one venue id through a Retrofit proxy built in the
 * constructor. post is a one-argument pass-through to that proxy.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceRoomAndActivityNumBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceRoomAndActivityNumModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceRoomAndActivityNumService {
        /**
         * Unlike the other Space models shown, this one sends max-age=60 rather than 0 in its
         * Cache-Control request header.
         */
        @Headers("Cache-Control: public, max-age=60")
        @POST("/appVenue/appVenueCountInfo.do")
        Flowable<SpaceRoomAndActivityNumBean> getBeforeNews(@Query("venueId") String venueId);
    }

    SpaceRoomAndActivityNumService service;

    public SpaceRoomAndActivityNumModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceRoomAndActivityNumService.class);
    }

    /**
     * A null venueId leaves the query parameter out entirely instead of sending an empty value.
     */
    public Flowable<SpaceRoomAndActivityNumBean> post(String venueId) {

        return service.getBeforeNews(venueId);
    }
}
