/*
 * Posts a user id and a share link to a score endpoint and returns the ResultBean Flowable from a
 * Retrofit proxy built in the constructor.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 增加积分_分享
 *
 */
public class AddScoreShareModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface AddScoreShareService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/forwardingIntegral.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("shareLink") String shareLink);

    }

    AddScoreShareService service;

    public AddScoreShareModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(AddScoreShareService.class);
    }

    /**
     * shareLink travels in the URL query string, where Retrofit URL-encodes it. A full link
     * therefore arrives as percent-escaped text inside the request URL.
     */
    public Flowable<ResultBean> post(String userId, String shareLink) {
        return service.getBeforeNews(userId, shareLink);
    }
}
