/*
 * Loads one page of a user's score entries from the integral-detail endpoint; post forwards
 * userId, pageIndex and pageNum as POST query parameters and returns the parsed ScoreBean through
 * a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ScoreBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ScoreList30Model extends BaseModel {

    public final String TAG = getClass().getName();
    ScoreList30Service service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(ScoreList30Service.class);
    public interface ScoreList30Service{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUser/appUserIntegralDetail.do")
        Flowable<ScoreBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("pageIndex") String pageIndex,
                @Query("pageNum") String pageNum
        );
    }

    /**
     * Shares ScoreBean with ScoreListModel, which differs only in calling the endpoint whose path
     * ends in List, so both replies must fit one bean.
     */
    public Flowable<ScoreBean> post(String userId,String pageIndex, String pageNum) {
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }


}
