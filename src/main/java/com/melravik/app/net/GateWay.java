/*
 * Wraps each server call of the app as one method that fixes a command path and passes it, the
 * caller's JSON string and a JsonHttpResponseHandler to one of RestClient's static post methods.
 * Every request method returns void, so replies and failures reach the caller only through the
 * supplied handler. getInstance creates the shared instance lazily and triggers init, which copies
 * the gateway URL and format from PropertyUtil's properties into static fields. The Android
 * context sent with every request is a static field that the constructor sets. getNetIp stands
 * apart: it blocks on a direct HttpURLConnection fetch and parses a bracketed address and a place
 * name out of the returned page.
 */
package com.melravik.app.net;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zhai.utils.PropertyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * 网关调用类
 */
public class GateWay {
	private final static String TAG = GateWay.class.getName();
	/**
	 * Holds "json" until init runs. init then overwrites it with the "format" property, which
	 * becomes null if that key is absent, because Properties.getProperty returns null for missing
	 * keys.
	 */
	public static String format = "json";
	/**
	 * Null until the first getInstance call; after that it holds the one instance that getInstance
	 * returns.
	 */
	private static GateWay instance;
	/**
	 * Null until init reads "Gateway_Url". It also stays null if loading the properties throws,
	 * because init only prints the exception.
	 */
	public static String mGateWayUrl;

	/**
	 * Static, so every request method of every instance sends whichever context was given to the
	 * most recently constructed GateWay.
	 */
	public static Context context;

	/**
	 * Only the first call creates the instance and loads the properties. Later calls return the
	 * same object and ignore their argument, so the context stays the first caller's unless the
	 * public constructor is used directly.
	 */
	public static GateWay getInstance(Context _context) {
		if (instance == null) {
			instance = new GateWay(_context);
			// Runs right after the first construction, so the properties are read once for the
			// shared instance and not on every getInstance call.
			init();
		}
		return instance;
	}

	/**
	 * Public, so any direct construction also replaces the static context that the shared instance
	 * uses for its requests.
	 */
	public GateWay(Context _context) {
		context = _context;
	}

