/*
 * Requests a page of activities tied to a venue through a Retrofit proxy built once per instance.
 * post only forwards its arguments, so all paging state lives with the caller.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取场馆相关活动
 *
 */
public class SpaceEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceEventListService {
        /**
         * Every call carries this request header with max-age=0, while several User models send
         * 3600 instead.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/venueAppCmsActivity.do")
        Flowable<EventListBean> getBeforeNews(@Query("venueId") String venueId,
                                            @Query("pageIndex") String pageIndex,
                                            @Query("pageNum") String pageNum);

    }

    SpaceEventListService service;

    public SpaceEventListModel() {

        // create returns a runtime proxy of the interface, and each call to getBeforeNews on it
        // becomes one HTTP request.
        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceEventListService.class);
    }

    public Flowable<EventListBean> post(String venueId,String pageIndex,String pageNum) {

        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }
}
