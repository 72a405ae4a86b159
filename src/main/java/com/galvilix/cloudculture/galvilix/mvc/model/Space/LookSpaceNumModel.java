/*
 * POSTs a venueId to the venue browse-count endpoint as a query parameter and returns the reply as
 * a Flowable of ResultBean. The constructor builds the LookNumService proxy from networkManager's
 * Retrofit instance, and post forwards the id.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LookSpaceNumModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public LookSpaceNumModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(LookNumService.class);
    }

    LookNumService service;

    public Flowable<ResultBean> post(String venueId) {
        return service.getBeforeNews(venueId);
    }

    public interface LookNumService {
        /**
         * With max-age 0, a cached reply is not counted as fresh.
         */
        @POST("/appVenue/appCmsVenueBrowseCount.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<ResultBean> getBeforeNews(@Query("venueId") String venueId);
    }
}
