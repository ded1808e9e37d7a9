/*
 * Opens the detail screen for a tapped record, passing the whole record as a Serializable extra
 * keyed by the record class name.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.Activity_ShaiDanDetail;
import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;
import com.melravik.app.model.VOShaiDanRecord;

import java.io.Serializable;

class ShaiDanFragmentItemClickListener implements AdapterView.OnItemClickListener {
        final IndexFragment fragment;

    ShaiDanFragmentItemClickListener(IndexFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            Intent intent=new Intent(fragment. getActivity(), Activity_ShaiDanDetail.class);

            Bundle b=new Bundle();
            // The offset of one means row position 1 opens records[0]. A click reported at
            // position 0 would ask for index -1 and throw.
            Serializable pid= (Serializable) fragment. records.get(position - 1);
            b.putSerializable(VOShaiDanRecord.class.getName(), pid);
            intent.putExtras(b);
            fragment.getActivity(). startActivity(intent);

        }
    }
