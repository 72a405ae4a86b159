/*
 * Asks the server about an app version and returns a Flowable of AppVersionBean. It POSTs
 * mobileType and versionNo as query parameters. The constructor sets TAG and the service proxy,
 * and post forwards both strings.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Sample;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {
    public CheckVersionModel() {
        // This class does not declare TAG, so this assigns the field inherited from BaseModel,
        // setting it to this class's runtime name.
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://www.portal.example").create(App_CheckVersionService.class);
    }

    App_CheckVersionService service;

    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {
        return service.getBeforeNews(mobileType, versionNo);
    }

    public interface App_CheckVersionService {
        @POST("/appUser/checkAppVersionNo.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType,
                                               @Query("versionNo") String versionNo);
    }
}
