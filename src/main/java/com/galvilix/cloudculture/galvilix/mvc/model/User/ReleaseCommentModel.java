/*
 * Posts a comment: post passes six strings by position to a Retrofit proxy, which sends each as a
 * query parameter of a POST to the add-comment endpoint and returns the server's ResultBean
 * through a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReleaseCommentModel extends BaseModel {
    public final String TAG = getClass().getName();
    ReleaseCommentService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(ReleaseCommentService.class);
    public interface ReleaseCommentService{
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appActivity/addComment.do")
        Flowable<ResultBean> getBeforeNews(
                @Query("commentUserId") String commentUserId,
                @Query("commentType") String commentType,
                @Query("commentRkId") String commentRkId,
                @Query("commentRemark") String commentRemark,
                @Query("commentImgUrl") String commentImgUrl,
                @Query("commentStar") String commentStar
        );
    }

    /**
     * All six parameters share one type, so the compiler cannot catch swapped arguments. Callers
     * must keep the order commentUserId, commentType, commentRkId, commentRemark, commentImgUrl,
     * commentStar, and a null value simply leaves out that query parameter.
     */
    public Flowable<ResultBean> post(String commentUserId,String commentType,String commentRkId,String commentRemark,String commentImgUrl,String commentStar) {
        return service.getBeforeNews(commentUserId,commentType,commentRkId,commentRemark,commentImgUrl,commentStar);
    }


}
