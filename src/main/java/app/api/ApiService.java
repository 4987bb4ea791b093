/*
 * Declares the app's server endpoints as a Retrofit interface, so each method describes one HTTP
 * request and does nothing until Retrofit.create builds an implementation and the returned Call is
 * executed or enqueued. Methods typed as ResponseBody hand the raw reply to the caller to parse;
 * the others rely on the converter registered on the Retrofit instance to fill the bean or
 * ApiResult wrapper. Paths that start with "/" resolve against the host root and drop any path in
 * the base URL, while the rest are appended to the base URL. Several server paths are declared
 * more than once, with different arguments, encodings or result types. Each Call runs only once,
 * so a retry needs clone().
 */
package app.api;

import com.torririo.app.bean.AddCard;
import com.torririo.app.bean.AddressListBean;
import com.torririo.app.bean.CalendarListBean;
import com.torririo.app.bean.CapitalListBean;
import com.torririo.app.bean.CardsNub;
import com.torririo.app.bean.CategoryNewBean;
import com.torririo.app.bean.CityCodeBean;
import com.torririo.app.bean.CollectionBean;
import com.torririo.app.bean.CreditListBean;
import com.torririo.app.bean.HomeBean;
import com.torririo.app.bean.HotGood;
import com.torririo.app.bean.IntDataBean;
import com.torririo.app.bean.MarketList;
import com.torririo.app.bean.MerchantCatagory;
import com.torririo.app.bean.MultiDiscountPostItem;
import com.torririo.app.bean.MultiShopInfoBean;
import com.torririo.app.bean.MultipelFeePost;
import com.torririo.app.bean.MyCollectionBean;
import com.torririo.app.bean.NoDataDefaultBean;
import com.torririo.app.bean.OrderBean;
import com.torririo.app.bean.SearchNewBean;
import com.torririo.app.bean.SendSms;
import com.torririo.app.bean.ShopDataBean;
import com.torririo.app.bean.ShopsCollectListBean;
import com.torririo.app.bean.TokenDataBean;
import com.torririo.app.bean.UpdateCard;
import com.torririo.app.bean.UserBean;
import com.torririo.app.bean.VersionBean;
import com.torririo.app.bean.WaterBean;
import com.torririo.lib_common.bean.ApiResult;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No state lives here: every method only builds a request description.
 */
public interface ApiService {
    /**
     * The POST has no body parameter, so Retrofit sends an empty body and address_id travels in
     * the query string; a null address_id is left out of the URL entirely.
     */
    @POST("/index.php/api/user/addresssetdefault")
    Call<NoDataDefaultBean> addressSetDefault(@Query("address_id") String address_id);

    @GET("index.php/api/shop/info")
    Call<ResponseBody> shopInfo(@Query("user_id") String user_id);

    /**
     * Map entries become query parameters even though the verb is POST; a null value in the map
     * makes Retrofit throw when the request is built, not when it is sent.
     */
    @POST("index.php/Api/api/deliveryfee")
    Call<ResponseBody> deliveryFee(@QueryMap HashMap<String, Object> map);

    /**
     * The whole goods selection must be packed into the single goods query value, unlike
     * calculateMultiDiscount, which sends a converted request body.
     */
    @POST("index.php/apiv3/cart/calushop")
    Call<ResponseBody> calculateDiscount(@Query("goods") String goods);


    @GET("index.php/api/index/category")
    Call<ApiResult<ArrayList<CategoryNewBean>>> categoryInfo();


    /**
     * Same path as sendSms; both return the raw body.
     */
    @POST("index.php/Api/api/send_validate_code")
    Call<ResponseBody> getPhoneCode(@QueryMap Map<String, Object> map);


    /**
     * The value passed as url is sent as the form field article_id, and the trailing slash in the
     * path is kept as written.
     */
    @FormUrlEncoded
    @POST("index.php/api/article/detail/")
    Call<ResponseBody> articleDetail(@Field("article_id") String url);


