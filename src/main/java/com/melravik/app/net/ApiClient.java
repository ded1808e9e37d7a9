/*
 * Gathers the app's server calls behind one object: each request method pairs a fixed endpoint
 * path with the caller's parameter string. It hands both, with the stored Context and the caller's
 * JsonHttpResponseHandler, to one of three HttpHelper entry points: requestApi, requestActivityApi
 * or requestGoApi. Replies therefore come back only through that handler, and every call shares
 * the one Context held by the client. getInstance hands out a single shared client built from the
 * first Context it sees. Apart from the wrappers, getIpLocation fetches a web page, cuts a region
 * name out of its text and uses extractIp to pull out an IPv4-looking address, returning a tagged
 * summary string.
 */
package com.melravik.app.net;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * with {@link HttpHelper} for those api operations
 */

public class ApiClient {

	/**
	 * Shared client for getInstance; it stays null until the first call and is never replaced
	 * afterwards, so its Context is whichever one that first call passed.
	 */
	private static ApiClient instance = null;
	private final String tag = ApiClient.class.getName();
	/**
	 * Handed unchanged to every HttpHelper call below; being public and mutable, reassigning it
	 * changes the Context used by all later requests from this client.
	 */
	public Context context;
	public String format = "json";

	/**
	 * Building a client directly gives a separate instance with its own Context, independent of
	 * the shared one held by getInstance.
	 */
	public ApiClient(Context cxt) {
		this.context = cxt;
	}

	/**
	 * Lazily creates the shared client; later calls ignore cxt and return the existing instance,
	 * so passing a different Context here has no effect once one is stored.
	 */
	public static ApiClient getInstance(Context cxt) {
		if (instance == null)
			instance = new ApiClient(cxt);
		return instance;
	}
	
