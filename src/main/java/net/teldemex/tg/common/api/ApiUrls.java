/*
 * Builds the request addresses the app sends to its server, using one shared instance per process
 * that keeps the first Context it is given. Most methods return a fixed path starting with "/",
 * while others start from the session parameter held by AppSession and sometimes add the city
 * parameter, size or id fields, or caller-supplied pairs. Those caller-supplied pairs are encoded
 * and joined by appendParams. The session and city values are read from AppSession on every call,
 * so a URL reflects the session state at the moment it is built, not when the instance was
 * created.
 */
package net.teldemex.tg.common.api;

import android.content.Context;

import desire.MD5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.teldemex.tg.common.session.AppSession;

import org.apache.http.NameValuePair;

public class ApiUrls {

	/**
	 * Set lazily by getInstance; once set, it is the instance every later getInstance call
	 * returns.
	 */
	private static ApiUrls instance;
	/**
	 * Used only to reach AppSession whenever a session or city parameter is needed.
	 */
	private Context context;
	
	public ApiUrls(Context context) {
		this.context = context;
	}
	
	/**
	 * Adds "&name=value" for each pair in list order, encoding only the value. For example, pairs
	 * (page,1) and (q,"a b") turn "x" into "x&page=1&q=a+b". A null or empty list returns rootUrl
	 * unchanged, and a null value is written as the text "null".
	 */
	private String appendParams(List<NameValuePair> params, String rootUrl) {
		if(params != null && !params.isEmpty()) {
			for(int i=0; i<params.size(); i++) {
				try {
					rootUrl += "&" + params.get(i).getName() + "=" + URLEncoder.encode(String.valueOf(params.get(i).getValue()), "UTF-8");
				} catch(UnsupportedEncodingException e) {
					// UTF-8 support is required of every Java platform, so this wrapping only
					// turns the checked exception into an unchecked one.
					throw new IllegalStateException(e);
				}
			}
		}
		return rootUrl;
	}
	
	/**
	 * The Context is used only on the first call; later calls get the same instance whatever
	 * Context they pass.
	 */
	public static ApiUrls getInstance(Context context) {
		if(instance == null) {
			instance = new ApiUrls(context);
		}
		return instance;
	}
	
	private String getSessionParam() {
		return AppSession.getInstance(context).getSessionParam();
	}
	
	private String getCityParam() {
		return AppSession.getInstance(context).getCityParam();
	}
	
	/**
	 * 注册用户URL
	 */
	public String getRegisterPhoneUrl() {
		return "/account/register_phone";
	}

	public String getMemberInfoUrl() {
		// The "" prefix forces string concatenation, so a null session parameter comes out as
		// "null" rather than null.
		return "" + getSessionParam();
	}

	public String getUpdateProfileUrl() {
		return "" + getSessionParam();
	}

	public String getBalanceUrl() {
		return "" + getSessionParam();
	}

	public String getSignInUrl() {
		return "/signin/signin";
	}

	public String getAddressListUrl() {
		return "/address/mine";
	}

	public String saveAddressUrl() {
		return "/address/save";
	}
	
	public String deleteAddressUrl() {
		return "/address/delete";
	}

	/**
	 * 加载物流公司列表
	 */
	public String getExpressListUrl() {
		return "/express/all";
	}

	/**
	 * 获取优惠券列表
	 */
	public String getCouponListUrl() {
		return "/coupon/mine";
	}
	
	/**
	 * 获取优惠券信息
	 */
	public String getCouponInfoUrl() {
		return "/coupon/info";
	}

	public String getUseCouponUrl() {
		return "" + getSessionParam();
	}

	public String getBindCouponUrl() {
		return "" + getSessionParam();
	}

	public String getVerifyCodeSendUrl() {
		return "/account/vfsend";
	}
	
	public String getCheckVerifyCodeUrl() {
		return "" + getSessionParam();
	}

	public String getResetPasswordUrl() {
		return "" + getSessionParam();
	}

	public String getYungouInfoUrl() {
		return "" + getSessionParam();
	}

	public String getYungouResultUrl() {
		return "/yungou/getResult";
	}

	public String getYungouRecordUrl() {
		return "" + getSessionParam();
	}

	public String createCartOrderUrl() {
		return "/mycart/createCartOrder";
	}

	public String createRechargeOrderUrl() {
		return "/recharge/order_create";
	}

	public String getPaymentListUrl() {
		return "/payment/all";
	}

	public String putCartOrderUrl() {
		return "/order/cart_put";
	}

	public String putRechargeOrderUrl() {
		return "/recharge/order_put";
	}

	public String getPaymentGatewayUrl() {
		return "/payment/gateway";
	}

	public String getCodPaymentUrl() {
		return "/payment/cod";
	}

	// Current Unix time in seconds followed by its lower-case MD5 as the signature
	public String getSignedTimeUrl() {
		// Dividing milliseconds by 1000 truncates to whole seconds, e.g. 1234567890500 becomes
		// 1234567890. The same seconds value is used both as the time and as the input to the
		// signature.
		long timePart = System.currentTimeMillis() / 1000;
		return timePart + "&sign=" + MD5Util.getMD5(timePart + "").toLowerCase();
	}
	
