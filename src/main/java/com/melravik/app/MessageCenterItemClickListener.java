/*
 * Opens NewsDetail for the tapped row, passing the matching newsList entry as a Serializable extra
 * named vonews_with_type.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MessageCenterItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_MessageCenter activity;
	
	MessageCenterItemClickListener(Activity_MessageCenter activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity.context, NewsDetail.class);		
		Bundle bundle = new Bundle();		
		// The adapter position is one ahead of newsList, so tapping position 3 sends
		// newsList.get(2). The entry must implement Serializable or the cast throws.
		bundle.putSerializable("vonews_with_type", (Serializable) activity.newsList.get(position - 1));	    	    
		intent.putExtras(bundle);    
	    activity.startActivity(intent);
	}
}
