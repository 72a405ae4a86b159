/*
 * Pages through a user's collected activities. post forwards userId, pageIndex and pageNum to a
 * Retrofit proxy built once per instance and returns a CollectEventListBean Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.CollectEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的活动收藏列表
 *
 */
public class CollectEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CollectEventListService {
        /**
         * The path starts with a slash, so it is resolved from the root of the base URL's host.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserCollect/userAppCollectAct.do")
        Flowable<CollectEventListBean> getBeforeNews(@Query("userId") String userId,
                                                     @Query("pageIndex") String pageIndex,
                                                     @Query("pageNum") String pageNum);

    }

    CollectEventListService service;

    public CollectEventListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(CollectEventListService.class);
    }

    /**
     * Parameters go out as query strings in the given order, and passing null for any one drops it
     * from the URL.
     */
    public Flowable<CollectEventListBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
