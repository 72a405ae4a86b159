/*
 * Queries the venue list with filters, sort order, location and paging. post passes ten strings
 * straight through to a Retrofit proxy made in the constructor, and the returned Flowable carries
 * the parsed SpaceListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取场馆列表
 *
 */
public class SpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceListService {
        /**
         * The leading slash resolves the path from the host root of the base URL. The query names
         * Lat and Lon are case-sensitive as written.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/appVenueList.do")
        Flowable<SpaceListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("venueType") String venueType,
                                              @Query("venueArea") String venueArea,
                                              @Query("venueMood") String venueMood,
                                              @Query("sortType") String sortType,
                                              @Query("venueIsReserve") String venueIsReserve,
                                              @Query("Lat") String Lat,
                                              @Query("Lon") String Lon,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);

    }

    SpaceListService service;

    public SpaceListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceListService.class);
    }

    /**
     * All ten parameters are Strings matched by position, so their order must equal the service
     * method's order. A null argument is dropped from the query: with nulls everywhere except
     * pageIndex "1" and pageNum "10", only pageIndex=1&pageNum=10 is sent.
     */
    public Flowable<SpaceListBean> post(String userId ,String venueType, String venueArea,
                                        String venueMood,String sortType, String venueIsReserve,
                                        String Lat, String Lon, String pageIndex, String pageNum) {

        return service.getBeforeNews(userId,venueType,venueArea,venueMood,sortType,venueIsReserve,
                Lat,Lon,pageIndex,pageNum);
    }
}
