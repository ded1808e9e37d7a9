/*
 * Prize notice screen. showProduct fills in the title, draw number, winning code and thumbnail
 * from the VOProduct extra, both at creation and when a new intent arrives while the screen is
 * open. The share button calls ExiugeUtil.share with the product's share fields.
 * ShareResultListener is registered on the com.umeng.share service for the screen's lifetime and
 * removed in onDestroy.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ExiugeUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * @Type Activity_ZhongJiang 中奖提示：首页查到待确认的中奖商品时打开，可分享喜讯
 */
public class Activity_ZhongJiang extends CommonActivity {

	/**
	 * Starts as an empty VOProduct so showProduct has something to render when no extra is
	 * present.
	 */
	VOProduct product = new VOProduct();
	final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private SocializeListeners.SnsPostListener shareListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongjiang);
		initToolbar("恭喜您中奖了");
		// 分享成功后上报服务端
		shareListener = new ShareResultListener(this);
		socialService.registerListener(shareListener);
		// The activity itself is the click listener; see onClick.
		findViewById(R.id.button_share).setOnClickListener(this);
		showProduct(getIntent());
	}

	@Override
	protected void onDestroy() {
		// The null check and the reset make a repeated unregister harmless.
		if (shareListener != null) {
			socialService.unregisterListener(shareListener);
			shareListener = null;
		}
		super.onDestroy();
	}

	/**
	 * 已打开时再次收到中奖商品（REORDER_TO_FRONT）
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showProduct(intent);
	}

	private void showProduct(Intent intent) {
		// An intent without the extra keeps the product shown before, so that product is rendered
		// again.
		if (intent.getSerializableExtra(VOProduct.class.getName()) != null) {
			product = (VOProduct) intent.getSerializableExtra(VOProduct.class.getName());
		}
		((TextView) findViewById(R.id.textView_title)).setText(product.title);
		((TextView) findViewById(R.id.textView_info)).setText("第" + product.qishu + "期  幸运号码：" + product.q_user_code);
		// Using the application context ties the Glide request to the application rather than to
		// this activity's lifecycle.
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(AppConfig.getImageUrl(product.thumb))
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.noimage)
				.dontAnimate()
				.into((ImageView) findViewById(R.id.image_product));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_share) {
			ExiugeUtil.share(this, product.share_title, product.share_content, product.share_url, product.share_img);
		}
		// super.onClick still runs after sharing, so inherited click handling also sees the
		// button.
		super.onClick(v);
	}
}
