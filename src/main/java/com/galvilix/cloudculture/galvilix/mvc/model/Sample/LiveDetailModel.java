/*
 * Fetches live-activity detail and returns a Flowable of ResultBean. The liveActivityId is sent as
 * a JSON POST body. The constructor creates the LiveDetailService proxy from networkManager's
 * Retrofit instance. post wraps the id in a one-entry map, serializes and logs it, then calls the
 * proxy.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Sample;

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

public class LiveDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public LiveDetailModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(LiveDetailService.class);
    }

    LiveDetailService service;

    /**
     * An id of "42" sends {"liveActivityId":"42"} as application/json in UTF-8.
     */
    public Flowable<ResultBean> post(String liveActivityId) {
        Map<String, String> map = new HashMap<>();
        map.put("liveActivityId", liveActivityId);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        ContentUtil.makeLog("参数json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(requestBody);
    }

    public interface LiveDetailService {
        /**
         * With max-age 0, a cached response does not count as fresh.
         */
        @POST("/liveActivity/toDetail")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<ResultBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
