/*
 * Requests per-day activity counts for a user between two dates: post sends user id, start and end
 * dates and version as query parameters and returns the raw ResponseBody, so the caller must parse
 * it itself.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.Calendar;

import com.galvilix.cloudculture.galvilix.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EveryDayEventNumModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    EveryDayEventNumService service = networkManager.getRetrofit("http://www.portal.example")
            .create(EveryDayEventNumService.class);

    public interface EveryDayEventNumService {
        /**
         * Unlike the other calendar requests, this one allows a cached answer up to 3600 seconds
         * old where the cache honours the header.
         */
        @Headers("Cache-Control: public, max-age=" + 3600)
        @POST("/appActivity/appEveryDateActivityCount.do")
        Flowable<ResponseBody> getBeforeNews(
                @Query("userId") String userId,
                @Query("startDate") String startDate,
                @Query("endDate") String endDate,
                @Query("version") String version);
    }

    public Flowable<ResponseBody> post(String userId, String startDate, String endDate, String version) {
        return service.getBeforeNews(userId, startDate, endDate, version);
    }
}
