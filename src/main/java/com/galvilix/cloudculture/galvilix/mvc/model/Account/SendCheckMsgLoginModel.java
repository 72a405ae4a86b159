/*
 * Requests a login verification code. post() wraps the mobile number in a one-key JSON object and
 * logs it through ContentUtil.makeLog, then POSTs it as a raw body to a send-code endpoint on a
 * separate host and port. The ResultBean reply comes back as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Account;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SendCheckMsgLoginModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    SendCheckMsgLoginService service = networkManager.getRetrofit("http://m.appserver.example:10019").create(SendCheckMsgLoginService.class);

    public Flowable<ResultBean> post(String mobileNo){
        Map map = new HashMap();
        map.put("mobileNo", mobileNo);
        Gson gson=new Gson();
        String json=gson.toJson(map);
        // The logged string is exactly the body that is sent, for example an object whose only key
        // is mobileNo.
        ContentUtil.makeLog("参数json",json);
        // Building the RequestBody directly bypasses any Retrofit converter, so the content type
        // must be given here.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        return service.getBeforeNews(body);
    }

    public interface SendCheckMsgLoginService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/user/sendCode")
        Flowable<ResultBean> getBeforeNews(
                @Body RequestBody body);
    }
}
