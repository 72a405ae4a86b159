/*
 * Fetches the secondary activity tag list with a POST that has no parameters and returns it as a
 * Flowable of EventTagSubBean.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventTagSubBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述：活动标签 次级列表
 */

public class EventSubTagListModel extends BaseModel {
    public final String TAG = getClass().getName();

    EventSubTagListService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(EventSubTagListService.class);

    //请求服务器数据接口
    public Flowable<EventTagSubBean> post() {
        return service.getBeforeNews();
    }

    //具体请求操作接口
    public interface EventSubTagListService {
        /**
         * With no parameters every call is the same request, and the header gives a max-age of one
         * hour to any cache that is in use.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/appActivityListTagSub.do")
        Flowable<EventTagSubBean> getBeforeNews();
    }
}
