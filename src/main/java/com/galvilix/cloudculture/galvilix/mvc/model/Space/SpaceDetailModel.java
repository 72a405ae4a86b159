/*
 * Loads one venue's detail for a given user. post hands venueId and userId to a Retrofit proxy
 * created once in the constructor and returns its Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取场馆详情
 *
 */
public class SpaceDetailModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceDetailService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/cmsVenueAppDetail.do?")
        Flowable<SpaceDetailBean> getBeforeNews(@Query("venueId") String venueId,
                                      @Query("userId") String userId);

    }

    SpaceDetailService service;

    public SpaceDetailModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceDetailService.class);
    }

    /**
     * Arguments are matched by position and both are Strings. Swapping venueId and userId still
     * compiles, but each value is then sent under the other's query name.
     */
    public Flowable<SpaceDetailBean> post(String venueId,String userId) {

        return service.getBeforeNews(venueId,userId);
    }
}
