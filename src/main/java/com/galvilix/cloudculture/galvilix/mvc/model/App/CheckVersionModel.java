/*
 * Asks the server about the app version: the constructor builds the Retrofit proxy, and post sends
 * the mobile type and version number as query parameters of a POST, returning a Flowable of
 * AppVersionBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.App;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {

    App_CheckVersionService service;

    public CheckVersionModel() {
        // Gives the inherited TAG the runtime class name, so a subclass instance records the
        // subclass's name.
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://www.portal.example")
                .create(App_CheckVersionService.class);
    }

    public interface App_CheckVersionService {
        /**
         * The request allows a cached answer up to 3600 seconds old where the client's cache
         * honours this header.
         */
        @Headers("Cache-Control: public, max-age=" + 3600)
        @POST("/appUser/checkAppVersionNo.do")
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType, @Query("versionNo") String versionNo);
    }

    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {
        return service.getBeforeNews(mobileType, versionNo);
    }
}
