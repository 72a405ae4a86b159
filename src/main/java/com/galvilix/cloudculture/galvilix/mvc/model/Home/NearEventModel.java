/*
 * Lists nearby events for a latitude and longitude, sorted by sortType, one page at a time. It
 * POSTs five query parameters and returns a Flowable of EventListBean. The constructor makes the
 * NearEventService proxy from networkManager's Retrofit instance, and post passes its arguments
 * straight through.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearEventModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public NearEventModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(NearEventService.class);
    }

    NearEventService service;

    public Flowable<EventListBean> post(String sortType, String lat, String lon, String pageIndex, String pageNum) {
        return service.getBeforeNews(sortType, lat, lon, pageIndex, pageNum);
    }

    public interface NearEventService {
        /**
         * A max-age of 60 * 60 is 3600 seconds, one hour. The coordinate parameters are sent as
         * Lat and Lon, with capital letters.
         */
        @POST("/wechatActivity/wcNearActivityList.do")
        @Headers("Cache-Control: public, max-age=" + 60 * 60)
        Flowable<EventListBean> getBeforeNews(@Query("sortType") String sortType,
                                              @Query("Lat") String lat,
                                              @Query("Lon") String lon,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }
}
