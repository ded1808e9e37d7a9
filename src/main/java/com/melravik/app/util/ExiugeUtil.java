package com.melravik.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExiugeUtil {

    /** States of a repair order; index is the VOOrder.status value the server sends. */
    public enum OrderStaus {
        BAOXIUZHONG("1", "报修中"), YIJIEDAN("2", "已接单"), FUKUANWANCHENG("3", "付款完成"),
        CHAOSHIWEIBEIQIANG("4", "超时未被抢"), DIANDANQUXIAO("5", "订单取消");

        public final String index;
        final String text;

        OrderStaus(String index, String text) {
            this.index = index;
            this.text = text;
        }
    }

    /** The text of an order status, "" for an unknown one. */
    public static String getStatusText(String status) {
        for (OrderStaus orderStaus : OrderStaus.values()) {
            if (orderStaus.index.equals(status)) {
                return orderStaus.text;
            }
        }
        return "";
    }

    /** A string meta-data value of the application in the manifest, null when there is none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaValue(Context context, String key) {
        return getMetaData(context, key);
    }

    /** Gives the analytics SDK the install channel that the manifest meta-data key names. */
    public static void initChannel(Context context, String key) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                AnalyticsConfig.getAppkey(context), getMetaData(context, key)));
    }

    /** Opens the share board with title and content, linking to url (with an image when given). */
    public static void share(Context context, String title, String content, String url, String imageUrl) {
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        controller.setShareContent(title + " " + content);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(content);
        weixinContent.setTargetUrl(url);
        if (!TextUtils.isEmpty(imageUrl)) {
            weixinContent.setShareImage(new UMImage(context, imageUrl));
        }
        controller.setShareMedia(weixinContent);
        controller.openShare((Activity) context, false);
    }

    /**
     * The payment used when the server sent no Alipay settings. No such payment service is
     * available to the app, so nothing is paid and the user is told so.
     */
    public static void pay(Context context, String subject, String uid, String amount, String body) {
        ToastUtil.show(context, "支付未完成");
    }

    /** Metres as kilometres with one decimal. */
    public static String m2km(String metres) {
        return String.format(Locale.US, "%.1f", Double.parseDouble(metres) / 1000);
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch seconds, "" when it is not such a time. */
    public static String toTimestamp(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
