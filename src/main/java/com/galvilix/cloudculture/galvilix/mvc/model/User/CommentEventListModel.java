/*
 * Lists a user's activity comments page by page. post hands userId, pageIndex and pageNum to a
 * Retrofit proxy created in the constructor and returns a CommentEventListBean Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.CommentEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的活动评论列表
 *
 */
public class CommentEventListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CommentEventListService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/appActivityCommentList.do")
        Flowable<CommentEventListBean> getBeforeNews(@Query("userId") String userId,
                                                     @Query("pageIndex") String pageIndex,
                                                     @Query("pageNum") String pageNum);

    }

    CommentEventListService service;

    public CommentEventListModel() {

        // networkManager comes from BaseModel and is already set when this constructor body runs,
        // because the superclass constructor finishes first.
        service = networkManager.getRetrofit("http://www.api-host.example").create(CommentEventListService.class);
    }

    /**
     * No request is sent by this call itself. The POST goes out when the Flowable is subscribed,
     * and each new subscription repeats it.
     */
    public Flowable<CommentEventListBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
