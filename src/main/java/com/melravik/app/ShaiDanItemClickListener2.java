/*
 * Opens Activity_ShaiDanDetail for the tapped record and passes a new VOShaiDanRecord that carries
 * only that record's sd_id.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOShaiDanRecord;

class ShaiDanItemClickListener2 implements AdapterView.OnItemClickListener {
    ShaiDanItemClickListener2(Activity_PersonalHomePage activity){
        this.activity = activity;
    }

    final Activity_PersonalHomePage activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the clicked position is one ahead of the record index
        Intent i = new Intent(activity, Activity_ShaiDanDetail.class);
        VOShaiDanRecord record = new VOShaiDanRecord();
        // Position 1 reads record 0. Position 0 has no record, and get(-1) throws
        // IndexOutOfBoundsException.
        record.sd_id = activity.shaiDanRecords.get(position - 1).sd_id;

        Bundle bundle = new Bundle();
        // The class name is the bundle key, so the detail screen must read the extra with the same
        // key.
        bundle.putSerializable(VOShaiDanRecord.class.getName(), record);
        i.putExtras(bundle);

        activity.startActivity(i);
    }
}
