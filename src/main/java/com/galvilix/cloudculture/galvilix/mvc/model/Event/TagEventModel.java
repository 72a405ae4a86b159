/*
 * Loads the activity tag list for a user by sending userId as a POST query parameter and returning
 * the parsed EventTagBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventTagBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 标签列表接口
 */

public class TagEventModel extends BaseModel {
    public final String TAG = getClass().getName();

    TagEventService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(TagEventService.class);

    //请求服务器数据接口
    public Flowable<EventTagBean> post(String userId) {
        // Retrofit leaves a null userId out of the query string instead of sending it as text.
        return service.getBeforeNews(userId);
    }

    //具体请求操作接口
    public interface TagEventService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appActivityTagList.do")
        Flowable<EventTagBean> getBeforeNews(@Query("userId") String userId);
    }
}
