/*
 * Loads one page of comments. post passes type, moldId, pageIndex and pageNum in order to a
 * Retrofit POST that carries them in its query string, and the reply is parsed into a CommentBean
 * inside a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.CommentBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 评论
 */

public class CommentsModel extends BaseModel {
    public final String TAG = getClass().getName();

    CommentsService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(CommentsService.class);

    //请求服务器数据接口
    public Flowable<CommentBean> post(String type, String moldId, String pageIndex, String pageNum) {
        // The argument order must match the interface method, because all four are Strings and a
        // swap would still compile.
        return service.getBeforeNews(type, moldId, pageIndex, pageNum);
    }

    //具体请求操作接口
    public interface CommentsService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/activityAppComment.do")
        Flowable<CommentBean> getBeforeNews(@Query("type") String type, @Query("moldId") String moldId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
