package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ResetPswFixModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    ResetPswFixService service = networkManager.getRetrofit("http://www.appserver.example").create(ResetPswFixService.class);

    public Flowable<ResultBean> post(String userId,String password,String newPassword){
        return service.getBeforeNews(userId,password,newPassword);
    }

    public interface ResetPswFixService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/appValidatePwd.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("password") String password,
                                           @Query("newPassword") String newPassword);
    }
}
