/*
 * Lists a user's venue comments page by page. The constructor builds the Retrofit proxy once, and
 * post passes its three strings through, returning a CommentSpaceListBean Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.CommentSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的场馆评论列表
 *
 */
public class CommentSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface CommentSpaceListService {
        /**
         * The POST has no body: all three values ride in the query string, and Retrofit omits any
         * that are null.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appVenue/appVenueCommentList.do")
        Flowable<CommentSpaceListBean> getBeforeNews(@Query("userId") String userId,
                                                @Query("pageIndex") String pageIndex,
                                                @Query("pageNum") String pageNum);

    }

    CommentSpaceListService service;

    public CommentSpaceListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(CommentSpaceListService.class);
    }

    /**
     * Argument order must match the service method, since all three parameters are Strings and a
     * mix-up would still compile.
     */
    public Flowable<CommentSpaceListBean> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
