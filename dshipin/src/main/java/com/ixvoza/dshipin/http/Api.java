package com.ixvoza.dshipin.http;

import com.ixvoza.dshipin.http.model.BaseResult;
import com.ixvoza.dshipin.http.model.HotList;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The content server's calls. Pages count from 1; a page past the end or an unknown id answers
 * HTTP 404, which arrives as an error.
 */
public interface Api {

    /** A page of the guided tour: header image timg, title titles, entries in info. */
    @GET("api/getjbclLists")
    Observable<BaseResult<List<HotList>>> getjbclLists(@Query("page") int page);

    /** One guided-tour entry in info. */
    @GET("api/getInfo")
    Observable<BaseResult<HotList>> getInfo(@Query("id") String id);

    /** One collection category in info. */
    @GET("api/getgcInfo")
    Observable<BaseResult<HotList>> getgcInfo(@Query("id") String id);

    /** A page of a collection category's items in info. */
    @GET("api/getGoodsLists")
    Observable<BaseResult<List<HotList>>> getGoodsLists(@Query("id") String id, @Query("page") int page);

    /** One collection item in info. */
    @GET("api/getGoodsInfo")
    Observable<BaseResult<HotList>> getGoodsInfo(@Query("id") String id);

    /** Without cid, every floor-plan entry in list; with it, that entry in info. */
    @GET("api/getcglxInfo")
    Observable<BaseResult<HotList>> getcglxInfo(@Query("cid") String cid);
}
