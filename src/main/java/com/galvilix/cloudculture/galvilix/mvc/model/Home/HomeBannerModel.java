/*
 * Sends an advert position and advert type as a JSON POST body and returns the reply as a Flowable
 * of HomeBannerBean. The constructor asks networkManager for a Retrofit instance and creates the
 * HomeBannerService proxy once, and each post call builds a fresh body and hands it to that proxy.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.HomeBannerBean;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HomeBannerModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public HomeBannerModel() {
        service = networkManager.getRetrofit("http://m.portal.example:10019").create(HomeBannerService.class);
    }

    HomeBannerService service;

    /**
     * Gson serializes the map, e.g. to {"advertPostion":"1","advertType":"2"}, and HashMap decides
     * the key order. The JSON is logged before the request body is built.
     */
    public Flowable<HomeBannerBean> post(String advertPostion, String advertType) {
        Map<String, String> map = new HashMap<>();
        map.put("advertPostion", advertPostion);
        map.put("advertType", advertType);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        ContentUtil.makeLog("参数json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(requestBody);
    }

    public interface HomeBannerService {
        @POST("/advertRecommend/pageAdvertRecommend")
        @Headers("Cache-Control: public, max-age=" + 60)
        Flowable<HomeBannerBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