    /**
     * Despite the name, this targets apiv32 while getIndexV32 targets apiv31; if the map also
     * holds a "page" key, both page values end up in the query string.
     */
    @POST("index.php/apiv32/index/index")
    Call<ResponseBody> homeGoodsNewTop(@Query("page") String number, @QueryMap Map<String, Object> map);

    @POST("index.php/apiv31/index/index")
    Call<ResponseBody> getIndexV32(@Query("page") String number, @QueryMap Map<String, Object> map);


    /**
     * The argument goes out as the form field id; a null is dropped, which leaves the form body
     * empty.
     */
    @FormUrlEncoded
    @POST("index.php/Api/goods/delete/")
    Call<NoDataDefaultBean> myshopDelete(@Field("id") String goods_id);


    @POST("index.php/api/user/signlist")
    Call<CalendarListBean> signList();

    @FormUrlEncoded
    @POST("index.php/api/user/usersign")
    Call<NoDataDefaultBean> signIn(@Field("date") String date);


    /**
     * Paired with momentsLike: the same id parameter sent to the unlike path.
     */
    @POST("index.php/apiv32/moment/unlike/")
    Call<ResponseBody> momentsUnLike(@Query("id") String name);


    /**
     * The momentId argument is sent under the query key item_id.
     */
    @POST("index.php/apiv32/goods/delitem/")
    Call<ResponseBody> deleteGoodsItem(@Query("item_id") String momentId);


    @POST("index.php/apiv32/moment/momentsList/")
    Call<ResponseBody> getMomentList(@Query("page") String pageNumber, @QueryMap HashMap<String, Object> map);

    /**
     * Same page-plus-map query shape as getMomentList, but sent as GET.
     */
    @GET("index.php/apiv32/moment/commentlist")
    Call<ResponseBody> commentList(@Query("page") String pageNumber, @QueryMap HashMap<String, Object> map);

    @POST("index.php/apiv32/moment/comment/")
    Call<ResponseBody> commentMoments(@QueryMap HashMap<String, Object> map);

    /**
     * An empty parts list makes OkHttp's multipart builder throw, because a multipart body needs
     * at least one part.
     */
    @Multipart
    @POST("index.php/apiv32/moment/add")
    Call<ResponseBody> releaseMoment(@Part List<MultipartBody.Part> parts);


    @POST("index.php/apiv32/moment/like/")
    Call<ResponseBody> momentsLike(@Query("id") String momentId);


    /**
     * Paired with commentUnLike, which sends the same comment_id to the unlike path.
     */
    @POST("index.php/apiv32/comment/like/")
    Call<ResponseBody> commentLike(@Query("comment_id") String commentId);

    /*商品明细-获取追溯信息*/
    @POST("/index.php/Api/goods/water")
    Call<WaterBean> water(@Query("goods_id") String goodsId);
    /**
     * 获取设计公司
     */
    @POST("index.php/apiv3/designcorp/getcorp")
    Call<ResponseBody> getCorpId();
    /**
     * 获取设计
     */
    @POST("index.php/apiv3/designcorp/info")
    @FormUrlEncoded
    Call<ResponseBody> getCorpinfo(@Field("user_id") String designId);


    /**
     * Overloaded by cancelOrderWithAddress, which posts to the same path and only adds address_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/order/cancel")
    Call<NoDataDefaultBean> cancelOrder(@Field("id") String orderId);

    @FormUrlEncoded
    @POST("index.php/api/order/cancel")
    Call<NoDataDefaultBean> cancelOrderWithAddress(@Field("id") String orderId, @Field("address_id") String addressId);

    /**
     * Counterpart of myshopSale; both post the goods id as field id.
     */
    @FormUrlEncoded
    @POST("index.php/Api/goods/unsale")
    Call<NoDataDefaultBean> myshopUnsale(@Field("id") String goods_id);


