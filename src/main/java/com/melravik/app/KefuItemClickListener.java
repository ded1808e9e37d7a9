/*
 * Opens a chat for the tapped support entry by building an mqqwpa URI from that entry's qq value
 * and firing ACTION_VIEW.
 */
package com.melravik.app;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class KefuItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_Kefu activity;
	
	KefuItemClickListener(Activity_Kefu activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		String qq = activity.kefuList.get(position).qq;
		// Entries whose qq value is null or empty are ignored, so a tap on them does nothing.
		if(!TextUtils.isEmpty(qq)){
			try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            	e.printStackTrace();
            	activity.showShortToast("你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话");
            }
		}
	}
	
}
