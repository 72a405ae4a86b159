/*
 * Fetches venues for the map view by app type, coordinates and page. post forwards its arguments
 * unchanged to a Retrofit proxy held in the service field and returns the SpaceMapListBean
 * Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceMapListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 地图获取场馆列表
 *
 */
public class SpaceMapListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceMapListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/appVenueListIndex.do")
        Flowable<SpaceMapListBean> getBeforeNews(@Query("appType") String appType,
                                                 @Query("Lat") String Lat,
                                                 @Query("Lon") String Lon,
                                                 @Query("pageIndex") String pageIndex,
                                                 @Query("pageNum") String pageNum);

    }

    SpaceMapListService service;

    public SpaceMapListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceMapListService.class);
    }

    /**
     * Lat and Lon arrive as preformatted strings, so their number format is whatever the caller
     * builds. The request goes out only when the returned Flowable is subscribed, and every new
     * subscription sends it again.
     */
    public Flowable<SpaceMapListBean> post(String appType,String Lat, String Lon, String pageIndex,String pageNum ) {

        return service.getBeforeNews(appType,Lat,Lon,pageIndex,pageNum);
    }
}
