/*
 * Forwards a third-party login profile to an open-user endpoint and returns the UserBean reply as
 * a Flowable. The profile is an operator id, origin, birth date string, nickname, avatar URL and
 * sex. Unlike the form-based models, every value travels in the URL query string.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginThirdModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    LoginThirdService service = networkManager.getRetrofit("http://www.appserver.example").create(LoginThirdService.class);

    /**
     * Arguments are passed by position, so their order here must match the interface's parameter
     * order. Swapping two String arguments still compiles and sends the wrong values.
     */
    public Flowable<UserBean> post(String operId,
                                   String registerOrigin,
                                   String userBirthStr,
                                   String userNickName,
                                   String userHeadImgUrl,
                                   String userSex){
        return service.getBeforeNews(operId,registerOrigin,userBirthStr,userNickName,userHeadImgUrl,userSex);
    }

    public interface LoginThirdService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/login/appOpenUser.do")
        Flowable<UserBean> getBeforeNews(
                @Query("operId") String operId,
                @Query("registerOrigin") String registerOrigin,
                @Query("userBirthStr") String userBirthStr,
                @Query("userNickName") String userNickName,
                @Query("userHeadImgUrl") String userHeadImgUrl,
                @Query("userSex") String userSex);
    }
}
