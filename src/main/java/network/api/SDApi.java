/*
 * Declares the Retrofit endpoints of the image service, each returning a Flowable of the parsed
 * bean. Every call carries the same lang, ver, os and app query parameters, and the three POST
 * calls also send a RequestBody built by the caller.
 */
package network.api;

import com.calnodor.aipixtool.network.sd.bean.SDBeingProcessedImgBean;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.network.sd.bean.SDQueryTaskBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SDApi {
    /**
     * Fetches the function list; ResponseConsumer type 0 reads this bean.
     */
    @GET("/api/v1/img_list")
    Flowable<SDFunctionListBean> getFunctionList(@Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    @POST("/api/v1/img_task")
    Flowable<SDBeingProcessedImgBean> createTask(@Body RequestBody taskRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    @POST("/api/v1/img_status")
    Flowable<SDQueryTaskBean> queryTask(@Body RequestBody taskStatusRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);

    /**
     * Shares its body and response type with queryTask, so TaskStatusConsumer can handle either
     * call.
     */
    @POST("/api/v1/img_lock")
    Flowable<SDQueryTaskBean> lockTask(@Body RequestBody taskStatusRequest, @Query("lang") String language, @Query("ver") String version, @Query("os") String os, @Query("app") String application);
}
