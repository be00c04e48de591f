package network.api;

import com.calnodor.aipixtool.network.sd.bean.SDBeingProcessedImgBean;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.network.sd.bean.SDQueryTaskBean;

import okhttp3.abstract__2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SDApi {
    @GET("/api/v1/img_list")
    reactive.Flowable<SDFunctionListBean> getFunctionList(@Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    @POST("/api/v1/img_task")
    reactive.Flowable<SDBeingProcessedImgBean> createTask(@Body abstract__2 taskRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    @POST("/api/v1/img_status")
    reactive.Flowable<SDQueryTaskBean> queryTask(@Body abstract__2 taskStatusRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    @POST("/api/v1/img_lock")
    reactive.Flowable<SDQueryTaskBean> lockTask(@Body abstract__2 taskStatusRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);
}
