/*
 * Fetches an image for the app: post passes version number, width, height and city code to a
 * Retrofit proxy built in the constructor, which sends them as query parameters of a POST and
 * emits a ResultBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.App;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GetAdverImgModel extends BaseModel {

    App_GetAdvertImgService service;

    public GetAdverImgModel() {
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://www.portal.example")
                .create(App_GetAdvertImgService.class);
    }

    public interface App_GetAdvertImgService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/getMobileImage.do")
        Flowable<ResultBean> getBeforeNews(@Query("versionNo") String versionNo, @Query("width") String width, @Query("height") String height, @Query("cityCode") String cityCode);
    }

    public Flowable<ResultBean> post(String versionNo, String width, String height, String cityCode) {
        // Width and height travel as strings, so callers format them; Retrofit leaves out any
        // query parameter whose value is null.
        return service.getBeforeNews(versionNo, width, height, cityCode);
    }
}
