/*
 * When a red package row with status "1" is tapped, returns it to the caller as a RESULT_OK result
 * under "RedPackage", broadcasts a switch to tab_index 1 and finishes the activity. Other statuses
 * and a null redPackages list are ignored.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class RedPackageItemClickListener implements AdapterView.OnItemClickListener {

	final RedPackageActivity activity;

	RedPackageItemClickListener(RedPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int which, long arg3) {
		if (activity.redPackages != null) {
			 // The tap position is one ahead of the list index: position 1 reads
			 // redPackages.get(0).
			 RedPackageActivity.RedPackage rp=activity.redPackages.get(which - 1);
			if (rp.status.equals("1")) {
				// 回传一个intent,然后结束掉这个activity
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("RedPackage", rp);
				data.putExtras(bundle);
				// The result has to be set before finish() for the caller to receive it.
				activity.setResult(Activity.RESULT_OK, data);
				
				//发送一个广播，跳转到Tab2
				Intent intent__2 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle22 = new Bundle();
				bundle22.putInt("tab_index", 1);
				intent__2.putExtras(bundle22);
				activity.sendBroadcast(intent__2);
				
				activity.finish();

			}
		}
	}
}
