/*
 * Loads the unfiltered antique list of a venue, one page at a time, and returns a Flowable of
 * AntiqueListBean. It POSTs venueId, pageIndex and pageNum as query parameters. The constructor
 * builds the AntiqueListService proxy from networkManager's Retrofit instance, and post forwards
 * its arguments unchanged.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueListModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public AntiqueListModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(AntiqueListService.class);
    }

    AntiqueListService service;

    public Flowable<AntiqueListBean> post(String venueId, String pageIndex, String pageNum) {
        return service.getBeforeNews(venueId, pageIndex, pageNum);
    }

    public interface AntiqueListService {
        /**
         * With max-age 0, a cached listing is not taken as fresh, so the listing is fetched anew.
         */
        @POST("/appAntique/antiqueAppIndex.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId,
                                                @Query("pageIndex") String pageIndex,
                                                @Query("pageNum") String pageNum);
    }
}
