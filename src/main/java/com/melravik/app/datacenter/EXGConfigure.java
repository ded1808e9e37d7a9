/*
 * Stores and reads app settings in the app's default SharedPreferences: account and login state,
 * push identifiers, city choices, server-supplied values and festival splash data. Each setter
 * opens an editor, writes its key (three keys for the festival splash), and commits. Each getter
 * reads the same key with a fixed fallback, so an absent key yields a default rather than an
 * error. Setters and getters are linked only by the key string and value type, so a pair must
 * agree on both, or the getter returns its default or throws ClassCastException.
 */
package com.melravik.app.datacenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melravik.app.util.DataConverter;
import com.melravik.app.util.HardWare;

public class EXGConfigure {

	//用户账号
	public static void setAccount(Context ctx, String account) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("account", account);
		// commit blocks until the write finishes, unlike apply. Every setter in this class commits
		// this way, so calling them on the main thread waits for storage.
		editor.commit();
	}
	public static String getAccount(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Until setAccount stores a value, this returns whatever HardWare.getUdid gives for the
		// context, not an empty string like the other string getters.
		return sharepre.getString("account", HardWare.getUdid(ctx));
	}
	
	//用户UserId
	public static void setUserId(Context ctx, String UserId) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("UserId", UserId);
		editor.commit();
	}
	public static String getUserId(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Yields an empty string, not null, when no user id has been stored, so callers test for
		// emptiness.
		return sharepre.getString("UserId", "");
	}
	
	//用户UserPassword
	public static String getPassword(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("UserPassword", "");
	}
	public static void setPassword(Context ctx, String UserPassword) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("UserPassword", UserPassword);
		editor.commit();
	}
	
	//用户是否已经登录
	public static void setIsLogined(Context ctx, boolean IsLogined) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		// Stored under UserIsLogin, not the method name; getIsLogined must read this same key.
		editor.putBoolean("UserIsLogin", IsLogined);
		editor.commit();
	}
	public static boolean getIsLogined(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Defaults to false, so a fresh install reads as not logged in.
		return sharepre.getBoolean("UserIsLogin", false);
	}

	// 设备 token
	public static void setDeviceToken(Context ctx, String token) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		// The setter and getter share this literal key; changing it in only one of them makes
		// getDeviceToken always return the empty default.
		editor.putString("tmp..tmp..", token);
		editor.commit();
	}
	public static String getDeviceToken(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("tmp..tmp..", "");
	}

	// Baidu Push UserId
	public static void setBaiduPushUserId(Context ctx, String userid) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("BaiduPushUserId", userid);
		editor.commit();
	}
	public static String getBaiduPushUserId(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("BaiduPushUserId", "");
	}
	
	// 定位得到的city id
	public static void setLocationCtid(Context ctx, String ctid) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("LocationCityId", ctid);
		editor.commit();
	}
	public static String getLocationCtid(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// The location-derived id is kept apart from SelectedCityId, so setting one never changes
		// the other.
		return sharepre.getString("LocationCityId", "");
	}
	
	// 用户选择的city id
	public static void setSelectedCityId(Context ctx, String cityId) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("SelectedCityId", cityId);
		editor.commit();
	}
	public static String getSelectedCityId(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		String ctid = sharepre.getString("SelectedCityId", "");
		// A stored "0" is swapped for the fixed id "1073" on every read, while a missing key still
		// yields "". For example, stored "0" gives "1073", and nothing stored gives "".
		if("0".equals(ctid))
			ctid = "1073";
		return ctid;
	}
	
	// CityRv
	public static int getCityRv(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns 0 until setCityRv has run.
		return sharepre.getInt("CityRv", 0);
	}
	public static void setCityRv(Context ctx, int rv) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putInt("CityRv", rv);
		editor.commit();
	}

	// 用户选择的city name
	public static String getSelectedCityName(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Falls back to a fixed city name, while getSelectedCityId falls back to "", so the two
		// defaults are independent of each other.
		return sharepre.getString("SelectedCityName", "上海市");
	}
	public static void setSelectedCityName(Context ctx, String cityName) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("SelectedCityName", cityName);
		editor.commit();
	}

	// province下属所有城市json
	public static String getRegionProvince(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns the JSON text exactly as stored; nothing here parses or checks it.
		return sharepre.getString("regionProvince", "");
	}
	public static void setRegionProvince(Context ctx, String json) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("regionProvince", json);
		editor.commit();
	}

	// 服务器日期
	public static void setServerDate(Context ctx, String date) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("Server_date", date);
		editor.commit();
	}
	public static String getServerDate(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Kept as the raw string passed to setServerDate; no date parsing happens here.
		return sharepre.getString("Server_date", "");
	}
	
	// TcOffset
	public static void setTcOffset(Context ctx, String offset) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		// The string is converted with DataConverter.parseInt before storage, so the key holds an
		// int and must be read with getInt. What is stored for non-numeric input depends on that
		// helper.
		editor.putInt("TcOffset", DataConverter.parseInt(offset));
		editor.commit();
	}
	public static int getTcOffset(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns 10 until setTcOffset runs; for example, setTcOffset(ctx, "30") makes this return
		// 30.
		return sharepre.getInt("TcOffset", 10);
	}

	// 分享信息
	public static void setShareMessage(Context ctx, String sms) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("sharemessage", sms);
		editor.commit();
	}
	public static String getShareMessage(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("sharemessage", "");
	}
	
	// festival flash
	public static void setFestivalFlashInfo(Context ctx, String startday, String endday, String url) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putString("flash_start", startday);
		editor.putString("flash_end", endday);
		editor.putString("flash_url", url);
		// All three values share one editor and one commit, so they are written together. Version
		// and show count have their own setters.
		editor.commit();
	}
	public static int getFestivalFlashVersion(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns -1 until setFestivalFlashVersion stores a version.
		return sharepre.getInt("flash_version", -1);
	}
	public static void setFestivalFlashVersion(Context ctx, int version) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putInt("flash_version", version);
		editor.commit();
	}
	public static int getFestivalFlashShowNums(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns 100 when no show count has been stored.
		return sharepre.getInt("flash_shownums", 100);
	}
	public static void setFestivalFlashShowNums(Context ctx, int showNums) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putInt("flash_shownums", showNums);
		editor.commit();
	}
	public static String getFestivalFlashStartday(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Returns empty until setFestivalFlashInfo runs, as do the end day and image URL getters
		// below.
		return sharepre.getString("flash_start", "");
	}
	public static String getFestivalFlashEndDay(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("flash_end", "");
	}
	public static String getFestivalFlashImgUrl(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sharepre.getString("flash_url", "");
	}
	
	
	//消息推送配置信息
	//用户是否可以接受push notification
	public static boolean getIsNotificationReceivable(Context ctx) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Defaults to true, so notifications count as allowed until setNotificationEnable(ctx,
		// false) is stored.
		return sharepre.getBoolean("PrefNotification", true);
	}
	public static void setNotificationEnable(Context ctx, boolean enable) {
		SharedPreferences sharepre = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sharepre.edit();
		// Writes the same PrefNotification key that getIsNotificationReceivable reads, although
		// the method names differ.
		editor.putBoolean("PrefNotification", enable);
		editor.commit();
	}
}
