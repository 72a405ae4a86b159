/*
 * Updates a user's sex and name: post hands the three values to a Retrofit proxy whose method is
 * form-url-encoded, so they go in the POST body as the userId, userSex and userName fields, and
 * the ResultBean reply arrives through a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FixUserInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    /**
     * Unlike the sibling models, this proxy is built for an https base address.
     */
    FixUserInfoService service =
            networkManager
                    .getRetrofit("https://www.culture-app.example")
                    .create(FixUserInfoService.class);
    public interface FixUserInfoService{
        @Headers("Cache-Control: public, max-age=3600")
        @FormUrlEncoded
        @POST("/appUser/editTerminalUser.do")
        Flowable<ResultBean> getBeforeNews(
                @Field("userId") String userId,
                @Field("userSex") String userSex,
                @Field("userName") String userName
        );
    }

    public Flowable<ResultBean> post(String userId, String userSex, String userName) {
        return service.getBeforeNews(userId, userSex, userName);
    }


}
