/*
 * Asks the server to act on a mobile number by passing it as a query parameter of a POST to a
 * user-edit endpoint, and returns the ResultBean reply as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SendCheckMsgForgetModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    SendCheckMsgService service = networkManager.getRetrofit("http://www.appserver.example").create(SendCheckMsgService.class);

    public Flowable<ResultBean> post(String userMobileNo){
        return service.getBeforeNews(userMobileNo);
    }

    /**
     * SendCheckMsgRegisterModel nests an interface with this same simple name. The two are
     * distinct types, so references must go through the outer class.
     */
    public interface SendCheckMsgService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appUser/editTerminalUserByMobile.do")
        Flowable<ResultBean> getBeforeNews(@Query("userMobileNo") String userMobileNo);
    }
}
