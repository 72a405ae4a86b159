/*
 * Pages through a user's collected venues. The constructor makes the Retrofit proxy once, and post
 * relays the user id and paging strings to it, returning a CollectSpaceListBean Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.CollectSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的场馆收藏列表
 *
 */
public class CollectSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CollectSpaceListService {
        /**
         * Sends max-age=3600 in the Cache-Control request header, whereas the venue-side list
         * models send 0.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserCollect/userAppCollectVen.do")
        Flowable<CollectSpaceListBean> getBeforeNews(@Query("userId") String userId,
                                                     @Query("pageIndex") String pageIndex,
                                                     @Query("pageNum") String pageNum);

    }

    CollectSpaceListService service;

    public CollectSpaceListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(CollectSpaceListService.class);
    }

    /**
     * The arguments are passed through untouched, so pageIndex and pageNum reach the server
     * exactly as the caller formatted them.
     */
    public Flowable<CollectSpaceListBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
