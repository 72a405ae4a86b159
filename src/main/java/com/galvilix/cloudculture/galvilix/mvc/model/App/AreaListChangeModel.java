/*
 * Wraps one place-information endpoint: post hands a place id, code and name to a Retrofit proxy,
 * which sends them as URL query parameters of a POST and returns the decoded AreaListBean as a
 * Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.App;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AreaListChangeModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    /**
     * Built in a field initializer, which runs after the BaseModel constructor, so networkManager
     * must already be set by then.
     */
    AreaListService service = networkManager.getRetrofit("http://www.portal.example")
            .create(AreaListService.class);

    public interface AreaListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appIndex/getPlaceInfo.do")
        Flowable<AreaListBean> getBeforeNews(@Query("placeId") String placeId, @Query("placeCode") String placeCode, @Query("placeName") String placeName);
    }

    public Flowable<AreaListBean> post(String placeId, String placeCode, String placeName) {
        return service.getBeforeNews(placeId, placeCode, placeName);
    }
}
