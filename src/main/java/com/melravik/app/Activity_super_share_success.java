/*
 * Shows the success page after a share. It takes the product from the intent when one is present,
 * sizes the top image to the screen, and hands clicks on the winners image to
 * ShareSuccessClickListener.
 */
package com.melravik.app;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melravik.app.model.VOProduct;

public class Activity_super_share_success extends CommonActivity {

	VOProduct product = new VOProduct();
	//获奖展示
	private ImageView winImage;
	private WindowManager windowManager;
	private int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_share_success);
		if ((VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName()) != null)
			this.product = (VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName());
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();//屏宽
		// The height is width * 427 / 720 in integer arithmetic. A 1080-pixel screen gives 461160
		// / 720 = 640.5, which is truncated to 640.
		findViewById(R.id.image_one).getLayoutParams().height = screenWidth * 427 / 720;
		winImage = (ImageView) findViewById(R.id.imageview_up_zhongjiang);
		winImage.setOnClickListener(new ShareSuccessClickListener(this));
	}
}
