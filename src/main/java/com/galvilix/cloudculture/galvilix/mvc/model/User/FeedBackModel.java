/*
 * Submits user feedback: post passes the user id, feedback text and image URL straight to a
 * Retrofit proxy that sends them as query parameters of a POST and emits the server's ResultBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FeedBackModel extends BaseModel {
    public final String TAG = getClass().getName();
    FeedBackService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(FeedBackService.class);
    public interface FeedBackService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/appFeedInformation.do")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("feedContent") String feedContent,
                @Query("feedImgUrl") String feedImgUrl
        );
    }

    /**
     * Retrofit URL-encodes each query value, so long feedback text travels in the URL rather than
     * the body, and a null argument drops that parameter.
     */
    public Flowable<ResultBean> post(String userId, String feedContent, String feedImgUrl) {
        return service.getBeforeNews(userId, feedContent, feedImgUrl);
    }


}
