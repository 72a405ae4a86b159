/*
 * Loads a page of personalized square items for a user and returns a Flowable of a HomeSquareBean
 * list. It POSTs userId, pageIndex and pageNum as URL query parameters. The constructor creates
 * the HomeSquareService proxy from networkManager's Retrofit instance, and post forwards its three
 * strings unchanged.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.HomeSquareBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeSquareModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public HomeSquareModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(HomeSquareService.class);
    }

    HomeSquareService service;

    /**
     * Paging values travel as strings: pageIndex "0" and pageNum "20" become
     * pageIndex=0&pageNum=20 in the query string.
     */
    public Flowable<ArrayList<HomeSquareBean>> post(String userId, String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }

    public interface HomeSquareService {
        @POST("/wechat/getPersonalizeSquare.do")
        @Headers("Cache-Control: public, max-age=" + 60)
        Flowable<ArrayList<HomeSquareBean>> getBeforeNews(@Query("userId") String userId,
                                                          @Query("pageIndex") String pageIndex,
                                                          @Query("pageNum") String pageNum);
    }
}
