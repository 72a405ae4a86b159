/*
 * Fetches a user's profile by id. post() sends userId as a query parameter of a POST and returns
 * the reply parsed as a UserBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserInfoModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    /**
     * networkManager comes from BaseModel, which finishes initializing before this field
     * initializer runs, and each new UserInfoModel gets its own proxy.
     */
    UserInfoService service = networkManager.getRetrofit("http://www.appserver.example").create(UserInfoService.class);

    public Flowable<UserBean> post(String userId){
        return service.getBeforeNews(userId);
    }

    public interface UserInfoService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/queryTerminalUserById.do")
        Flowable<UserBean> getBeforeNews(
                @Query("userId") String userId);
    }
}
