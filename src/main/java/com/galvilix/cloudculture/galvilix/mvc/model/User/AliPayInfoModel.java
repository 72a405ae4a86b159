/*
 * Requests app payment data for one order. post packs the orderId into a one-field JSON object
 * with Gson, logs it, and posts it as the request body through a proxy built against the same base
 * URL as AddScoreCheckDayModel.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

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

/**
 * 支付宝APP支付接口
 *
 */
public class AliPayInfoModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface AliPayInfoService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/alipay/preapppay")
        Flowable<ResultBean> getBeforeNews(@Body RequestBody body);

    }

    AliPayInfoService service;

    public AliPayInfoModel() {

        service = networkManager.getRetrofit("http://m.api-host.example:10019").create(AliPayInfoService.class);
    }

    public Flowable<ResultBean> post(String orderId) {
        Map<String, String> map = new HashMap<>();
        // With only one key, HashMap ordering has no effect: orderId "A1" serializes to
        // {"orderId":"A1"}.
        map.put("orderId", orderId);

        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);

        // RequestBody.create encodes the string with the charset named in the media type, here
        // UTF-8.
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"),json);

        return service.getBeforeNews(body);
    }
}
