package com.veltetix.shoppingguide.net;

import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.model.RushBuyRoundBean;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.model.db.Today_Classify;
import com.veltetix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.veltetix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * The backend's routes; each post carries its route in the "r" part (see ParamUtil).
 */
public interface ApiService {

    /** r = home/agg-class */
    @Multipart
    @POST("/")
    Observable<ResponseCategoryPro> getCategoryPro(@PartMap Map<String, RequestBody> params);

    /** r = home/classify */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<Today_Classify>>> getClassify(@PartMap Map<String, RequestBody> params);

    /** r = home/hot-search */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getHotSearch(@PartMap Map<String, RequestBody> params);

    /** r = home/float-ad: image and link */
    @Multipart
    @POST("/")
    Observable<ApiResponse<Map<String, String>>> getFloatAd(@PartMap Map<String, RequestBody> params);

    /** r = goods/list */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<NormGoodsBean>>> getGoodsList(@PartMap Map<String, RequestBody> params);

    /** r = search/suggest */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<String>>> getSearchSuggest(@PartMap Map<String, RequestBody> params);

    /** r = ddq/rounds */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getDdqRounds(@PartMap Map<String, RequestBody> params);

    /** r = ddq/goods */
    @Multipart
    @POST("/")
    Observable<ApiResponse<DdqNewDataBean>> getDdqGoods(@PartMap Map<String, RequestBody> params);

    /** r = user/login: token */
    @Multipart
    @POST("/")
    Observable<ApiResponse<Map<String, String>>> login(@PartMap Map<String, RequestBody> params);

    /** r = collect/list */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<NormGoodsBean>>> getCollectList(@PartMap Map<String, RequestBody> params);

    /** r = collect/delete: the ids left */
    @Multipart
    @POST("/")
    Observable<ApiResponse<List<String>>> deleteCollect(@PartMap Map<String, RequestBody> params);
}