	public String getOrderUrl(String orderId) {
		// orderId is appended as given, without URL encoding.
		return ""+ getSessionParam() +"&order=" + orderId;
	}
	
	public String getProductListUrl(List<NameValuePair> params) {
		// The field list and the session's city come first; appendParams then adds the caller's
		// pairs after the city parameter.
		return appendParams(params, "" + getSessionParam() 
				+ "&rps-fields="
				+ "cuts,id,category,city,rebate_money,limit_level,yungou,city_place_region,city_place_street,name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,type," +
				"discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown" 
				+ "&city=" + getCityParam());
	}

	public String getKuaiBillUrl()
	{
		return "/payment/kuaibillmobile";
	}

	public String addCartUrl() {
		return "/mycart/addCart";
	}

	public String deleteCartUrl() {
		return "/mycart/delCart";
	}

	public String getCartListUrl() {
		return "/mycart/listCart";
	}

	public String getYeepayUrl() {
		return "/payment/yeepay";
	}
	
	public String getEmptyUrl() {
		// Returns an empty string rather than null, so callers can concatenate it without a null
		// check.
		return "";
	}

	public String getOrderListUrl() {
		return "" + getSessionParam();
	}

	public String getOrderInfoUrl() {
		return "/order/info";
	}

	public String getYunGouListUrl() {
		return "/yungou/getYunGouList";
	}

	public String getYungouDetailUrl() {
		return "" + getSessionParam();
	}

	public String getBuildUrl() {
		return "" + getSessionParam() + "&build=20160514";
	}

	public String submitFeedbackUrl() {
		return "/feedback/dofeedback";
	}

	public String getRebateInfoUrl() {
		return "" + getSessionParam();
	}

	public String getRebateListUrl() {
		return "" + getSessionParam();
	}

	public String getRebatePercentUrl() {
		return "/rebate/getpercent";
	}

	public String getRebateSumListUrl() {
		return "/rebate/getsumlist";
	}

	public String deleteOrderUrl() {
		return "/order/order_delete";
	}

	public String getRebateAnyListUrl() {
		return "/rebate/getanybodylist";
	}

	public String getCatalogMixedUrl() {
		return "/catalog/mixed";
	}

	public String getLargeImageUrl(String productId) {
		// Requests the 450 by 268 image view; the product id is appended without encoding.
		return "" + getSessionParam() + "&width=450&height=268&view=image&id=" + productId;
	}

	public String getFilteredMixedUrl(List<NameValuePair> params) {
		// Session parameter followed only by the caller's encoded pairs; a null or empty list
		// yields the session parameter alone.
		return appendParams(params, "" + getSessionParam());
	}

	public String getCatalogHotUrl() {
		return "/catalog/hot";
	}

	public String getThumbnailUrl(String id) {
		// Same shape as getLargeImageUrl but requests the smaller 265 by 160 view.
		return "" + getSessionParam() + "&width=265&height=160&view=image&id=" + id;
	}

	public String getFilteredHotUrl(List<NameValuePair> params) {
		return appendParams(params, "" + getSessionParam());
	}

	public String getSpecialAllUrl() {
		return "/special/all";
	}

	public String getFilteredSpecialUrl(List<NameValuePair> params) {
		return appendParams(params, "" + getSessionParam());
	}

	public String getSpecialOneUrl() {
		return "/special/one";
	}

	public String getFilteredSpecialOneUrl(List<NameValuePair> params) {
		return appendParams(params, "" + getSessionParam() + "");
	}

	public String getCityListUrl() {
		return "" + getSessionParam();
	}

	public String getLocateCityUrl() {
		return "" + getSessionParam();
	}

	public String getCityUrl() {
		// The city comes from AppSession at call time, so changing the session city changes the
		// next URL built.
		return "" + getSessionParam() + "&city=" + getCityParam();
	}

	public String getHotProductUrl() {
		return "/product/hot";
	}
	
	/**
	 * 推荐商品
	 */
	public String getRecommendProductUrl() {
		return "/product/recommend";
	}

	public String getCommentListUrl() {
		return "/comment/all";
	}

	public String saveCommentUrl() {
		return "/comment/save";
	}

	public String getSellerListUrl() {
		return "/seller/all";
	}

	public String getSellerInfoUrl() {
		return "/seller/info";
	}

	public String getBranchListUrl() {
		return "/product/branchlist";
	}

	public String getProductInfoUrl() {
		return "/product/info";
	}

	public String getFavoriteListUrl() {
		return "/member/favoritelist";
	}

	public String addFavoriteUrl() {
		return "/member/addfavorite";
	}
	
	public String getLotteryUrl(){
		return "/hongbao/lottery";
	}

	public String removeFavoriteUrl() {
		return "/member/delfavorite";
	}

	public String getRegisterUrl() {
		return "" + getSessionParam();
	}

	public String getLoginUrl() {
		return "" + getSessionParam();
	}

	public String getWechatLoginUrl() {
		return "/account/wechatlogin";
	}

	public String getQuickSignInUrl() {
		return "/account/quickSignIn";
	}

	public String getLogoutUrl() {
		return "" + getSessionParam();
	}

	public String getUpdatePasswordUrl() {
		return "/member/updatepassword";
	}
}
