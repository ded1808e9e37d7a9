/*
 * Click listener for the activity list. It looks up the tapped VOHuodong and opens a web view with
 * the item's url when type is "1", or Activity_Huodong when type is "2". Any other type does
 * nothing.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOHuodong;

class HuodongItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Huodong activity;

    HuodongItemClickListener(Activity_Huodong activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // the list's header row puts each item one below its position
        //如果type为1，跳转到webview
        if (((VOHuodong) activity.huodongList.get(position - 1)).type
                .equals("1")) {
            // The item's url is passed as a String extra under the "url" key.
            Bundle bundle = new Bundle();
            bundle.putString("url", ((VOHuodong) activity.huodongList.get(
                    position - 1)).url);
            intent.putExtras(bundle);
            intent.setClass(activity.context,
                    Activity_WebView.class);
            // FLAG_ACTIVITY_NEW_TASK allows starting from activity.context even when that context
            // is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        } else if (((VOHuodong) activity.huodongList.get(position - 1)).type
                .equals("2")) {
            intent.setClass(activity.context,
                    Activity_Huodong.class);
            // Same flag as above, for the same reason: the start goes through activity.context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        }
    }
}
