/*
 * Fetches personalized home content for a user and returns it as a Flowable of a HomeContentBean
 * list. The userId is sent in a POST as a URL query parameter. The constructor creates the
 * HomeContentService proxy once from networkManager's Retrofit instance, and post simply forwards
 * to it.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Home;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.HomeContentBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeContentModel extends BaseModel {
    public final String TAG = this.getClass().getName();

    public HomeContentModel() {
        service = networkManager.getRetrofit("http://www.portal.example").create(HomeContentService.class);
    }

    HomeContentService service;

    public Flowable<ArrayList<HomeContentBean>> post(String userId) {
        return service.getBeforeNews(userId);
    }

    public interface HomeContentService {
        /**
         * The header marks responses as cacheable for 60 seconds.
         */
        @POST("/wechat/getPersonalizeContent.do")
        @Headers("Cache-Control: public, max-age=" + 60)
        Flowable<ArrayList<HomeContentBean>> getBeforeNews(@Query("userId") String userId);
    }
}
