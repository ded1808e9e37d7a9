/*
 * Shows the description text and image grid of one order taken from the launching Intent. onCreate
 * builds the grid adapter over order.image_list, attaches the item click listener, then fills the
 * text. onClick and openMyContent start another copy of this same screen with the same order.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melravik.app.adapter.ImageGridAdapter;
import com.melravik.app.asyncimageloader.AsyncImageLoader;
import com.melravik.app.model.VOOrder;

public class Activity_OrderDetail_MyContent extends CommonActivity implements View.OnClickListener {
	private static final String logTag = null;
	
	VOOrder order;
	private GridView imageGrid;
	private ImageGridAdapter imageAdapter;
	private AsyncImageLoader imageLoader;

	TextView introduceText;//简介
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_mycontent);

		order = (VOOrder)getIntent().getExtras().getSerializable(VOOrder.class.getName());

		introduceText = (TextView)findViewById(R.id.textView_introduce);
		
		imageLoader = new AsyncImageLoader(Activity_OrderDetail_MyContent.this);
		imageGrid = (GridView)findViewById(R.id.gridView);
		// The adapter receives the grid view itself and the order's image_list as it came in the
		// Intent.
		imageAdapter=new ImageGridAdapter(Activity_OrderDetail_MyContent.this, imageGrid, order.image_list);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new OrderDetailMyContentItemClickListener(Activity_OrderDetail_MyContent.this));
		
		
		showIntroduce();
	}
	
	private void showIntroduce(){
		introduceText.setText(order.introduce);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.linearlayout_myordercontent:
			openMyContent();
			break;
		}
		
		super.onClick(view);
	}
	
	private void openMyContent(){
		// Launches a new instance of this same activity class, so each call stacks another copy
		// showing the same order.
		Intent intent = new Intent(Activity_OrderDetail_MyContent.this, Activity_OrderDetail_MyContent.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), order);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
}
