/*
 * Lists nearby venues for a latitude and longitude, one page at a time, and returns a Flowable of
 * SpaceListBean. It POSTs four query parameters. The constructor builds the NearSpaceService proxy
 * from networkManager's Retrofit instance, and post forwards its arguments in the order the
 * interface declares them.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearSpaceModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public NearSpaceModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(NearSpaceService.class);
    }

    NearSpaceService service;

    public Flowable<SpaceListBean> post(String lat, String lon, String pageIndex, String pageNum) {
        return service.getBeforeNews(lat, lon, pageIndex, pageNum);
    }

    public interface NearSpaceService {
        /**
         * Coordinates go out as Lat and Lon. The header's 60 * 60 gives a one-hour max-age.
         */
        @POST("/wechatVenue/wcNearVenueList.do")
        @Headers("Cache-Control: public, max-age=" + 60 * 60)
        Flowable<SpaceListBean> getBeforeNews(@Query("Lat") String lat,
                                              @Query("Lon") String lon,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }
}
