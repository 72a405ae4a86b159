/*
 * Submits a mobile number and password as a form-encoded POST to a login endpoint and returns the
 * UserBean reply as a Flowable. post() only forwards its arguments to the Retrofit proxy built
 * when the model is constructed.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoginPswModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    LoginPswService service = networkManager.getRetrofit("https://www.appserver.example").create(LoginPswService.class);

    public Flowable<UserBean> post(String userMobileNo,String userPwd){
        return service.getBeforeNews(userMobileNo,userPwd);
    }

    public interface LoginPswService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/login/doLogin.do")
        Flowable<UserBean> getBeforeNews(
                @Field("userMobileNo") String userMobileNo,
                @Field("userPwd") String userPwd);
    }
}
