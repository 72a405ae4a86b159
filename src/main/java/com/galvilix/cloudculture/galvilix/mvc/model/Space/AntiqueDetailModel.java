/*
 * Fetches the detail of one antique and returns a Flowable of AntiqueDetailBean. It POSTs
 * antiqueId as a query parameter. The constructor creates the AntiqueDetailService proxy from
 * networkManager's Retrofit instance, and post forwards the id.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AntiqueDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public AntiqueDetailModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(AntiqueDetailService.class);
    }

    AntiqueDetailService service;

    public Flowable<AntiqueDetailBean> post(String antiqueId) {
        return service.getBeforeNews(antiqueId);
    }

    public interface AntiqueDetailService {
        /**
         * With max-age 0, no cached detail is taken as fresh.
         */
        @POST("/appAntique/antiqueAppDetail.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AntiqueDetailBean> getBeforeNews(@Query("antiqueId") String antiqueId);
    }
}
