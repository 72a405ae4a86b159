/*
 * Wraps a user id in a JSON body and posts it to a score endpoint on a second base URL. post
 * builds a map, serializes it with Gson, logs it, wraps it as an OkHttp RequestBody and hands it
 * to the Retrofit proxy.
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
 * 增加积分_每日一次_本地接口
 *
 */
public class AddScoreCheckDayModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface AddScoreCheckDayService {
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/integral/checkDayIntegral")
        Flowable<ResultBean> getBeforeNews(@Body RequestBody body);

    }

    AddScoreCheckDayService service;

    public AddScoreCheckDayModel() {

        // This base URL differs from the one most other models use, so this model gets its proxy
        // from a separate getRetrofit call.
        service = networkManager.getRetrofit("http://m.api-host.example:10019").create(AddScoreCheckDayService.class);
    }

    public Flowable<ResultBean> post(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);

        // A single-entry map becomes one JSON object: uid "42" gives {"userId":"42"}.
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);

        // The payload goes in the body as UTF-8 JSON, matching the @Body parameter, instead of in
        // query parameters.
        RequestBody body = RequestBody.create( MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(body);
    }
}
