/*
 * Retrieves the KillListBean for one activity by sending activityId as a POST query parameter and
 * returning the parsed reply as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.KillListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动　秒杀接口
 */

public class KillListModel extends BaseModel {
    public final String TAG = getClass().getName();

    KillListService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(KillListService.class);

    //请求服务器数据接口
    public Flowable<KillListBean> post(String activityId) {
        return service.getBeforeNews(activityId);
    }

    //具体请求操作接口
    public interface KillListService {
        /**
         * A request max-age=0 means a stored reply is not to be reused without revalidation, so
         * each subscription asks the server afresh.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appActivityEventList.do")
        Flowable<KillListBean> getBeforeNews(@Query("activityId") String activityId);
    }
}
