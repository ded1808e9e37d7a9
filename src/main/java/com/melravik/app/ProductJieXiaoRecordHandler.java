/*
 * Applies record-list messages on the drawn-product page. obj carries a List, and what chooses
 * whether it replaces or extends activity.records before the adapter is refreshed.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.util.DateFormatUtil;

import java.util.List;

class ProductJieXiaoRecordHandler extends Handler {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoRecordHandler(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // obj must be a non-null List for codes 0 and 1, since both add it to records.
        List list = (List) message.obj;

        switch (message.what) {
            // Code 0 replaces the list, as on a fresh load. With an empty list the begin-time text
            // keeps its previous state.
            case 0:
                this.activity.refreshList.onRefreshComplete();
                this.activity.records.clear();
                this.activity.records.addAll(list);
                if (this.activity.records.size() > 0) {
                    this.activity.beginTimeText.setVisibility(View.VISIBLE);
                    // The start time is read from the last record. A value with no dash is taken
                    // as a timestamp and formatted by DateFormatUtil; one with a dash is shown as
                    // it stands.
                    String time = ((VODuobaoRecord) this.activity.records.get(this.activity.records.size() - 1)).time;
                    if (!time.contains("-")) {
                        time = DateFormatUtil.formatTimestamp(time);
                    }

                    this.activity.beginTimeText.setText("(自" + time + "开始)");
                }

                break;
            // Code 1 appends, as when a further page arrives, and leaves the begin-time text
            // alone.
            case 1:
                this.activity.refreshList.onRefreshComplete();
                this.activity.records.addAll(list);
                break;
            default:
                break;
        }
        // Runs for every code, unknown ones included, so the adapter is always reset to the
        // current records.
        this.activity.adapter.setData(this.activity.records);
    }
}