    @POST("index.php/api/market/marketcate")
    Call<ApiResult<ArrayList<MerchantCatagory>>> getMarketCategories();

    /**
     * Counterpart of like, which shares the comment_id key but posts to order/zan.
     */
    @POST("index.php/Api/order/cancelzan")
    Call<NoDataDefaultBean> unLike(@Query("comment_id") String id);

    /*明细：获取素材库*/
    @GET("index.php/api/user/goodscollect")
    Call<ApiResult<ArrayList<MyCollectionBean>>> goodsCollect();

    /**
     * The path parameter is taken as already encoded, so a value containing "/" is sent as
     * separate segments.
     */
    @GET("{path}")
    Call<ResponseBody> getUrl(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, Object> map);


    /*发布-检查是否可以发布*/
    @POST("index.php/Api/goods/pubcheck")
    Call<IntDataBean> currentCredit();

    /*商品编辑删除*/
    @POST("index.php/apiv32/moment/del/")
    @FormUrlEncoded
    Call<ResponseBody> deleteMoments(@Field("id") String id);

    /**
     * Retrofit turns the Integer into text through toString, so a type of 2 is sent as "2", and a
     * null typeInt leaves the field out.
     */
    @POST("index.php/api/user/add_card")
    @FormUrlEncoded
    Call<NoDataDefaultBean> bingAccount(@Field("type") Integer typeInt, @Field("cash_name") String cash_name,
                                    @Field("card") String card, @Field("code") String code);

    /*修改资料*/
    @POST("index.php/api/shop/backimg")
    @Multipart
    Call<ResponseBody> shopBackground(@Part List<MultipartBody.Part> list);

    /**
     * With no name this returns the full tag list; momentsLabelSearch posts to the same path and
     * adds name as a filter.
     */
    @POST("index.php/apiv32/moment/taglist/")
    Call<ResponseBody> momentsLabelList();

    @POST("index.php/apiv32/moment/taglist/")
    Call<ResponseBody> momentsLabelSearch(@Query("name") String name);

    @POST("index.php/apiv32/moment/addtag/")
    Call<ResponseBody> momentsAddLabel(@Query("tag_name") String tagName);


    /**
     * The bean is serialized by the registered converter as the request body, so no form or query
     * encoding applies here.
     */
    @POST("index.php/api/shop/infocol")
    Call<ResponseBody> multiShopInfo(@Body() MultiShopInfoBean multiShopInfoBean);


    @FormUrlEncoded
    @POST("index.php/api/market/shop")
    Call<ResponseBody> getMarketShop(@Field("market_id") String market_id);

    @FormUrlEncoded
    @POST("index.php/api/market/shopinfo")
    Call<ResponseBody> getMarketShopInfo(@Field("user_id") String user_id);

    @Multipart
    @POST("index.php/api/market/applymarket")
    Call<NoDataDefaultBean> applyMarket(@Part List<MultipartBody.Part> parts);

    @POST("index.php/api/news/list/")
    Call<ResponseBody> newsList();

    @FormUrlEncoded
    @POST("index.php/api/news/list/")
    Call<ResponseBody> newsList(@Field("cat_id") String catId);


    /*我的粉丝*/
    @POST("index.php/api/user/fans")
    Call<ResponseBody> fansList();


    /**
     * Null map values throw at request build time, so callers must leave empty entries out rather
     * than set them to null.
     */
    @POST("index.php/api/login/set_pwd")
    @FormUrlEncoded
    Call<NoDataDefaultBean> findPwd(@FieldMap Map<String, Object> map);

    /*绑定银行卡*/
    @POST("index.php/api/user/cardbind")
    Call<ResponseBody> checkBingAccountType(@Query("type") Integer typeInt);

    /**
     * The amount is sent as given, with no numeric check here.
     */
    @FormUrlEncoded
    @POST("index.php/api/user/withdrawals")
    Call<NoDataDefaultBean> withdrawals(@Field("money") String money);


