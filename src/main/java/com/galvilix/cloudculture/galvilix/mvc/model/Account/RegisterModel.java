package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RegisterModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    RegisterService service = networkManager.getRetrofit("http://www.appserver.example").create(RegisterService.class);

    public Flowable<ResultBean> post(String userMobileNo,String userName,String userPwd,String code){
        return service.getBeforeNews(userMobileNo,userName,userPwd,code);
    }

    public interface RegisterService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/login/doRegister.do")
        Flowable<ResultBean> getBeforeNews(
                @Query("userMobileNo") String userMobileNo,
                @Query("userName") String userName,
                @Query("userPwd") String userPwd,
                @Query("code") String code);
    }
}