	/**
	 * Like every wrapper below, this does no work of its own: the endpoint path is a literal,
	 * param is passed through untouched, and any UnsupportedEncodingException from HttpHelper
	 * propagates to the caller instead of being caught. Success and failure reach the caller only
	 * through responseHandler, since the method returns nothing.
	 */
	public void getShopList(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		// The Context sent is the client's field, so all requests made through the shared instance
		// use the first Context given to getInstance.
		HttpHelper.requestApi(context, "shop/getShopList", param,
				responseHandler);
	}
	public void getGuanzhuList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getGuanzhuList", param,
				responseHandler);
	}
	public void getTenMoneyShopList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getTenMoneyShopList", param,
				responseHandler);
	}
	public void addMemberAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/addMemberAddress", param,
				responseHandler);
	}
	public void getAlipayConfig(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "system/getAlipayConfig", param,
				responseHandler);
	}
	public void getMemberAddressList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/getMemberAddressList", param,
				responseHandler);
	}
	
	public void deleteMemberAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/deleteMemberAddress", param,
				responseHandler);
	}
	public void setDefaultMemberAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/setDefaultMemberAddress", param,
				responseHandler);
	}
	public void updateMemberAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/updateMemberAddress", param,
				responseHandler);
	}
	
	
	public void getNewestJiexiao(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getNewestJiexiao", param,
				responseHandler);
	}
	public void getHuodongZhuanqu(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "system/getHuodongZhuanqu", param,
				responseHandler);
	}
	public void appStart(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "system/appStart", param,
				responseHandler);
	}

	public void getNotificationList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getNotificationList", param,
				responseHandler);

	}

	public void readNotification(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/readNotification", param,
				responseHandler);

	}

	public void getShopCategoryList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getShopCategoryList", param,
				responseHandler);
	}

	public void getShopGoRecord(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getShopGoRecord", param,
				responseHandler);
	}

	public void cancelGuanzhu(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/cancelGuanzhu", param,
				responseHandler);
	}

	public void getHongbaos(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getHongbaos", param,
				responseHandler);
	}

	public void getShaidan(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/getShaidan", param,
				responseHandler);
	}

	public void getMutiGoRecord(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "goshop/getMutiGoRecord", param,
				responseHandler);
	}

	public void getMutiGoDetail(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "goshop/getMutiGoDetail", param,
				responseHandler);
	}

	/**
	 * The endpoint spelling differs from the method name (its ending is lowercase), so the path
	 * literal, not the method name, decides which server action runs.
	 */
	public void findMemberGoRecordByUid(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/findMemberGoRecordByuid",
				param, responseHandler);
	}

	public void getMemberZhongjiangList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getMemberZhongjiangList",
				param, responseHandler);
	}

	public void getShaidanRecord(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/getShaidanRecord", param,
				responseHandler);
	}

	public void shaidan(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/shaidan", param,
				responseHandler);
	}

	public void getAliPayStatus(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getAliPayStatus", param,
				responseHandler);
	}

	public void getDaiQuerenShops(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getDaiQuerenShops", param,
				responseHandler);
	}

	/**
	 * Sits under the address group, while querenShouhuo further down uses the shop group; they are
	 * two separate endpoints despite the similar names.
	 */
	public void querenShouhuoAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "address/querenShouhuoAddress",
				param, responseHandler);
	}

	public void getNoShaidan(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/getNoShaidan", param,
				responseHandler);
	}

	public void getMemberGoucode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getMemberGoucode", param,
				responseHandler);
	}

	public void getLatest100Gorecords(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "goshop/getLatest100Gorecords",
				param, responseHandler);
	}

	/**
	 * One of the wrappers that go through requestActivityApi instead of requestApi; when editing,
	 * keep the helper paired with its path, since the helper is chosen per method, not by the path
	 * prefix.
	 */
	public void getDuobaoHis(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "activity/getDuobaoHis",
				param, responseHandler);
	}

	public void dianzan(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/dianzan", param,
				responseHandler);
	}

	public void getShaidanDetail(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/getShaidanDetail", param,
				responseHandler);
	}

	public void replyShaidan(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shaidan/replyShaidan", param,
				responseHandler);
	}

	public void getShopDetail(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getShopDetail", param,
				responseHandler);
	}

	public void getMemberAccountDetail(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getMemberAccountDetail", param,
				responseHandler);
	}

	public void quickRequestCode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/quickRequestCode", param,
				responseHandler);
	}
	/**
	 * Sent to an all-lowercase endpoint name even though the method name is camel-cased; the
	 * literal is what the server sees.
	 */
	public void unionLogin(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/unionlogin", param,
				responseHandler);
	}
	public void checkFindPswCode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/checkFindPswCode", param,
				responseHandler);
	}
	public void register(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/register", param,
				responseHandler);
	}
	/**
	 * Unlike most paths here, this one begins with a slash; it is handed to HttpHelper exactly as
	 * written, so how it joins a base address is decided there.
	 */
	public void quickLogin(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "/member/quickLogin", param,
				responseHandler);
	}
	
	public void getMemberInfoById(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getMemberInfoById", param,
				responseHandler);
	}
	/**
	 * The method name carries a get prefix that the endpoint path lacks; renaming the method does
	 * not change what is requested.
	 */
	public void getGuanzhuAndShaidanNums(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/guanzhuAndShaidanNums", param,
				responseHandler);
	}
	public void getDuobaoRecordNums(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getDuobaoRecordNums", param,
				responseHandler);
	}
	public void getZjRecordNums(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getZjRecordNums", param,
				responseHandler);
	}
	public void getShaidanNums(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/getShaidanNums", param,
				responseHandler);
	}
	
	
	/**
	 * Logs param under a fixed label before sending, so the parameters of every call appear in the
	 * log output ahead of the request.
	 */
	public void getCanuseHongbaos(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		Logger.log("红包请求", param);
		HttpHelper.requestApi(context, "member/getCanuseHongbaos", param,
				responseHandler);
	}
	/**
	 * Same pattern as the call above, but for the other list and under its own log label, logged
	 * before the request is issued.
	 */
	public void getCannotuseHongbaos(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		Logger.log("不能用的红包请求", param);
		HttpHelper.requestApi(context, "member/getCannotuseHongbaos", param,
				responseHandler);
	}
	
	public void getJiexiaoHistory(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getJiexiaoHistory", param,
				responseHandler);
	}
	
	public void mutiGo(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "goshop/mutiGo", param,
				responseHandler);
	}
	/**
	 * Sent through requestActivityApi under the activity group, unlike mutiGo above, which uses
	 * requestApi under goshop.
	 */
	public void goDuobao(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "activity/goDuobao", param,
				responseHandler);
	}
	public void initMemberOrder(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/initMemberOrder", param,
				responseHandler);
	}
	public void addChannel(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/addChannel", param,
				responseHandler);
	}
	public void feedback(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/feedback", param,
				responseHandler);
	}
	public void modifyMemberNick(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/modifyMemberNick", param,
				responseHandler);
	}
	public void modifyMemberQianming(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/modifyMemberQianming", param,
				responseHandler);
	}
	public void updatePasswordByOldPsw(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/updatePasswordByOldPsw", param,
				responseHandler);
	}
	public void findPswRequestCode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/findPswRequestCode", param,
				responseHandler);
	}
	public void updatePasswordByCode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/updatePasswordByCode", param,
				responseHandler);
	}
	public void login(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "member/login", param,
				responseHandler);
	}
	/**
	 * The path sits under member/ like many requestApi calls, yet it goes through
	 * requestActivityApi; path prefix and helper choice are independent here.
	 */
	public void share(String param, JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "member/share", param,
				responseHandler);
	}
	public void getAllOrderListForUser(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "order/getAllOrderListForUser", param,
				responseHandler);

	}
	public void getOrderHistoryByOrderId(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		// Order history comes from the fee group rather than order/, so look there when tracing
		// this endpoint on the server side.
		HttpHelper.requestApi(context, "fee/getOrderHistoryByOrderId", param,
				responseHandler);
	}
	
	public void getUserAllUsualAddress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "user/getUserAllUsualAddress", param,
				responseHandler);
	}
	
	public void getKefuQQ(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "system/getKefuQQ", param,
				responseHandler);
	}
	
	public void getWorkerCommentsFromWorkerId(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "comment/getWorkerCommentsFromWorkerId", param,
				responseHandler);
	}
	
	public void getAllMaintainTypeForUser(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "user/getAllMaintainTypeForUser", param,
				responseHandler);
	}
	
	public void updateMobileNum(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "user/updateMobileNum", param,
				responseHandler);
	}
	
	public void getUserSMSCode(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		// Leading slash kept as written, like the other slash-prefixed paths in this class
		// (quickLogin, isCouponsCanUse and both order-creation paths).
		HttpHelper.requestApi(context, "/user/getUserSMSCode", param,
				responseHandler);
	}
	
	public void getZhongjiangShopDetail(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "shop/getZhongjiangShopDetail", param,
				responseHandler);
	}
	
	public void isCouponsCanUse(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "/fee/isCouponsCanUse", param,
				responseHandler);
	}
	
	public void payOrderSuccess(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "fee/payOrderSuccess", param,
				responseHandler);
	}
	
	/**
	 * b picks between two order endpoints: true sends to the one needing a mobile number, false to
	 * the no-code one; both get the same param and handler. b is a boxed Boolean, so a null value
	 * throws NullPointerException when unboxed in the if, before any request is made.
	 */
	public void addNewOrder(Boolean b,String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		String surl;
		if(b){
			surl="/order/addNewOrderNeedMobile";
		}
		else {
			surl="/order/addNewOrderNoCode";
		}
		// Both branches assign surl, so exactly one request goes out per call.
		HttpHelper.requestApi(context, surl, param,
				responseHandler);
	}
	
	public void getNewOrderConfigMsg(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "config/getNewOrderConfigMsg", param,
				responseHandler);
	}
	
	public void cancelOrderByOrderId(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "order/cancelOrderByOrderId", param,
				responseHandler);
	}
	
	public void addWorkerComment(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {

		HttpHelper.requestApi(context, "comment/addWorkerComment", param,
				responseHandler);
	}
	/**
	 * Though the path is under shop/, this goes through requestActivityApi rather than requestApi.
	 */
	public void getXianshiShopList(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "shop/getXianshiShopList", param,
				responseHandler);
	}
	public void getUserHuodeNum(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		// Activity-group reads and actions from here on use requestActivityApi, matching goDuobao
		// and getDuobaoHis.
		HttpHelper.requestActivityApi(context, "activity/getUserHuodeNum", param,
				responseHandler);
	}

	public void autoGoDuobao(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "activity/autoGoDuobao", param,
				responseHandler);
	}
	public void getXinshiStatus(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "activity/getXinshiStatus", param,
				responseHandler);
	}
	public void queryExpress(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/queryExpress", param,
				responseHandler);
	}
	public void querenShouhuo(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/querenShouhuo", param,
				responseHandler);
	}
	/**
	 * The only wrapper that uses requestGoApi, with a three-level path; keep the helper and path
	 * together when changing it.
	 */
	public void autolotteryRetInstallClient(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestGoApi(context, "go/autolottery/autolottery_ret_install_client", param,
				responseHandler);
	}
	
	public void getDuobaoInfo(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "shop/getDuobaoInfo", param,
				responseHandler);
	}
	
	/**
	 * Sends exactly the same path through the same helper as getDuobaoInfo, so as written the two
	 * calls differ only in the param and handler callers pass.
	 */
	public void getDuobaoInfoSecond(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestActivityApi(context, "shop/getDuobaoInfo", param,
				responseHandler);
	}
	
	public void getNewestZhongjiang(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getNewestZhongjiang", param,
				responseHandler);
	}
	
	public void getProductsGoing(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "shop/getProductsGoing", param,
				responseHandler);
	}
	
	public void getGuidePic(String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, "system/get_guide_pic", param,
				responseHandler);
	}
	
	/**
	 * Generic form: the endpoint comes from request.cmd instead of a literal, always through
	 * requestApi, so callers can reach any path without a dedicated method; request must be
	 * non-null or reading cmd throws NullPointerException.
	 */
	public void request(HttpRequest request, String param,
			JsonHttpResponseHandler responseHandler)
			throws UnsupportedEncodingException {
		HttpHelper.requestApi(context, request.cmd, param,
				responseHandler);
	}
	
	/**
	 * 获取外网IP及所在地
	 */
	public String getIpLocation()
	{
		// The result is a fixed platform prefix, then the region, a comma and the IP. Every
		// failure path (a non-200 reply, a network error or a failed cut) ends at the last return
		// with the prefix alone.
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try
		{
			// Plain HTTP fetch with no timeouts set on the connection, so it blocks the calling
			// thread until the server answers. On Android, network use on the main thread throws
			// NetworkOnMainThreadException, which the general catch below turns into the bare
			// prefix.
			url = new URL("http://www.1356789.com");
			conn = (HttpURLConnection)url.openConnection();
			
	        // Only a 200 reply is parsed; any other status skips straight to finally and the
	        // method returns the bare prefix.
	        if (conn.getResponseCode()==200)
	        {
	        	is = conn.getInputStream();
	        	// The page is decoded as GB2312; with another charset the non-ASCII markers used
	        	// by the substring search below would not be found.
	        	BufferedReader reader=new BufferedReader(new InputStreamReader(is, "gb2312"));
	            StringBuilder result=new StringBuilder();
	            String line;
	            while((line=reader.readLine())!=null)
	            {
	                // readLine strips line ends, so a newline is added back to keep lines apart in
	                // the joined text.
	                result.append(line+"\n");
	            }
	            is.close();
	        	System.out.println("net-result----->" + result);

	        	// All spaces are removed before searching, which is why the anchor tag is matched
	        	// below as <ahref with no space.
	        	String ip_ky = result.toString().replace(" ", "");
	        	// The IP is taken from the space-stripped text, so digits and dots that a space
	        	// separated in the page are joined before matching.
	        	String ip = extractIp(ip_ky);
	        	Logger.log("iplookup", "ip=" + ip_ky);
	        	Logger.log("iplookup", "ip string=" + ip);
	        	// Takes the text from just after the region marker to one character before the
	        	// first anchor tag: +3 skips the three-character marker and -1 drops the character
	        	// before the tag. Example: marker at 10, so X at 13; text XYZ<ahref puts < at 16,
	        	// end 15, giving XY. A missing tag makes the end -2 and substring throws, caught
	        	// below.
	        	String region = ip_ky.substring(ip_ky.indexOf("来自：")+3,ip_ky.indexOf("<ahref")-1);
	        	// A cut longer than 20 characters is treated as not being a place name and is
	        	// replaced by a fixed placeholder text.
	        	if(region.length()>20)
	        	{
	        		region = "未知地点";	        		
	        	}
	        	
	        	// 去掉运营商名称
	        	region = region.replaceAll(" 电信", "").replaceAll("电信", "").replaceAll(" 移动", "").replaceAll("移动", "").replaceAll(" 联通", "").replaceAll("联通", "");
	        	// ip may be empty when extractIp finds no address, which leaves nothing after the
	        	// comma.
	        	return "【Android】" + region + "," + ip;
	        } 
	    	
		}
		catch (MalformedURLException e)
		{
			// Every catch only prints the stack trace and falls through to the final return, so
			// callers never see an exception from this method.
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Closing here covers exceptions thrown before the close inside the read block.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// disconnect releases the connection whether parsing succeeded or failed.
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		// Reached on any failure or non-200 reply: the prefix with no region or IP.
		return "【Android】";
	}

	private String extractIp(String ip_ky) {
		String patternStr = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(ip_ky);
		String ret = "";
		// find scans left to right, so only the earliest match counts even if the page holds
		// several addresses.
		if (matcher.find()) {
			ret = matcher.group();
		}
		
		return ret;
	}

}
