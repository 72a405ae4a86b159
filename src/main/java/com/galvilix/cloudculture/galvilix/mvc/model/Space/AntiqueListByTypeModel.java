/*
 * Lists a venue's antiques filtered by type name, page by page, and returns a Flowable of
 * AntiqueListBean. It POSTs venueId, antiqueTypeName, pageIndex and pageNum as query parameters.
 * It has the same shape as the dynasty filter model but calls a different endpoint. The
 * constructor makes the proxy, and post forwards to it.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Space;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueListByTypeModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public AntiqueListByTypeModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(AntiqueListByTypeService.class);
    }

    AntiqueListByTypeService service;

    public Flowable<AntiqueListBean> post(String venueId, String antiqueTypeName, String pageIndex, String pageNum) {
        return service.getBeforeNews(venueId, antiqueTypeName, pageIndex, pageNum);
    }

    public interface AntiqueListByTypeService {
        /**
         * Retrofit leaves a null argument's parameter out of the URL entirely rather than sending
         * an empty value.
         */
        @POST("/appAntique/screenAppAntiqueTypeName.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId,
                                                @Query("antiqueTypeName") String antiqueTypeName,
                                                @Query("pageIndex") String pageIndex,
                                                @Query("pageNum") String pageNum);
    }
}
