/*
 * Opens a photo picker as soon as the activity is created, allowing up to 9 photos. The picked
 * paths are then shown in a 4-column staggered grid. onActivityResult refills the list that
 * PhotoAdapter was built on and notifies the adapter so the grid redraws.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.melravik.app.adapter.PhotoAdapter;
import com.zhaisoft.lib.photopicker.utils.PhotoPickerIntent;

import java.util.ArrayList;

public class Activity_ShanDanAdd_New extends CommonActivity {
	
	
	RecyclerView recyclerView;
	
	PhotoAdapter photoAdapter;

	/**
	 * Changed only in place (clear and addAll) and never reassigned, so PhotoAdapter keeps working
	 * on this same instance.
	 */
	ArrayList<String> selectedPhotos = new ArrayList<String>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_shandan_add);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);     
		photoAdapter = new PhotoAdapter(this,selectedPhotos);
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
		
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setMaxCount(9);  //设置最大选择数量
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent,1);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1) {
			ArrayList<String> s = null;
			if(data!=null)
				s=data.getStringArrayListExtra("SELECTED_PHOTOS");
			// A new pick replaces the earlier one. A cancelled picker leaves the list as it was,
			// and a result without data or without the extra empties it.
			selectedPhotos.clear();
			if(s != null)
				selectedPhotos.addAll(s);
			photoAdapter.notifyDataSetChanged();
		}
	}

}
