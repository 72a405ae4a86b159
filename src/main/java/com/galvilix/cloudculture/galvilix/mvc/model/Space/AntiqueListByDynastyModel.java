/*
 * Lists a venue's antiques filtered by dynasty, one page at a time, and returns a Flowable of
 * AntiqueListBean. It POSTs venueId, antiqueDynasty, pageIndex and pageNum as query parameters.
 * The constructor creates the service proxy from networkManager's Retrofit instance, and post
 * passes the four strings through in declared order.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueListByDynastyModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public AntiqueListByDynastyModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(AntiqueListByDynastyService.class);
    }

    AntiqueListByDynastyService service;

    public Flowable<AntiqueListBean> post(String venueId, String antiqueDynasty, String pageIndex, String pageNum) {
        return service.getBeforeNews(venueId, antiqueDynasty, pageIndex, pageNum);
    }

    public interface AntiqueListByDynastyService {
        /**
         * Retrofit URL-encodes each query value, so a dynasty name with non-ASCII characters
         * travels percent-encoded.
         */
        @POST("/appAntique/screenAppAntiqueDynasty.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId,
                                                @Query("antiqueDynasty") String antiqueDynasty,
                                                @Query("pageIndex") String pageIndex,
                                                @Query("pageNum") String pageNum);
    }
}