    /**
     * The same keys appear twice, so the form body reads name, value, name, value in argument
     * order; a null argument is omitted, so passing null for name2 and value2 sends just one pair.
     */
    @FormUrlEncoded
    @POST("/index.php/api/user/profile")
    Call<IntDataBean> updateUserInfo(@Field("name") String name, @Field("value") String value,
                                        @Field("name") String name2, @Field("value") String value2);


    /**
     * The list is serialized whole as the request body by the converter.
     */
    @POST("index.php/apiv32/cart/multicalushop")
    Call<ResponseBody> calculateMultiDiscount(@Body() ArrayList<MultiDiscountPostItem> multiList);

    /**
     * A form-encoded POST to a caller-chosen path, its slashes kept as in the GET variant.
     * Null values in the map make Retrofit throw rather than skip the entry.
     */
    @POST("{path}")
    @FormUrlEncoded
    Call<ResponseBody> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, Object> map);


    /**
     * The merchantId argument goes out under the key user_id.
     */
    @POST("index.php/api/user/fanscount/")
    Call<ResponseBody> fansCount(@Query("user_id") String merchantId);

    @GET("index.php/api/index/searchcategory/")
    Call<ResponseBody> searchCategoryTree(@Query("name") String key);

    /**
     * searchHotGoods uses the same path with POST and a typed list result; this one is a GET whose
     * body is parsed by the caller.
     */
    @GET("index.php/apiv32/index/search")
    Call<ResponseBody> searchShops(@Query("page") String page, @QueryMap Map<String, Object> map);

    @POST("index.php/apiv32/index/search")
    Call<ApiResult<List<HotGood>>> searchHotGoods(@Query("page") String page, @QueryMap Map<String, Object> map);

    /*用户-保存多个店铺ID，批量删除*/
    @FormUrlEncoded
    @POST("index.php/Api/user/delshopcollect")
    Call<NoDataDefaultBean> delShopCollect(@Field("ids") String ids);


    /**
     * The page number is sent separately from the query map, so a "page" key in the map would add
     * a second value.
     */
    @POST("index.php/apiv32/index/momentsList/")
    Call<ResponseBody> getIndexMomentList(@Query("page") String page_number, @QueryMap HashMap<String, Object> query);

    @FormUrlEncoded
    @POST("index.php/api/index/version")
    Call<ApiResult<VersionBean>> version(@Field("apptype") String apptype);

    /*注销账号*/
    @POST("index.php/api/user/logout")
    Call<ResponseBody> accountLogunt();


    /**
     * The argument named market_name is sent under city_id.
     */
    @POST("index.php/api/market/marketlist")
    Call<ApiResult<List<MarketList>>> getMarketList(@Query("city_id") String market_name);

    @FormUrlEncoded
    @POST("index.php/api/user/inviteremove")
    Call<ResponseBody> removeInvite(@Field("ids") String ids);

    /*购物车修改商品数量*/
    @POST("/index.php/api/cart/changenum")
    Call<UpdateCard> changeCartNum(@Query("id") String cartId, @Query("goods_num") String amount);

    /**
     * The key is literally cart_ids[] and carries exactly one value per call.
     */
    @POST("/index.php/api/cart/delete")
    Call<CardsNub> cartsDelete(@Query("cart_ids[]") String cartIds);

    @FormUrlEncoded
    @POST("index.php/api/cart/deleteall/")
    Call<ResponseBody> deleteAll(@Field("seller_id") String seller_id);

    /**
     * Leading slash: resolves from the host root, not from the base URL path.
     */
    @POST("/index.php/apiv31/cart/index")
    Call<ResponseBody> cartIndex();

    /**
     * Posts to apiv31 with a typed AddCard result; cartsAddNew posts the same kind of map to
     * apiv32 and returns the raw body.
     */
    @FormUrlEncoded
    @POST("/index.php/apiv31/cart/add")
    Call<AddCard> addCart(@FieldMap Map<String, Object> params);

    /*首页搜索结果*/
    @POST("index.php/apiv31/index/search")
    Call<ApiResult<SearchNewBean>> searchV31(@Query("page") String page, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("index.php/api/article/list/")
    Call<ResponseBody> articalList(@Field("cat_id") String currentId);

    /*获取订单详情*/
    @FormUrlEncoded
    @POST("index.php/api/order/orderdetail")
    Call<ResponseBody> orderDetail(@Field("id") String orderId, @Field("order_sn") String orderSn);

    /**
     * The map entries are written first and the page field is appended after them, so a "page" key
     * in the map would produce two page fields.
     */
    @FormUrlEncoded
    @POST("index.php/api/order/shoporderlist")
    Call<ResponseBody> getShopOrderList(@FieldMap Map<String, Object> QueryMap, @Field("page") String position);

    /**
     * This reads index/goodsinfo; getGoodsInfo below reads goods/goodsinfo with the same map
     * shape.
     */
    @GET("/index.php/api/index/goodsinfo")
    Call<ResponseBody> getGoodsDetail(@QueryMap Map<String, Object> map);

    @GET("/index.php/api/goods/goodsinfo")
    Call<ResponseBody> getGoodsInfo(@QueryMap Map<String, Object> map);

    /**
     * Shares Payment/getPay with zfbPay and wxPay, which pass the whole query as a map instead of
     * two fixed keys.
     */
    @GET("index.php/apiv3/Payment/getPay")
    Call<ResponseBody> companyPay(@Query("order_id") String id, @Query("pay_code") String payCode);

    @GET("index.php/apiv32/comment/second")
    Call<ResponseBody> secondCommentList(@Query("page") String pageNumber, @QueryMap HashMap<String, Object> map);

    /*退美币，支付宝方式*/
    @FormUrlEncoded
    @POST("index.php/api/user/alipayrefund")
    Call<NoDataDefaultBean> refundAlipay(@Field("orderid") String orderid, @Field("account") String account);

    /**
     * The query key here is userId, camel case, unlike the user_id used by the other calls.
     */
    @GET("index.php/api/GoodsCategory/mycat")
    Call<ApiResult<ArrayList<MerchantCatagory>>> getMarketJoinCategorys(@Query("userId") String userId);


    @POST("index.php/api/user/friends")
    Call<ResponseBody> friendList();

    /*充值现金记录*/
    @GET("index.php/api/user/recharge")
    Call<ApiResult<ArrayList<CapitalListBean>>> capitalList(@Query("type") Integer type);

    @POST("index.php/api/api/transinfo/")
    Call<ResponseBody> transInfo();

    /**
     * Query entries are written in parameter order, so the map comes before page in the URL.
     */
    @POST("index.php/Api/goods/comment")
    Call<ResponseBody> evaluationList(@QueryMap HashMap<String, Object> map, @Query("page") String page);

    /*添加粉丝*/
    @POST("index.php/api/user/invite")
    Call<ResponseBody> inviteUser(@Query("invite") String invite);

    /**
     * Same path as inviteUser but with no invite parameter.
     */
    @POST("index.php/api/user/invite")
    Call<ResponseBody> inviteList();

    /*商品编辑*/
    @POST("index.php/apiv31/shop/mypub")
    Call<ApiResult<ShopDataBean>> getMyShopPublish(@Query("page") String number, @QueryMap Map<String, Object> map);

    /*首页*/
    @POST("index.php/api/index/index")
    Call<ApiResult<HomeBean>> getHome(@Query("page") String page, @QueryMap Map<String, Object> map);

    @POST("index.php/api/index/categorytree/")
    Call<ResponseBody> getCategoryTree();

    /**
     * Counterpart of myshopUnsale; both post the goods id as field id.
     */
    @FormUrlEncoded
    @POST("index.php/Api/goods/sale")
    Call<NoDataDefaultBean> myshopSale(@Field("id") String goods_id);

    @Multipart
    @POST("index.php/apiv32/goods/save")
    Call<ResponseBody> releaseGoods(@Part List<MultipartBody.Part> list);


    /**
     * Both this and delGoodsCollect return CollectionBean from the host-root user paths; this one
     * takes one goods_id while the delete takes an ids string.
     */
    @POST("/index.php/Api/user/goodscollect")
    Call<CollectionBean> addGoodsCollect(@Query("goods_id") String goodsId);

    /*删除素材*/
    @POST("/index.php/Api/user/delGoodsCollect")
    Call<CollectionBean> delGoodsCollect(@Query("ids") String ids);


    /*个人点赞*/
    @POST("index.php/Api/order/zan")
    Call<NoDataDefaultBean> like(@Query("comment_id") String id);


    /*首页菜单*/
    @GET("index.php/apiv31/index/nav")
    Call<ResponseBody> navBottom();

    /**
     * Multipart twin of addOrderCommentV2, which posts form fields to the same path.
     */
    @POST("index.php/Api/order/addcomment")
    @Multipart
    Call<ResponseBody> addOrderComment(@Part List<MultipartBody.Part> parts);

    @POST("index.php/api/market/open")
    Call<NoDataDefaultBean> openMarket(@QueryMap HashMap<String, Object> map);


    /**
     * Posts to order/orderconfirm; buyerConfirm posts a similar order_id to shop/orderconfirm.
     */
    @FormUrlEncoded
    @POST("index.php/api/order/orderconfirm")
    Call<NoDataDefaultBean> orderConfirm(@Field("order_id") String order_id);


    /**
     * Registration data is carried in the query string of the POST; null map values throw before
     * sending.
     */
    @POST("index.php/api/login/reg")
    Call<NoDataDefaultBean> register(@QueryMap Map<String, Object> map);


    /**
     * Same endpoint as the phone code request; the callers parse the reply into a SendSms.
     */
    @POST("index.php/Api/api/send_validate_code")
    Call<ResponseBody> sendSms(@QueryMap Map<String, Object> map);


    @POST("index.php/Api/goods/secondcomment")
    Call<ResponseBody> getGoodsSecondComments(@QueryMap HashMap<String, Object> map, @Query("page") String page);


    @FormUrlEncoded
    @POST("/index.php/apiv32/cart/add")
    Call<ResponseBody> cartsAddNew(@FieldMap Map<String, Object> params);


    /**
     * Form-encoded, so each map value becomes one field; a null value throws rather than being
     * skipped.
     */
    @FormUrlEncoded
    @POST("index.php/apiv3/designcorp/bind")
    Call<ResponseBody> bindDesignCorp(@FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("/index.php/api/user/addresssave")
    Call<NoDataDefaultBean> saveAddress(@FieldMap Map<String, Object> map);

    /**
     * A null address_id drops the only parameter, so the request carries no id.
     */
    @POST("/index.php/api/user/addressdelete")
    Call<NoDataDefaultBean> addressDelete(@Query("address_id") String address_id);


    /*核销码*/
    @GET("index.php/api/user/writtenoff")
    Call<ResponseBody> getWriteOffQrCode();


    /**
     * Targets apiv3/cart/cart3 with a raw reply; getOrderData posts to api/cart/cart3 and returns
     * an OrderBean.
     */
    @FormUrlEncoded
    @POST("index.php/apiv3/cart/cart3")
    Call<ResponseBody> commitOrdersApiv3(@FieldMap Map<String, Object> params);

    /**
     * A null argument leaves just that field out, so the other fields are still sent.
     */
    @FormUrlEncoded
    @POST("index.php/api/complain/add")
    Call<NoDataDefaultBean> complaint(@Field("order_id") String orderId, @Field("seller_id") String seller_id
            , @Field("reason") String reason);

    @Multipart
    @POST("index.php/api/user/headpic")
    Call<IntDataBean> uploadHeadImg(@Part MultipartBody.Part img);


    @FormUrlEncoded
    @POST("index.php/Api/user/shopcollect")
    Call<NoDataDefaultBean> shopCollect(@Field("seller_id") String shopId);


    /**
     * Same path as getMyShopPublish, but the parameters go in a form body here rather than in the
     * query.
     */
    @FormUrlEncoded
    @POST("index.php/apiv31/shop/mypub")
    Call<ResponseBody> myshop(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("index.php/apiv32/goods/item")
    Call<ResponseBody> addGoodsItem(@Part List<MultipartBody.Part> list);

    /**
     * The map is typed String to String, so values reach the form without a toString conversion.
     */
    @FormUrlEncoded
    @POST("index.php/api/login/getmobile")
    Call<ResponseBody> oneClick(@FieldMap Map<String, String> params);

    /**
     * Posts to shop/categoods; categoods posts a similar map to index/categoods.
     */
    @FormUrlEncoded
    @POST("index.php/apiv31/shop/categoods/")
    Call<ResponseBody> categoodsNoLogin(@FieldMap HashMap<String, Object> params);

    /**
     * Multipart counterpart of post, where the encoded path keeps its slashes as in getUrl.
     */
    @Multipart
    @POST("{path}")
    Call<ResponseBody> postMultipartByPath(@Path(value = "path", encoded = true) String path, @Part List<MultipartBody.Part> parts);


    @POST("index.php/api/order/unship")
    Call<ResponseBody> sellOrderSize();

    /**
     * With a null seller_id the query is omitted and the request matches cartsNum below.
     */
    @POST("/index.php/api/cart/cartnum")
    Call<CardsNub> getCartCount(@Query("seller_id") String seller_id);


    /*修改市场*/
    @POST("index.php/api/market/edit")
    @Multipart
    Call<NoDataDefaultBean> editMarket(@Part List<MultipartBody.Part> parts);

    @POST("/index.php/api/cart/cartnum")
    Call<CardsNub> cartsNum();

    /*评论数量获取*/
    @POST("index.php/Api/user/commentcount")
    Call<ResponseBody> commentCount(@Query("type") String type);

    @POST("index.php/apiv3/designcorp/uploadimg")
    @Multipart
    Call<ResponseBody> uploadImg(@Part List<MultipartBody.Part> list);

    /*获取个人首页信息*/
    @POST("index.php/api/user/index")
    Call<ApiResult<UserBean>> userData();


    /**
     * The fee data goes as a converted body, unlike deliveryFee, which sends a query map.
     */
    @POST("index.php/Api/api/multideliveryfee")
    Call<ResponseBody> multiDeliveryFee(@Body() MultipelFeePost data);


    /*退货完成*/
    @FormUrlEncoded
    @POST("index.php/api/order/confirm_return")
    Call<NoDataDefaultBean> confirmReturnApplication(@Field("order_id") String orderId);


    @FormUrlEncoded
    @POST("index.php/apiv31/index/categoods/")
    Call<ResponseBody> categoods(@FieldMap HashMap<String, Object> map);


    @FormUrlEncoded
    @POST("index.php/api/order/orderlist")
    Call<ResponseBody> getOrderList(@FieldMap Map<String, Object> QueryMap, @Field("page") String page);

    @POST("index.php/api/user/points")
    Call<ResponseBody> myPoints(@Query("user_id") String user_id);

    @POST("index.php/api/complain/reputations")
    Call<ApiResult<ArrayList<CreditListBean>>> credit();

    /**
     * Shares Payment/getPay with companyPay and wxPay; the payment kind comes from the map
     * contents only.
     */
    @GET("index.php/apiv3/Payment/getPay")
    Call<ResponseBody> zfbPay(@QueryMap Map<String, Object> map);

    @GET("index.php/Api/api/delivery")
    Call<ResponseBody> deliveryType(@QueryMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("index.php/Api/api/shiptime/")
    Call<ResponseBody> shiptime(@Field("shipping_id") String shippingId);


    /**
     * A form-encoded call with only a map still counts as having fields; an empty map yields an
     * empty form body.
     */
    @FormUrlEncoded
    @POST("index.php/api/index/city")
    Call<ApiResult<List<CityCodeBean>>> cityCode(@FieldMap Map<String, Object> params);

    /**
     * The Java parameter cannot be named do because do is a reserved word, so the value is sent
     * under the form key do.
     */
    @FormUrlEncoded
    @POST("index.php/api/order/doreturngoods")
    Call<NoDataDefaultBean> dealWithReturnApply(@Field("order_id") String order_id, @Field("do") String doStr);

    @POST("index.php/apiv32/moment/uncomment/")
    Call<ResponseBody> unComment(@Query("comment_id") String id);

    @POST("index.php/Api/goods/shopcomment")
    Call<ResponseBody> getShopComments(@QueryMap HashMap<String, Object> map, @Query("page") String page);


    @GET("index.php/api/user/shopcollect")
    Call<ApiResult<ArrayList<ShopsCollectListBean>>> shopCollectList();

    /**
     * Same endpoint and signature as zfbPay; only the map contents tell the two apart.
     */
    @GET("index.php/apiv3/Payment/getPay")
    Call<ResponseBody> wxPay(@QueryMap Map<String, Object> map);


    @POST("index.php/apiv32/comment/unlike/")
    Call<ResponseBody> commentUnLike(@Query("comment_id") String id);


    /**
     * Both the order and the new address are required fields; a null drops that field from the
     * form.
     */
    @FormUrlEncoded
    @POST("index.php/api/order/changedelivery")
    Call<ResponseBody> changeAddress(@Field("order_id") String order_id, @Field("address_id") String address_id);


    @GET("/index.php/api/user/addresslist")
    Call<ApiResult<List<AddressListBean>>> addressList();


    /**
     * Typed OrderBean result; commitOrdersApiv3 posts to the apiv3 path and returns the raw body.
     */
    @FormUrlEncoded
    @POST("index.php/api/cart/cart3")
    Call<OrderBean> getOrderData(@FieldMap Map<String, Object> params);


    /**
     * Because a Content-Type header is declared, Retrofit sends that type, with its explicit UTF-8
     * charset, in place of the form body's default one.
     */
    @POST("index.php/api/login/bind_reg")
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @FormUrlEncoded
    Call<ResponseBody> loginWx(@FieldMap Map<String, Object> params);


    /*商品评论*/
    @POST("index.php/Api/order/addcomment")
    @FormUrlEncoded
    Call<NoDataDefaultBean> addOrderCommentV2(@FieldMap HashMap<String, Object> map);


    @POST("index.php/Api/api/specservice")
    Call<ResponseBody> specservice();

    @FormUrlEncoded
    @POST("index.php/api/order/delivery")
    Call<NoDataDefaultBean> sellerDelivery(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("index.php/api/order/delorder")
    Call<NoDataDefaultBean> deleteOrder(@Field("order_id") String order_id);

    /**
     * Posts to shop/orderconfirm, while orderConfirm posts order_id to order/orderconfirm.
     */
    @FormUrlEncoded
    @POST("index.php/api/shop/orderconfirm")
    Call<NoDataDefaultBean> buyerConfirm(@Field("order_id") String preOrderId);


    /**
     * Same path as loginNew; this one is parsed into an ApiResult holding the token data, and
     * loginNew returns the raw body.
     */
    @POST("index.php/api/login/save")
    Call<ApiResult<TokenDataBean>> autoLogin(@QueryMap Map<String, Object> params);


    @POST("index.php/api/login/save")
    Call<ResponseBody> loginNew(@QueryMap Map<String, Object> params);


    /*意见反馈*/
    @FormUrlEncoded
    @POST("index.php/api/user/addappfeedback")
    Call<NoDataDefaultBean> feedback(@Field("content") String string);
}
