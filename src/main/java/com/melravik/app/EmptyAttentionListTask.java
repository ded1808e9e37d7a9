/*
 * Posts an empty product list to MyAttention's handler32 under the requested page number. A failed
 * page-0 load therefore empties the displayed list, and a later page appends nothing.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class EmptyAttentionListTask implements Runnable {
    final AttentionListResponseHandler outer;

    EmptyAttentionListTask(AttentionListResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        List<VOProduct> list= new ArrayList<VOProduct>();
        Message msg = outer.attention.handler32.obtainMessage();
        msg.what = outer.requestPage;
        msg.obj = list;
        outer.attention.handler32
                .sendMessage(msg);

    }
}
