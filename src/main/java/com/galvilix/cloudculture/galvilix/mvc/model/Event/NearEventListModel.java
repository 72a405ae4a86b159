/*
 * Requests a page of activities near a position. post forwards userId, activityType, lat, lon, the
 * free and reservation filters, sortType and the paging values in the same order to a Retrofit
 * POST, which puts each one in the query string. The reply is parsed into the same EventListBean
 * type the home list uses and wrapped in a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Event;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：活动 周边接口
 */

public class NearEventListModel extends BaseModel {
    public final String TAG = getClass().getName();

    NearEventListService service = networkManager
            .getRetrofit("http://api.service.example")
            .create(NearEventListService.class);

    /**
     * 请求服务器数据接口
     *
     * @param userId              用户id
     * @param activityType        活动类型
     * @param lat                 纬度
     * @param lon                 经度
     * @param activityIsFree          是否免费
     * @param sortType            排序方式
     * @param activityIsReservation 是否需要预约
     * @param pageIndex           第几页
     * @param pageNum             每页条数
     * @return 用flowable包装后的返回对象
     */
    public Flowable<EventListBean> post(String userId, String activityType, String lat, String lon,
                                          String activityIsFree, String sortType, String activityIsReservation,
                                          String pageIndex, String pageNum) {
        // The order here differs from EventListModel, with the coordinates third and fourth. All
        // nine arguments are Strings, so a misplaced one compiles without error.
        return service.getBeforeNews(userId, activityType, lat, lon, activityIsFree, sortType, activityIsReservation, pageIndex, pageNum);
    }

    /**
     * 具体请求操作接口
     */
    public interface NearEventListService {
        /**
         * The coordinates are sent under the capitalised query names Lat and Lon, and max-age=0
         * asks that a stored reply not be reused.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appActivity/appNearActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId, @Query("activityType") String activityType, @Query("Lat") String lat, @Query("Lon") String lon,
                                              @Query("activityIsFree") String activityIsFree, @Query("sortType") String sortType, @Query("activityIsReservation") String activityIsReservation,
                                              @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