	/**
	 * Both settings are read inside one try block. If PropertyUtil.getProperty throws, neither
	 * field changes and the error is only printed, so callers are left with a null URL and the
	 * "json" default.
	 */
	private static void init() {
		try {
			Properties prop = PropertyUtil.getProperty();
			mGateWayUrl = prop.getProperty("Gateway_Url");
			format = prop.getProperty("format");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取首页滑动图片信息
	public void getSlideList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Every command in this "controller/action.html" form is sent with RestClient.postJson,
		// and every command starting with "index.php/" is sent with postJsonPhpApi. The pairing
		// holds throughout the class, so a new path should use the same method as its neighbours
		// of the same form.
		String cmd = "index/get_wap.html";
		// jsonString is forwarded exactly as given, so building and validating the body is the
		// caller's job. Because the method returns nothing, success or failure can only be
		// observed in jsonHttpResponseHandler.
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取商品列表
	public void getProductList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index/get_shop_list.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取新品10元区分销商品
	public void get_tenmoney_shop(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index/get_tenmoney_shop.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 添加用户收货地址
	public void get_add_member_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// These "address/..." commands are separate server entry points from the "user/...Address"
		// commands further down, even though both sets add, list, delete, update and set default
		// addresses. They are not interchangeable.
		String cmd = "address/add_member_address.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取用户收货地址
	public void get_member_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "address/get_member_address.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 删除用户收货地址
	public void delete_member_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "address/delete_member_address.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 设置用户默认收货地址
	public void set_default_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "address/set_default_address.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 修改用户收货地址
	public void update_member_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "address/update_member_address.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取本期最新开奖
	public void get_bestnew_lottery(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
		throws UnsupportedEncodingException {
		String cmd = "index/get_bestnew_lottery.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	
	// 获取本期参与记录
	public void getProductJoinList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
		throws UnsupportedEncodingException {

		String cmd = "index/get_shop_gorecord.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取晒单列表
	public void getShaiDanList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "shaidan/get_shop_shaidan.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取个人号码列表
	public void get_member_gorecord(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/get_member_gorecord.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取最新揭晓
	public void get_member_shopinfo(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index/get_member_shopinfo.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取晒单详情
	public void get_shop_shaidan(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// First of the "index.php/..." commands. They carry no ".html" suffix and go through
		// postJsonPhpApi rather than postJson.
		String cmd = "index.php/shaidan/shaidan";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取qq客服号码
	public void getQQKefuList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/system/getKefuQQ";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 验证支付宝支付
	public void get_zhifu(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// The payment status check is answered only through the handler. Returning from this
		// method confirms nothing; the caller has to wait for the handler's callback.
		String cmd = "index.php/shop/getAliPayStatus";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取最新待确认商品
	public void get_latest_daiqueren_product(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/shop/getQuerenShops";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取物流地址详情
	public void get_product_detail_wuliu_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// getZhongJiangDetail sends this same string, doubled slash included, so the two methods
		// make identical requests for the same jsonString.
		String cmd = "index.php//shop/getHuodeShop";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 确认收货地址
	public void queren_shouhuo_address(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/shop/querenshop";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取注册图片信息
	public void get_register_img(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/system/getAdRegister";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取未晒单列表
	public void get_wei_shaidan(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/shaidan/getNoShaidan";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * Like its neighbours, it forwards the caller's JSON unchanged with the shared static context.
	 * The shape of the reply is whatever this member command returns, handed to the handler
	 * untouched.
	 */
	public void get_member_goucode(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/get_member_goucode.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取幸运号码
	public void get_result_number(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// An absolute https URL rather than a relative command, yet it is still sent with
		// postJson. How RestClient combines a full URL with the configured gateway URL is decided
		// inside RestClient.
		String cmd = "https://shop.example/api/content.php";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 照片上传接口
	public void get_file_upload(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// Also an absolute URL, on a different host from the one in get_result_number, and sent
		// through postJsonPhpApi with a JSON string body. uploadImageAndParam is the method that
		// sends RequestParams through postFile.
		String cmd = "https://test.shop.example/index.php/member/home/singphotoup";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 限时揭晓上架
	public void get_xianshi(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/system/getBannerActivity";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 注册页面的连接地址
	public void get_regist_banner(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/system/get_banner_register";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 超级夺宝中奖
	public void get_super_duobao_jilu(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/activity/getDuobaoHis";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取评论回复
	public void get_pinglun_huifu(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shaidan/getHuifu";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 点赞||取消点赞
	public void get_dianzan(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shaidan/dianzan";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 晒单已回复---评论回复
	public void get_shaidan_detail(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Belongs to the same shaidan controller as the "index.php/shaidan/..." commands above.
		// Because it uses the ".html" form, it travels through postJson instead of postJsonPhpApi.
		String cmd = "shaidan/get_shaidan_detail.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 回复评论
	public void get_send_pinglun(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shaidan/shaiDanHuifu";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/***
	 * 商品详情
	 */
	// 获取商品详情
	public void getProductDetailByShopID(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index/get_shop_detail.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 我的账户
	public void get_member_account(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/get_member_account.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取中奖码
	public void get_code_info(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/get_code_info.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取请求码验证
	public void get_code_checked(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// The request-code check here and the pass-code check below are two separate commands.
		// Each only forwards the code inside jsonString and reports the server's verdict through
		// the handler.
		String cmd = "index.php/member/checkRequestCode";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取玩家码验证
	public void get_wjcode_checked(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/member/checkPassCode";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 会员注册
	public void get_member_register(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/member_register.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取会员信息
	public void get_member_info(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/get_member_info.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 我的探索记录
	public void get_history_shop(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index/get_history_shop.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 购买，参与夺宝
	public void buyGoods(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// buyGoods and goDuoBao both send purchase-style requests, but to different paths through
		// different RestClient methods. Switching a caller from one to the other changes which
		// server entry point it reaches.
		String cmd = "member/member_go_shop.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 参与夺宝
	public void goDuoBao(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "index.php/activity/goDuobao";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 充值步骤之一，初始化充值,获取订单号，程序需要先判断用户是否已经登录
	public void rechargeStep1InitRecharge(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// The login requirement in the comment above is not checked here, so the caller must
		// confirm the user is logged in first. This is step one; rechargeStep2CommitRecharge sends
		// step two, and the caller must keep that order.
		String cmd = "member/member_init_order.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 发送设备信息
	public void sendDeviceInfo(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "member/member_add_channel.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 充值步骤之二，提交充值
	public void rechargeStep2CommitRecharge(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// No state links this call to step one, so the caller must copy the order number returned
		// by rechargeStep1InitRecharge into jsonString.
		String cmd = "member/member_billng_result.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/*
	 * 发布反馈
	 */
	public void get_member_add_feedback(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "support/member_add_feedback.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	
	/* 用户修改昵称 */
	public void get_member_modify_nick(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		
		String cmd = "member/member_modify_nick.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	/* 用户发布签名 */
	public void get_member_modify_qianming(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		
		String cmd = "member/member_modify_qianming.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	/* 用户修改密码 */
	public void get_member_modify_password(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		
		String cmd = "member/member_modify_password.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	
	/* 获取找回密码 */
	public void get_find_pwd_code(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		
		String cmd = "member/find_pwd_code.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	
	/* 确认重置密码 */
	public void get_member_update_pwd(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		
		String cmd = "member/member_update_pwd.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}
	
	// 用户登录
	public void login(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Credentials travel inside jsonString as given. This class stores no session or login
		// flag, so the caller has to track the outcome reported through the handler.
		String cmd = "member/member_login.html";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 使用UUID注册
	public void registWithUUID(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// From here on, several commands ("user/...", "order/...", "fee/...", "comment/...") have
		// neither the ".html" suffix nor the "index.php" prefix. They are still sent with
		// postJson.
		String cmd = "user/registWithUUID";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 查询订单列表，包含了订单状态的内容。
	public void getOrderList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Written like the other order, fee and comment commands: no leading slash and no suffix.
		String cmd = "order/getAllOrderListForUser";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 查询订单的扣费记录，可以通过该接口查询历史记录。
	public void getOrderDetailHistoryList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "fee/getOrderHistoryByOrderId";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 发送反馈信息
	public void feedback(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "feedback/sendFeedback";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取服务列表
	public void getServiceList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "service/getAllServiceItems";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取用户所有常用地址
	public void getUserAllUsualAddress(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/getUserAllUsualAddress";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 删除用户某个常用收货地址
	public void deleteUserUsualAddress(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/deleteUserUsualAddress";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取维修人员评论列表
	public void getWorkerCommentsFromWorkerId(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "comment/getWorkerCommentsFromWorkerId";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 搜索当前位置附近的维修维修人员
	public void getUserNearByWorkers(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/getUserNearByWorkers";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 添加用户常用地址
	public void addUserAddress(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/addUserAddress";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 设置常用地址为默认地址
	public void updateUserDefaultAddress(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/updateUserDefaultAddress";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 修改常用地址
	public void updateAddressInfo(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/updateAddressInfo";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 搜索附近的配件商
	public void getNearbyMaterialShop(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "materialshop/getNearbyMaterialShop";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取全部维修分类
	public void getAllMaintainTypeForUser(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/getAllMaintainTypeForUser";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 更新手机号码
	public void updateMobileNum(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		String cmd = "user/updateMobileNum";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	public void getUserSMSCode(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Starts with a slash, unlike "user/getUserAllUsualAddress". Both forms go to postJson as
		// written, so whether they resolve alike depends on how RestClient joins cmd to its base
		// URL.
		String cmd = "/user/getUserSMSCode";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	public void getZhongJiangDetail(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// Identical to the command in get_product_detail_wuliu_address, so either method can be
		// used to fetch the same data.
		String cmd = "index.php//shop/getHuodeShop";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * 返回可使用的优惠券及优惠券金额
	 * 
	 * @param jsonString
	 * @param jsonHttpResponseHandler
	 * @throws UnsupportedEncodingException
	 */
	public void isCouponsCanUse(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Starts with a slash, as do the paths in getUserSMSCode and addNewOrder, while
		// payOrderSuccess in the same "fee" group does not.
		String cmd = "/fee/isCouponsCanUse";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * 通知订单支付成功
	 * 
	 * @param jsonString
	 * @param jsonHttpResponseHandler
	 * @throws UnsupportedEncodingException
	 */
	public void payOrderSuccess(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// Only forwards jsonString to the server; nothing here checks that a payment actually took
		// place before reporting success.
		String cmd = "fee/payOrderSuccess";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * 保存新的订单，按是否需要手机号选择接口
	 * 
	 * @param bNeedMoble
	 * @param jsonString
	 * @param jsonHttpResponseHandler
	 */
	public void addNewOrder(Boolean bNeedMoble, String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {

		// The null start value never reaches the call, because both branches of the if below
		// assign a path.
		String cmd = null;
		// bNeedMoble is a boxed Boolean, so a null argument throws NullPointerException while
		// being unboxed here, before any request is sent. For example, true selects the NeedMobile
		// path and false the NoCode path.
		if (bNeedMoble) {
			cmd = "/order/addNewOrderNeedMobile";
		} else {
			cmd = "/order/addNewOrderNoCode";
		}

		// Both branches share this one call, so the flag changes only the path, never the body or
		// the handler.
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * 使用手机动态验证码登录。
	 * 
	 * @param jsonString
	 * @param jsonHttpResponseHandler
	 * @throws UnsupportedEncodingException
	 */
	public void loginWithMobile(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "user/loginWithMobile";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取下单的提示消息
	public void getOrderTips(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "config/getNewOrderConfigMsg";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 取消订单
	public void cancelOrder(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "order/cancelOrderByOrderId";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 添加工单评论
	public void addWorkerComment(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "comment/addWorkerComment";
		RestClient.postJson(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 返回当前揭晓商品列表
	public void getXianshiShopList(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shop/getXianshiShopList";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/*
	 * 点击分享成功后，发送请求到网站
	 */
	public void get_fenxiang_cishu(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// Each call sends one request, and nothing here removes duplicates, so repeated calls
		// report repeated shares.
		String cmd = "index.php/activity/fenxiang_canyu";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获得中奖次数
	public void get_zhongjiang_cishu(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/activity/getUserHuodeNum";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取直接参与夺宝
	public void get_autoGoDuobao(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/activity/autoGoDuobao";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取今日中奖活动开始状态
	public void getXinshiStatus(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/activity/getXinshiStatus";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 查询物流详情
	public void getZhongJiangWuliuDetail(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shop/queryExpress";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 确认收货
	public void queRenShouHuo(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shop/queRenShouHuo";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 手机APP开奖
	public void kaiJiangXianShi(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// The only command sent with postJsonPhpWebSiteApi. Its "go/..." path fits neither the
		// ".html" form nor the "index.php" form used elsewhere.
		String cmd = "go/autolottery/autolottery_ret_install_client";
		RestClient.postJsonPhpWebSiteApi(context, cmd, jsonString,
				jsonHttpResponseHandler);
	}

	// 重发订单，与getDuobaoInfo使用同一接口
	public void resendOrder(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// getDuobaoInfo below sends this same command, so the two methods make identical requests
		// when given the same jsonString.
		String cmd = "index.php/shop/getDuobaoInfo";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取夺宝信息
	public void getDuobaoInfo(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		String cmd = "index.php/shop/getDuobaoInfo";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// APP 首页广告列表
	public void getAdsList(String jsonString, JsonHttpResponseHandler jsonHttpResponseHandler) throws UnsupportedEncodingException {
		String cmd = "index.php/system/get_guide_pic";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	// 获取支付宝信息接口,
	public void getAlipayConfig(String jsonString,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		// Nothing here caches the configuration, so each call makes a fresh request.
		String cmd = "index.php/system/getAlipayConfig";
		RestClient.postJsonPhpApi(context, cmd, jsonString, jsonHttpResponseHandler);
	}

	/**
	 * Unlike the other senders, the caller supplies the command path and the static context is not
	 * passed. params is a loopj RequestParams that can carry plain fields and files together,
	 * handed to RestClient.postFile as is.
	 */
	public void uploadImageAndParam(String cmd, RequestParams params,
			JsonHttpResponseHandler jsonHttpResponseHandler)
			throws UnsupportedEncodingException {
		RestClient.postFile(cmd, params, jsonHttpResponseHandler);
	}

	/**
	 * Blocks the calling thread on a plain HttpURLConnection GET and turns the page into
	 * "[Android]" + city + "," + ip. It must run off the Android main thread, where the platform
	 * rejects network access by default.
	 */
	public String getNetIp() {
		URL infoUrl = null;
		InputStream inStream = null;
		HttpURLConnection httpConnection = null;
		try {
			infoUrl = new URL("http://1111.ip138.com/ic.asp");
			URLConnection connection = infoUrl.openConnection();
			httpConnection = (HttpURLConnection) connection;
			// getResponseCode is what actually connects and sends the request. Only a 200 reply is
			// parsed; any other status skips straight to the finally block.
			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				inStream = httpConnection.getInputStream();
				// 以下是流取所有网络数据并@"gb2312"方式编码，否则乱码
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inStream, "gb2312"));
				// Lines are joined back together with "\n", so the indexes below are positions in
				// the whole page, newlines included.
				StringBuilder strber = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					strber.append(line + "\n");
				}
				// The finally block closes the stream as well, which covers the case where
				// readLine throws before this line is reached.
				inStream.close();
				// Prints the whole page to standard output, which Android routes to the system
				// log.
				System.out.println("net-result----->" + strber);
				int start = strber.indexOf("[");
				// If no "]" follows, end is -1 and substring throws
				// StringIndexOutOfBoundsException, which the catch below absorbs.
				int end = strber.indexOf("]", start + 1);
				String ip = strber.substring(start + 1, end);
				start = strber.indexOf("来自：");
				end = strber.indexOf("</center>", start + 1);
				// start + 3 skips the three characters of the marker, so the city is everything
				// after the marker up to "</center>".
				String city = strber.substring(start + 3, end);
				// Catches a span that ran far past the intended text, for example when "</center>"
				// appears much later. Anything over 100 characters is replaced by a fixed
				// placeholder.
				if (city.length() > 100) {
					city = "[未知IP]";
				}
				return "[Android]"
				+ city.replaceAll(" 电信", "").replaceAll(" 移动", "")
				.replaceAll(" 联通", "") + "," + ip;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			// Turns a missing "[", "]" or "</center>" marker into the fallback return instead of
			// an exception thrown to the caller.
			e.printStackTrace();
		} finally {
			// Runs on every path, including the successful return, so the stream and the
			// connection are released even after the parsed string has been produced.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		// Reached on a non-200 status, MalformedURLException, IOException or a page without the
		// expected markers. It uses full-width
		// brackets, unlike the ASCII "[Android]" prefix of a parsed result, and carries no IP.
		return "【Android】";
	}
}
