/*
 * Fetches a page of banner activity data. post passes the tag id and paging values unchanged to a
 * Retrofit service, which sends them as URL query parameters of a POST and returns the parsed
 * BannerEventBean as a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.BannerEventBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：banner 活动 数据model
 */

public class BannerEventModel extends BaseModel {
    public final String TAG = getClass().getName();

    /**
     * This is built while the instance is constructed, after the BaseModel constructor has run, so
     * networkManager must already be set by then.
     */
    BannerEventService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(BannerEventService.class);

    /**
     * 请求服务器数据接口
     *
     * @param tagId     标签Id
     * @param pageIndex 第几页
     * @param pageNum   每页数量
     * @return 用flowable包装后的返回对象
     */
    public Flowable<BannerEventBean> post(String tagId, String pageIndex, String pageNum) {
        return service.getBeforeNews(tagId, pageIndex, pageNum);
    }

    /**
     * 具体请求操作接口
     */
    public interface BannerEventService {
        @Headers("Cache-Control: public, max-age=60")
        @POST("/appActivity/appAdvertRecommendList.do")
        Flowable<BannerEventBean> getBeforeNews(@Query("tagId") String tagId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
