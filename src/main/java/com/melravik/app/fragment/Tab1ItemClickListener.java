/*
 * Handles a tap on a home product cell. A product with no target_url opens Activity_ProductDetail,
 * with the product put in a Bundle as a Serializable under the VOProduct class name. Otherwise its
 * URL goes to UrlOpener. After either branch, an analytics event is sent through MobclickAgent
 * with the product's sid and title.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.Activity_ProductDetail;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.UrlOpener;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;

class Tab1ItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Tab1.IndexFragment fragment;

    Tab1ItemClickListener(Activity_Tab1.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        if (fragment.productList.get(position) != null) {
            // TextUtils.isEmpty treats a null target_url and an empty one alike, so both open the
            // native detail screen instead of a URL.
            if (TextUtils.isEmpty(fragment.productList.get(position).target_url)) {
                Intent locationIntent = new Intent(fragment.getActivity(), Activity_ProductDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(VOProduct.class.getName(), fragment.productList.get(position));
                locationIntent.putExtras(bundle);
                fragment.getActivity().startActivity(locationIntent);
            } else {
                UrlOpener.open(view.getContext(), fragment.productList.get(position).target_url);
            }
        }
        //友盟统计进入商品详情页
        MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.HOME_PRODUCT__SID_CLICK.englishName, "sid=" + fragment.productList.get(position).sid + " name=" + fragment.productList.get(position).title);
        Logger.info("检测友盟", "HOME_PRODUCT__SID_CLICK");
    }
}
