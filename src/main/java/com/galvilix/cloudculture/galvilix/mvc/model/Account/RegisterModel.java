/*
 * Registers an account by posting the mobile number, user name, password and verification code as
 * a form body, and returns the server's ResultBean as a Flowable. post() forwards its four
 * arguments in order to the Retrofit proxy created at construction.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegisterModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    RegisterService service = networkManager.getRetrofit("https://www.appserver.example").create(RegisterService.class);

    public Flowable<ResultBean> post(String userMobileNo,String userName,String userPwd,String code){
        return service.getBeforeNews(userMobileNo,userName,userPwd,code);
    }

    /**
     * The Cache-Control header marks any response as stale at once, so an HTTP cache must
     * revalidate before reusing it.
     */
    public interface RegisterService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/login/doRegister.do")
        Flowable<ResultBean> getBeforeNews(
                @Field("userMobileNo") String userMobileNo,
                @Field("userName") String userName,
                @Field("userPwd") String userPwd,
                @Field("code") String code);
    }
}
