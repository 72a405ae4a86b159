/*
 * Loads a paged list of want-go entries for a venue, returned as ZanListBean. The Retrofit proxy
 * it calls is made once when the model is constructed.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取场馆想去人数列表
 *
 */
public class ZanSpaceNumModel extends BaseModel {

    public final String TAG = getClass().getName();

    public interface ZanNumService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/appVenueUserWantgoList.do")
        Flowable<ZanListBean> getBeforeNews(@Query("venueId") String venueId,
                                          @Query("pageIndex") String pageIndex,
                                          @Query("pageNum") String pageNum);

    }

    ZanNumService service;

    public ZanSpaceNumModel() {

        service = networkManager.getRetrofit("http://www.api-host.example").create(ZanNumService.class);
    }

    /**
     * Keeps no paging state. Each call sends exactly the pageIndex and pageNum strings it is
     * given, so the caller must track which page comes next.
     */
    public Flowable<ZanListBean> post(String venueId,String pageIndex,String pageNum) {

        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }
}
