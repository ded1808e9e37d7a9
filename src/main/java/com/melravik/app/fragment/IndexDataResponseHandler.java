/*
 * Handles the home screen's index data response. On a 200 result it parses the data object's
 * sections in a fixed order: it fills the fragment's menu, slider, register image, recharge, red
 * packet, pop-up and shaidan fields, sets static customer contact fields in AppConfig, and saves
 * many values through Prefs and the tab configs through FileUtils. Any result code on the success
 * path then leads to loadProducts(0, sortMode), so the product list loads after the index data.
 * Both failure overloads instead dismiss the loading dialog, stop the refresh and show the network
 * error.
 */
package com.melravik.app.fragment;

import com.melravik.app.BaseApplication;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOAppStart_ShaiDan;
import com.melravik.app.model.VOApplication;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCustomer;
import com.melravik.app.model.VOHongBao;
import com.melravik.app.model.VOIndexMenuGrid;
import com.melravik.app.model.VOPopWindow;
import com.melravik.app.model.VORecharge;
import com.melravik.app.model.VORegisterImage;
import com.melravik.app.model.VOTabConfig;
import com.melravik.app.util.FileUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class IndexDataResponseHandler extends JsonHttpResponseHandler {
	final Activity_Tab1.IndexFragment	fragment;

	IndexDataResponseHandler(Activity_Tab1.IndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Runs when the failure body is not parsed as a JSON object; it clears the loading dialog and
	 * refresh indicator as the JSON overload does.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		System.out.println("执行了失败2的方法");
		throwable.printStackTrace();
		super.onFailure(statusCode, headers, responseString, throwable);
		fragment.dismissLoadingDialog();
		fragment.stopRefresh();
		fragment.showNetworkError();
	}

	/**
	 * Runs when the failure body parsed as a JSON object; errorResponse is only passed on to
	 * super, not read here.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		System.out.println("执行了失败1的方法");
		throwable.printStackTrace();
		fragment.dismissLoadingDialog();
		fragment.stopRefresh();
		fragment.showNetworkError();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		System.out.println("执行了成功2的方法");
		Logger.log("menu", "response=" + response.toString());
		VOBase voBase = new Gson().fromJson(response.toString(), VOBase.class);
		// resultCode is compared as a string, so "200" takes the parse branch while "500" or
		// "0200" goes to the error toast.
		if (voBase.resultCode.equals("200")) { // 请求成功
			// Each step reads its key from the data object in turn; a JSONException from a missing
			// key skips every later step, while changes made by earlier steps stay applied.
			try {
				//1、解析nav_btn
				String navBtn = response.getJSONObject("data").get("nav_btn").toString();
				List<VOIndexMenuGrid> tempList = new Gson().fromJson(navBtn, new MenuGridListToken().getType());
				// menuList is cleared and refilled in place, keeping the same list object, and
				// notifyDataSetChanged then tells menuAdapter to redraw.
				fragment.menuList.clear();
				fragment.menuList.addAll(tempList);
				fragment.menuAdapter.notifyDataSetChanged();
				//2、解析slides
				String slide = response.getJSONObject("data").get("slides").toString();
				// Unlike menuList, sliderList gets a new list object, which updateSlider reads
				// after firstLoad has been set to false.
				fragment.sliderList = new Gson().fromJson(slide, new SlideListToken().getType());
				fragment.firstLoad = false;
				fragment.updateSlider();
				//3、解析customer
				String customerData = response.getJSONObject("data").get("customer").toString();
				VOCustomer customer = new Gson().fromJson(customerData, new CustomerToken().getType());
				// Customer contact details go into static AppConfig fields, so they last only for
				// the process; only the QQ value is also saved through Prefs.
				AppConfig.customerPhone = customer.phone;
				AppConfig.customerTime = customer.time;
				AppConfig.customerQQ = customer.qq;
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "customer.qq", customer.qq);
				//4、解析new_guy_guide
				String registerImage = response.getJSONObject("data").get("new_guy_guide").toString();
				fragment.registerImage = new Gson().fromJson(registerImage, new RegisterImageToken().getType());
				// Six new_guy_guide fields are saved through Prefs under register.* keys, each
				// call fetching the preferences from the application context again.
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.text", fragment.registerImage.text);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.new_guy_bg", fragment.registerImage.new_guy_bg);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.new_guy_bg_height", fragment.registerImage.new_guy_bg_height);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.new_guy_bg_width", fragment.registerImage.new_guy_bg_width);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.guide.image2", fragment.registerImage.image2);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "register.guide.url", fragment.registerImage.url);
				//5、解析recharge
				String recharge = response.getJSONObject("data").get("recharge").toString();
				fragment.recharge = new Gson().fromJson(recharge, new RechargeToken().getType());
				// Four recharge fields are saved under recharge.* keys in the same way.
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "recharge.recharge_bg_url", fragment.recharge.recharge_bg_url);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "recharge.recharge_bg_height", fragment.recharge.recharge_bg_height);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "recharge.recharge_bg_width", fragment.recharge.recharge_bg_width);
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "recharge.default_recharge", fragment.recharge.default_recharge);
				//6、解析hongbao
				String hongbao = response.getJSONObject("data").get("hongbao").toString();
				fragment.redPacket = new Gson().fromJson(hongbao, new HongBaoToken().getType());
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "hongbao.hongbao_exchange_url", fragment.redPacket.hongbao_exchange_url);
				// hongbao.title is taken from registerImage, parsed in step 4, so that step must
				// run before this one.
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getContext()), "hongbao.title", fragment.registerImage.nologin_tip);
				//7、解析pop_window
				String popWindow = response.getJSONObject("data").get("pop_window").toString();
				fragment.popWindow = new Gson().fromJson(popWindow, new PopWindowToken().getType());
				// showGuidePopup is called before the later sections are parsed, so a
				// JSONException in steps 8 to 11 does not stop the popup.
				fragment.showGuidePopup();
				//8、解析appStart_shaidan
				String shaidan = response.getJSONObject("data").get("shaidan").toString();
				fragment.shaiDanInfo = new Gson().fromJson(shaidan, new ShaiDanTypeToken().getType());
				// Only the text field of shaidan is saved, under the VOAppStart_ShaiDan.text key.
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getApplicationContext()), "VOAppStart_ShaiDan.text", fragment.shaiDanInfo.text);
				//9、解析bottom_nav
				List<VOTabConfig> tabConfigs = new ArrayList<VOTabConfig>();
				String bottomNav = response.getJSONObject("data").get("bottom_nav").toString();
				tabConfigs = new Gson().fromJson(bottomNav, new TabConfigListToken().getType());
				FileUtils.saveTabConfigs(fragment.getContext(), tabConfigs);
				//10、再次解析shaidan
				String appStartShaiDan = response.getJSONObject("data").get("shaidan").toString();
				// shaiDanInfo is reassigned from the same shaidan key, replacing the object built
				// in step 8 with one of equal content.
				fragment.shaiDanInfo = new Gson().fromJson(appStartShaiDan, new AppStartShaiDanToken().getType());
				//11、解析application
				String application = response.getJSONObject("data").get("application").toString();
				VOApplication voApplication = new Gson().fromJson(application, new VOApplicationToken().getType());
				// Only app_home_icon from the application section is saved.
				Prefs.put(Prefs.getPreferences(BaseApplication.getInstance().getApplicationContext()), "voApplication.app_home_icon", voApplication.app_home_icon);
			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse error only the loading dialog is dismissed here; the product load
				// below still runs.
				fragment.dismissLoadingDialog();
			}
		} else { // 请求失败
			// A non-200 result shows resultMessage in a toast and changes no fragment fields.
			fragment.showToast("错误" + voBase.resultMessage);
			fragment.dismissLoadingDialog();
		}
		// Reached after both branches, including after a JSONException, and calls loadProducts
		// with 0 and the current sortMode.
		fragment.loadProducts(0, fragment.sortMode);
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		System.out.println("执行了成功3的方法");
		super.onSuccess(statusCode, headers, responseString);
	}

}
