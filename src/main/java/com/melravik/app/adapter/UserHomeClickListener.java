/*
 * Click handler on a WangqiAdapter row's winner name. It opens Activity_PersonalHomePage and
 * passes that row's uid as the "uid" extra.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_PersonalHomePage;

class UserHomeClickListener implements View.OnClickListener {
        UserHomeClickListener(WangqiAdapter wangqiAdapter, int position) {
            this.outer = wangqiAdapter;
            this.position = position;
        }

        final WangqiAdapter outer;
        final int position;

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(outer.context, Activity_PersonalHomePage.class);
            // The position was fixed at bind time, and the product is read from the adapter's
            // current list at click time.
            intent.putExtra("uid", outer.products.get(position).uid);
            outer.context.startActivity(intent);

        }
    }
