/*
 * Fetches the full area list with a parameterless GET and returns it as a Flowable of AreaBean.
 * The constructor creates the AreaListService proxy from networkManager's Retrofit instance, and
 * post issues that GET request.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AreaBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public class AreaListModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public AreaListModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(AreaListService.class);
    }

    AreaListService service;

    public Flowable<AreaBean> post() {
        return service.getBeforeNews();
    }

    public interface AreaListService {
        /**
         * There are no arguments, so every call requests the same resource.
         */
        @GET("/appActivity/getAllArea.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AreaBean> getBeforeNews();
    }
}
