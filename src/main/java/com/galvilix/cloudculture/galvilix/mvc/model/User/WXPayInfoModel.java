/*
 * Requests the payment configuration for an order: post builds a one-entry map, serialises it to
 * JSON with Gson, logs it, and sends it as the raw POST body to the pay endpoint on its own base
 * address and port. The parsed PayWxConfigInfo comes back through a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.PayWxConfigInfo;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class WXPayInfoModel extends BaseModel {


    public final String TAG = getClass().getName();
    WXPayInfoService service =
            networkManager
                    .getRetrofit("http://m.culture-app.example:10019")
                    .create(WXPayInfoService.class);
    public interface WXPayInfoService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/pay/wxpreapppay")
        Flowable<PayWxConfigInfo> getBeforeNews(@Body RequestBody params
        );
    }

    public Flowable<PayWxConfigInfo> post(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        // For an order id of 123 the body is {"orderId":"123"}, sent as is with media type
        // application/json; charset=utf-8.
        String json = new Gson().toJson(paramsMap);
        ContentUtil.makeLog("参数json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return service.getBeforeNews(requestBody);
    }

}
