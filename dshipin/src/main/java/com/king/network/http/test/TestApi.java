/*
 * Declares the HTTP calls for Retrofit, and each one returns an RxJava Observable that a caller
 * must subscribe to before the request runs. Most GET endpoints fix paging and filter values in
 * the relative URL, and Retrofit appends each @Query argument after them. JSON replies are read
 * into the Result wrapper around a single Home, a list of Home or a list of Category. The POST
 * methods show the four ways to send a body: multipart part, raw RequestBody, one form field and a
 * form map.
 */
package com.king.network.http.test;

import com.king.network.http.model.Category;
import com.king.network.http.model.Home;
import com.king.network.http.model.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface TestApi {

    @GET("api/sportTeam/student/getList?currentPage=0&pageSize=20")
    Observable<Result<List<Home>>> getMingxingList(@Query("citySportTeamId") String citySportTeamId);

    @Multipart //上传文件时需要声明 否则java.lang.IllegalArgumentException: @Part parameters can only be used with multipart encoding. (parameter #1)
    @POST("")
    Observable<String> upload(@Part MultipartBody.Part file);

    /**
     * The fixed query is kept and the name is appended to it, so getHome1("abc") requests
     * api/store/getNearby?cityId=109&pageSize=50&currentPage=0&name=abc.
     */
    @GET("api/store/getNearby?cityId=109&pageSize=50&currentPage=0")
    Observable<Result<List<Home>>> getHome1(@Query("name") String name);

    @GET("api/lesson/getList?pageSize=20&currentPage=0")
    Observable<Result<List<Home>>> getHome2(@Query("name") String name);

    @GET("api/store/getDetail")
    Observable<Result<Home>> getDetail(@Query("id") String id);

    @GET("api/lesson/getDetail")
    Observable<Result<Home>> getDetail2(@Query("id") String id);

    /**
     * Json传递参数使用 @Body
     */
    @POST("")
    Observable<String> queryJson(@Body RequestBody requestBody);

    /**
     * query传递参数使用 @Query
     */
    @GET("api/lesson/getList?currentPage=0&pageIndex=0&pageSize=5")
    Observable<Result<List<Home>>> getList(@Query("enterpriseId") String enterpriseId);

    /**
     * Takes no argument, so the request is exactly the fixed path and query shown.
     */
    @GET("api/objectCategory/getByObjectType?objectType=SportsCategory")
    Observable<Result<List<Category>>> getObjectCategory();

    @GET("api/trainer/getTopList?topNumber=5&isRecommend=True")
    Observable<Result<List<Home>>> getTopList(@Query("storeId") String storeId);

    /**
     * The path already carries an empty name= parameter, and the long categoryId is appended to it
     * as its decimal text.
     */
    @GET("api/store/getList?name=&cityId=109&pageSize=15&currentPage=0")
    Observable<Result<List<Home>>> getStoreList(@Query("categoryId") long categoryId);

    /**
     * Takes no argument and always asks for the first page of ten teams with an empty name filter.
     */
    @GET("api/sportTeam/getList?name=&pageSize=10&currentPage=0")
    Observable<Result<List<Home>>> getTeamList();

    @GET("api/trainer/getTopList?topNumber=10")
    Observable<Result<List<Home>>> getTrainerList(@Query("citySportTeamId") String citySportTeamId);

    @GET("api/sportTeam/getDetail")
    Observable<Result<Home>> getTeamDetail(@Query("id") String id);

    /**
     * Form表单传递参数使用
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> queryForm(@Field("id") String id);

    /**
     * Map表单传递参数使用 @FieldMap
     */
    @FormUrlEncoded
    @POST("")
    Observable<String> queryMap(@FieldMap Map<String, Object> map);
}
