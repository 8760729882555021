/*
 * Declares the Retrofit calls for the search page. Book suggestions and book results are
 * form-encoded POSTs with keyword, pageNum and userPath fields. Video suggestions and video
 * results are GETs with query parameters. Each response is wrapped in BaseResponse. Paths start
 * with a slash, so Retrofit resolves them from the base URL's host root.
 */
package com.welvodor.breader.commonlib.network.api

import com.tornevan.lib.network.BaseResponse
import com.welvodor.breader.commonlib.network.model.SearchNewResultModel
import com.welvodor.breader.commonlib.network.model.SearchTipResultModel
import com.welvodor.breader.commonlib.network.model.SearchTipVideoResultModel
import com.welvodor.breader.commonlib.network.model.SearchVideoResultModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getSearchResult2 and getSearchResult post the same fields to the same path, one as a suspend
 * call and one as an Observable; the video result call sends its page value as fromIndex.
 */
interface SearchService {
    // 书城API接口：中间页 书类 联想词
    @FormUrlEncoded
    @POST("/api/bookstore/associativeSearch")
    suspend fun getSearchTipResult3(
        @Field("keyword") keyword: String,
        @Field("pageNum") pageNum: String,
        @Field("userPath") userPath: String): BaseResponse<SearchTipResultModel>

    // 书城API接口：中间页 视频 联想词
    @GET("/book_store_api/api/video/associativeSearch")
    suspend fun getSearchTipVideoResult(@Query("keyword") keyword: String): BaseResponse<SearchTipVideoResultModel>

    // 书城API接口：中间页 视频 搜索结果
    @GET("/book_store_api/api/video/search")
    suspend fun getSearchVideoResult(@Query("keyword") keyword: String, @Query("fromIndex") pageNum: String): BaseResponse<SearchVideoResultModel>


    // 书城API接口：中间页 书类 搜索结果
    // return 搜索结果数据
    @FormUrlEncoded
    @POST("/api/bookstore/search")
    suspend fun getSearchResult2(
        @Field("keyword") keyword: String,
        @Field("pageNum") pageNum: String,
        @Field("userPath") userPath: String): BaseResponse<SearchNewResultModel>

    // 书城API接口：中间页 书类 搜索结果，Rx请求
    @FormUrlEncoded
    @POST("/api/bookstore/search")
    fun getSearchResult(
        @Field("keyword") keyword: String,
        @Field("pageNum") pageNum: String,
        @Field("userPath") userPath: String
    ): Observable<BaseResponse<SearchNewResultModel>>
}
