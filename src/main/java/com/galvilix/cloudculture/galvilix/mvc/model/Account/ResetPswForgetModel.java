/*
 * Resets a forgotten password by posting the mobile number, new password and verification code as
 * form fields, and returns a ResultBean Flowable. Construction builds the Retrofit proxy and
 * post() forwards the arguments. No request goes out until the Flowable is subscribed.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ResetPswForgetModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    ResetPswForgetService service = networkManager.getRetrofit("https://www.appserver.example").create(ResetPswForgetService.class);

    public Flowable<ResultBean> post(String userMobileNo, String newPassword, String code){
        return service.getBeforeNews(userMobileNo,newPassword,code);
    }

    /**
     * The annotations fix the field names, so renaming the Java parameters does not change what
     * the server receives.
     */
    public interface ResetPswForgetService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/appUser/editTerminalUserByPwd.do")
        Flowable<ResultBean> getBeforeNews(
                @Field("userMobileNo") String userMobileNo,
                @Field("newPassword") String newPassword,
                @Field("code") String code);
    }
}
