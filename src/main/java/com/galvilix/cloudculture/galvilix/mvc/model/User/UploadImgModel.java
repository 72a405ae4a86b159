/*
 * Uploads one file for a user: post wraps the File in a multipart part named file, and the proxy
 * sends it in a multipart POST. userId, cemmentId, uploadType and modelType ride along as URL
 * query parameters, and the ResultBean reply arrives through a Flowable.
 */
package com.galvilix.cloudculture.galvilix.mvc.model.User;

import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.entity.ResultBean;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class UploadImgModel extends BaseModel {
    public final String TAG = getClass().getName();
    UploadImgService service =
            networkManager
                    .getRetrofit("http://www.culture-app.example")
                    .create(UploadImgService.class);
    public interface UploadImgService{
        /**
         * Unlike the other models, this request carries max-age=0 in its Cache-Control header.
         */
        @Headers("Cache-Control: public, max-age=0")
        @Multipart
        @POST("/appUser/uploadAppFiles.do")
        Flowable<ResultBean> getBeforeNews(
                @Query("userId") String userId,
                @Query("cemmentId") String cemmentId,
                @Query("uploadType") String uploadType,
                @Query("modelType") String modelType,
            @Part MultipartBody.Part file
        );
    }

    public Flowable<ResultBean> post(String userId,String cemmentId,String uploadType, String modelType,File file) {
        // The file must be non-null; its contents are read from disk when the body is written, not
        // at this point.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The part's filename is the file's own name, so a file at /sdcard/a.jpg is sent as a.jpg
        // under form field file.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return service.getBeforeNews(userId,cemmentId,uploadType,modelType,body);
    }


}
