/*
 * Fetches one page of a venue's collection list. The constructor builds a Retrofit proxy for the
 * nested service interface once, and post forwards its three strings to that proxy. The Flowable
 * comes back unchanged, carrying a SpaceCollectBodyListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceCollectBodyListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取馆藏列表
 *
 */
public class SpaceCollectBodyListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceCollectBodyListService {
        /**
         * The three arguments travel as URL query parameters on a POST with no body, and Retrofit
         * leaves out any parameter passed as null.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appAntique/antiqueAppIndex.do")
        Flowable<SpaceCollectBodyListBean> getBeforeNews(@Query("venueId") String venueId,
                                                              @Query("pageIndex") String pageIndex,
                                                              @Query("pageNum") String pageNum);

    }

    SpaceCollectBodyListService service;

    public SpaceCollectBodyListModel() {

        // networkManager is set up by BaseModel, whose constructor runs before this body, so it is
        // ready here.
        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceCollectBodyListService.class);
    }

    public Flowable<SpaceCollectBodyListBean> post(String venueId,String pageIndex,String pageNum) {

        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }
}
