/*
 * Makes the network calls needed at app start and announces the results through broadcasts.
 * onStartCommand posts a SplashStartRunnable to the main thread; onHandleIntent only logs. Each
 * request method fills a request model with paging values, serializes it with Gson and sends it
 * through the ApiClient singleton, passing a callback built with this service. The broadcast
 * methods send fixed action strings, which receivers must match exactly.
 */
package com.melravik.app;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VONews;
import com.melravik.app.model.VOProduct_Re;
import com.melravik.app.net.ApiClient;
import com.melravik.app.net.HttpRequest;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

/**
 * 欢迎界面的Intent服务类
 * 功能：启动时联网请求数据，并通过广播通知结果
 */
public class SplashIntentService extends IntentService {
    static final String TAG = SplashIntentService.class.getName();
    int requestCode = 10000000;

    public SplashIntentService() {
        super("SplashIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.debug(TAG, "onHandleIntent");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The runnable is posted to the main looper, not run on the IntentService worker thread;
        // the super call still queues the intent for onHandleIntent.
        Looper mainLooper = getMainLooper();
        Handler handler = new Handler(mainLooper);
        handler.post(new SplashStartRunnable(this));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 联网获取首页信息
     */
    public void requestHomeData() {
        VOBase vobase = new VOBase();
        vobase.currentPage = "1";
        vobase.maxShowPage = "3";
        vobase.initModelNoUid(BaseApplication.getInstance().getApplicationContext());
        Gson gson = new Gson();
        String json = gson.toJson(vobase);
        try {
            ApiClient.getInstance(BaseApplication.getInstance().getApplicationContext()).getNewestJiexiao(json, new HomeDataCallback(this));
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(TAG, "传递的JSon格式不对， json=" + new Gson().toJson(vobase));
            e.printStackTrace();
        }
    }

    /**
     * 联网获取商品列表
     */
    final void requestShopList(final int typeId, final int flag) {
        VOProduct_Re vo = new VOProduct_Re();
        vo.order = String.valueOf(flag);
        vo.maxShowPage = "20";
        vo.currentPage = "1";
        vo.initModelNoUid(BaseApplication.getInstance().getApplicationContext());
        String json = new Gson().toJson(vo);
        try {
            ApiClient.getInstance(BaseApplication.getInstance().getApplicationContext()).request(HttpRequest.GET_SHOP_LIST, json,
                    new ShopListCallback(this));
        } catch (UnsupportedEncodingException e) {
            LogUtils.error(TAG, "传递的JSon格式不对， json=" + new Gson().toJson(vo));
        }
    }

    /**
     * Sends a VONews with no uid through appStart; unlike the other requests, it is initialised
     * with the service itself as the context.
     */
    final void requestNews() {
        VONews vo = new VONews();
        vo.initModelNoUid(SplashIntentService.this);
        String json = new Gson().toJson(vo);
        System.out.println("到了这里..." + json);
        try {
            ApiClient.getInstance(BaseApplication.getInstance().getApplicationContext()).appStart(json, new NewsListCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw response string travels in the "appstart.response" extra of the broadcast.
     */
    public void broadcastAppStart(String success) {
        Intent intent = new Intent("com.melravik.broadcast.appstart.success");//广播
        Bundle bundle = new Bundle();
        bundle.putString("appstart.response", success);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public void broadcastShopListSuccess() {
        Intent intent = new Intent("com.melravik.broadcast.shoplist.success");//广播
        sendBroadcast(intent);
    }

    public void broadcastJiexiaoSuccess(int response) {
        Intent intent = new Intent("com.melravik.broadcast.3jiexiao.success");//广播
        // The intent carries no extras, so receivers learn only that the event happened.
        sendBroadcast(intent);
    }

    /**
     * Sorts an array copy of the list and returns its first element; for example, [5, 2, 9] sorts
     * to [2, 5, 9] and returns 2. An empty list fails on index 0, and a null element fails in the
     * sort.
     */
    public static int findMinimum(List<Integer> inputList) {
        Object[] sortArray = inputList.toArray();
        Arrays.sort(sortArray);
        return Integer.valueOf(String.valueOf(sortArray[0]));
    }

}
