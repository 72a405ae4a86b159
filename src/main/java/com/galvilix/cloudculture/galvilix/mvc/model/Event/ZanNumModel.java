/*
 * Loads one page of the users who liked an activity, sending activityId, pageIndex and pageNum as
 * POST query parameters and returning the parsed ZanListBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动　点赞列表
 */

public class ZanNumModel extends BaseModel {
    public final String TAG = getClass().getName();

    ZanNumService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(ZanNumService.class);

    //请求服务器数据接口
    public Flowable<ZanListBean> post(String activityId, String pageIndex, String pageNum) {
        // The paging values are Strings passed through untouched, so pageIndex "1" and pageNum
        // "10" appear as pageIndex=1&pageNum=10 in the query string.
        return service.getBeforeNews(activityId, pageIndex, pageNum);
    }

    //具体请求操作接口
    public interface ZanNumService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appCmsActivityUserWantgoList.do")
        Flowable<ZanListBean> getBeforeNews(@Query("activityId") String activityId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
