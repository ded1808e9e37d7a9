/*
 * Opens the detail screen for the tapped record, passing the record itself as a Serializable extra
 * keyed by the record class name.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.Activity_ShaiDanDetail;
import com.melravik.app.model.VOShaiDanRecord;

import java.io.Serializable;

class ShaiDanListItemClickListener implements AdapterView.OnItemClickListener {
        final Activity_ShaiDan_List activity;

        ShaiDanListItemClickListener(Activity_ShaiDan_List activity) {
            this.activity=activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            Intent intent=new Intent(activity, Activity_ShaiDanDetail.class);

            Bundle b=new Bundle();
            // Row position 1 maps to records[0]. A click reported at position 0 gives index -1 and
            // throws.
            Serializable pid=(Serializable) activity. records
                .get(position - 1);
            b.putSerializable(VOShaiDanRecord.class.getName(), pid);
            intent.putExtras(b);
            activity.startActivity(intent);

        }
    }
