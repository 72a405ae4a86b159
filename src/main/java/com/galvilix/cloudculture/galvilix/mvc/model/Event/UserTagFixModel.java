/*
 * Updates a user's selected tags. post forwards userId and userSelectTag unchanged as POST query
 * parameters and returns the server's ResultBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：修改用户标签接口
 */

public class UserTagFixModel extends BaseModel {
    public final String TAG = getClass().getName();

    UserTagFixService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(UserTagFixService.class);

    //请求服务器数据接口
    public Flowable<ResultBean> post(String userId, String userSelectTag) {
        // userSelectTag travels as a single query value, so several tags must already be combined
        // into one String by the caller; Retrofit URL-encodes the value.
        return service.getBeforeNews(userId, userSelectTag);
    }

    //具体请求操作接口
    public interface UserTagFixService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appTag/addUserTags.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("userSelectTag") String userSelectTag);
    }
}
