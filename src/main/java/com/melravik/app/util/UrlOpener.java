package com.melravik.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melravik.app.Activity_Calculate_Result;
import com.melravik.app.Activity_Category;
import com.melravik.app.Activity_Huodong;
import com.melravik.app.Activity_ProductDetail;
import com.melravik.app.Activity_ProductJieXiao;
import com.melravik.app.Activity_Recharge;
import com.melravik.app.Activity_SuperXianShi;
import com.melravik.app.Activity_Tab;
import com.melravik.app.Activity_TenYuan;
import com.melravik.app.Activity_WebView;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Opens a link from the server (banners, menu grid, product targets) or from AppConfig. An app
 * URL, melravik://<screen>?<query>, opens that screen of the app with each query parameter as a
 * string extra: tenyuan, category, huodong, recharge, xianshi, product (sid), jiexiao (pid),
 * calculate (pid) and tab (index, 1-based). Any other URL opens in Activity_WebView.
 */
public class UrlOpener {
    private static final String SCHEME = "melravik://";

    public static boolean isAppUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    public static void open(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isAppUrl(url)) {
            context.startActivity(new Intent(context, Activity_WebView.class).putExtra("url", url));
            return;
        }
        Uri uri = Uri.parse(url);
        Class<?> screen;
        switch (uri.getHost()) {
            case "tenyuan": screen = Activity_TenYuan.class; break;
            case "category": screen = Activity_Category.class; break;
            case "huodong": screen = Activity_Huodong.class; break;
            case "recharge": screen = Activity_Recharge.class; break;
            case "xianshi": screen = Activity_SuperXianShi.class; break;
            case "product": screen = Activity_ProductDetail.class; break;
            case "jiexiao": screen = Activity_ProductJieXiao.class; break;
            case "calculate": screen = Activity_Calculate_Result.class; break;
            case "tab": screen = Activity_Tab.class; break;
            default: return;
        }
        final Intent intent = new Intent(context, screen);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (screen == Activity_Calculate_Result.class) {
            // the calculation page reads the whole period (lucky code, sum, end time) from a
            // VOProduct extra: it opens when the server has sent the period
            VOProduct_Request request = new VOProduct_Request();
            request.pid = uri.getQueryParameter("pid");
            try {
                ApiClient.getInstance(context).getShopDetail(new Gson().toJson(request), new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            context.startActivity(intent.putExtra(VOProduct.class.getName(), new Gson().fromJson(data.toString(), VOProduct.class)));
                        }
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        } else if (screen == Activity_Tab.class) {
            // brings the running main screen back; its onNewIntent selects the "index" tab
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }
}
