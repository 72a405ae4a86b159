/*
 * Looks up place information for a place code and returns a Flowable of PlaceListBean. It POSTs
 * placeCode as a query parameter. The service proxy is created once in the constructor from
 * networkManager's Retrofit instance, and post forwards to it.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.PlaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearPlaceModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public NearPlaceModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(NearPlaceService.class);
    }

    NearPlaceService service;

    public Flowable<PlaceListBean> post(String placeCode) {
        return service.getBeforeNews(placeCode);
    }

    public interface NearPlaceService {
        /**
         * Responses may be cached for 60 * 60 = 3600 seconds.
         */
        @POST("/wechat/getPlaceInfoByCode.do")
        @Headers("Cache-Control: public, max-age=" + 60 * 60)
        Flowable<PlaceListBean> getBeforeNews(@Query("placeCode") String placeCode);
    }
}
