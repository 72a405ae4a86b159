/*
 * Changes a known password. post() sends the user id, current password and new password as a form
 * body and returns a ResultBean Flowable from the Retrofit proxy built with the model.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ResetPswFixModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    ResetPswFixService service = networkManager.getRetrofit("https://www.appserver.example").create(ResetPswFixService.class);

    /**
     * All three Strings share one type, so only their position maps password to "password" and
     * newPassword to "newPassword". Swapping the last two arguments still compiles.
     */
    public Flowable<ResultBean> post(String userId,String password,String newPassword){
        return service.getBeforeNews(userId,password,newPassword);
    }

    public interface ResetPswFixService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/appUser/appValidatePwd.do")
        Flowable<ResultBean> getBeforeNews(@Field("userId") String userId,
                                           @Field("password") String password,
                                           @Field("newPassword") String newPassword);
    }
}
