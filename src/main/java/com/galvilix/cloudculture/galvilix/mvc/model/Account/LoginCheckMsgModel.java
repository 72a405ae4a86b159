/*
 * Sends a mobile number and a verification code as a JSON body to a login endpoint on its own host
 * and port, and returns the server's LoginBean reply as a Flowable. The field initializer builds
 * the Retrofit proxy once per instance, and post() serializes the two values and passes them to
 * that proxy.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.LoginBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoginCheckMsgModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    LoginCheckMsgService service = networkManager.getRetrofit("https://m.appserver.example:10019").create(LoginCheckMsgService.class);

    /**
     * The JSON is built by hand. A raw HashMap goes through Gson, so mobileNo "123" and code "456"
     * become an object with those two keys, in no fixed key order.
     */
    public Flowable<LoginBean> post(String mobileNo,String code){
        Map map = new HashMap();
        map.put("mobileNo", mobileNo);
        map.put("code", code);
        Gson gson=new Gson();
        String json=gson.toJson(map);
        // A hand-built RequestBody goes out unchanged, with no Retrofit converter, so the JSON
        // content type has to be set here.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        return service.getBeforeNews(body);
    }

    public interface LoginCheckMsgService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/user/login")
        Flowable<LoginBean> getBeforeNews(
                @Body RequestBody body);
    }
}
