/*
 * Requests recommended events for a user near a given latitude and longitude and returns a
 * Flowable of EventListBean. All three values go in a JSON POST body. The constructor builds the
 * service proxy once from networkManager, and post packs the arguments into a map, serializes and
 * logs it, then calls the proxy.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HomeLikeEventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public HomeLikeEventListModel() {
        service = networkManager.getRetrofit("http://m.portal.example:10019").create(HomeLikeEventListService.class);
    }

    HomeLikeEventListService service;

    public Flowable<EventListBean> post(String userId, String lat, String lon) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("lat", lat);
        map.put("lon", lon);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        ContentUtil.makeLog("参数json", json);
        // The body is tagged application/json in UTF-8, e.g.
        // {"userId":"u1","lat":"31.2","lon":"121.4"}. Coordinates stay strings exactly as they
        // were passed in.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(requestBody);
    }

    public interface HomeLikeEventListService {
        /**
         * With max-age 0, a cached response is not accepted as fresh.
         */
        @POST("/activity/recommendActivity")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<EventListBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
