/*
 * Click handler that forwards a click to MemberAddressAdapter's listener. It passes the row view,
 * its container, and the index and value fixed at construction, not the view that was clicked.
 */
package com.melravik.app.adapter;

import android.view.View;
import android.view.ViewGroup;

class SlotClickListener implements View.OnClickListener {
        final MemberAddressAdapter adapter;
        final View itemView;
        final ViewGroup container;
        final int index;
        final int value;

        SlotClickListener(MemberAddressAdapter memberAddressAdapter, View itemView, ViewGroup container, int index,
                          int value) {
            this.adapter = memberAddressAdapter;
            this.itemView = itemView;
            this.container = container;
            this.index = index;
            this.value = value;
        }

        @Override
        public void onClick(View view) {
            // adapter.listener is read at click time, so a listener set after binding still gets
            // the call.
            adapter.listener.onAddressAction(itemView, container, index, value);

        }
    }
