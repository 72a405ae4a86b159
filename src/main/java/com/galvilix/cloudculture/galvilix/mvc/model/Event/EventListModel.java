/*
 * Requests a page of the home activity list, filtered by tag, cost, reservation need, area and
 * location, sorted by sortType and placed by lat/lon. post forwards its ten String arguments in
 * the same order to the Retrofit interface, which puts each one in the query string of a POST. The
 * reply is parsed into an EventListBean wrapped in a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 首页列表
 */

public class EventListModel extends BaseModel {
    public final String TAG = getClass().getName();

    EventListService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(EventListService.class);

    /**
     * 请求服务器数据接口
     *
     * @param tagId               标签Id
     * @param activityIsFree      是否免费
     * @param activityIsReservation   是否需要预约
     * @param sortType            排序方式
     * @param lat                 纬度
     * @param lon                 经度
     * @param pageIndex           第几页
     * @param pageNum             每页条数
     * @param activityArea        活动区域
     * @param activityLocation    活动范围
     * @return 用flowable包装后的返回对象
     */
    public Flowable<EventListBean> post(String tagId, String activityIsFree, String activityIsReservation, String sortType,
                                          String lat, String lon, String pageIndex, String pageNum,
                                        String activityArea, String activityLocation) {
        // All ten parameters are Strings, so a swapped argument compiles without warning; keep
        // this order aligned with getBeforeNews. Retrofit drops a null argument from the query
        // string.
        return service.getBeforeNews(tagId, activityIsFree, activityIsReservation,sortType, lat, lon, pageIndex, pageNum, activityArea, activityLocation);
    }

    /**
     * 具体请求操作接口
     */
    public interface EventListService {
        /**
         * max-age=0 asks for a fresh reply. The coordinates go out under the capitalised query
         * names Lat and Lon, whatever the Java parameter names are.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appTopActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("tagId") String tagId, @Query("activityIsFree") String activityIsFree, @Query("activityIsReservation") String activityIsReservation, @Query("sortType") String sortType,
                                              @Query("Lat") String lat, @Query("Lon") String lon, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum,
                                              @Query("activityArea") String activityArea, @Query("activityLocation") String activityLocation);
    }
}
