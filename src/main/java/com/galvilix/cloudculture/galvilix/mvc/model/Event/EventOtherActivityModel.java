/*
 * Fetches the other activities of an association. Unlike the sibling models, it sends its argument
 * as a JSON request body, not as query parameters, and to a separate host and port. The reply is
 * parsed as EventDetailBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.google.gson.Gson;
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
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
 * 描述：详情界面 其他活动列表
 */

public class EventOtherActivityModel extends BaseModel {
    public final String TAG = getClass().getName();

    EventOtherActivityService service = networkManager
            .getRetrofit("http://m.service.example:10019")
            .create(EventOtherActivityService.class);


    //请求服务器数据接口，参数以json形式放在请求体中
    public Flowable<EventDetailBean> post(String associationId) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("associationId", associationId);
        // Gson serialises the one-entry map, so associationId "12" becomes {"associationId":"12"};
        // with Gson's default settings a null value is omitted, which gives {}.
        String json = new Gson().toJson(requestBodyMap);
        ContentUtil.makeLog("参数json", json);
        // The body is labelled as UTF-8 JSON, so the server reads it as JSON and not as form data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(requestBody);
    }

    //具体请求操作接口
    public interface EventOtherActivityService {
        @Headers("Cache-Control: public, max-age=60")
        @POST("/association/associationActivity?")
        Flowable<EventDetailBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
