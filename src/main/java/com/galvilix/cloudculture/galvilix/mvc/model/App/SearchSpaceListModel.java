/*
 * Searches venues by keyword: a one-field map is turned into JSON by Gson, logged, wrapped in a
 * JSON request body and posted to the venue search endpoint through a proxy built when the
 * instance is created, yielding a Flowable of SpaceListBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.App;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchSpaceListModel extends BaseModel {
    /**
     * Hides the TAG that BaseModel subclasses such as CheckVersionModel assign; code reading TAG
     * through a BaseModel reference sees the inherited field, not this one.
     */
    public final String TAG = this.getClass().getName();
    SearchSpaceListService service = networkManager.getRetrofit("http://m.portal.example:10019")
            .create(SearchSpaceListService.class);

    public interface SearchSpaceListService {

        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/venue/searchVenue")
        Flowable<SpaceListBean> getBeforeNews(@Body RequestBody requestBody);
    }

    public Flowable<SpaceListBean> post(String keyword){

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        String strEntity = new Gson().toJson(params);
        ContentUtil. makeLog("参数json", strEntity);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, strEntity);

        return service.getBeforeNews(body);
    }
}
