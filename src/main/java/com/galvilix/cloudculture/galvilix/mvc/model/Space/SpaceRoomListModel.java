/*
 * Pages through a venue's room list. The constructor creates the Retrofit proxy once, and post
 * relays venueId, pageIndex and pageNum to it in that order.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.SpaceRoomListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取场馆房间列表
 *
 */
public class SpaceRoomListModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface SpaceRoomListService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/activityAppRoom.do")
        Flowable<SpaceRoomListBean> getBeforeNews(@Query("venueId") String venueId,
                                                  @Query("pageIndex") String pageIndex,
                                                  @Query("pageNum") String pageNum);

    }

    /**
     * Package-private and assigned only in the constructor, so every post call on this instance
     * reuses the same proxy.
     */
    SpaceRoomListService service;

    public SpaceRoomListModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(SpaceRoomListService.class);
    }

    /**
     * Page values are passed as Strings, so any numeric formatting or range checking is up to the
     * caller.
     */
    public Flowable<SpaceRoomListBean> post(String venueId,String pageIndex,String pageNum) {

        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }
}
