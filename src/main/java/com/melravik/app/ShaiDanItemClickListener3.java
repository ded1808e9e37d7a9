/*
 * Opens Activity_ShaiDanDetail for a tapped row. It passes the matching VOShaiDanRecord from the
 * activity's records, keyed by the record class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOShaiDanRecord;

import java.io.Serializable;

class ShaiDanItemClickListener3 implements AdapterView.OnItemClickListener
{
		final Activity_ShaiDan_List_Single activity;

		ShaiDanItemClickListener3(Activity_ShaiDan_List_Single single)
		{
			this.activity = single;
		}

		public void onItemClick(AdapterView parent, View view, int position, long id)
		{
			Intent intent = new Intent(this.activity, Activity_ShaiDanDetail.class);
			// Position 0 is the header, so the first record is at position 1 and maps to index 0.
			Bundle bundle = new Bundle();
			// the list has a header row, so positions are shifted by one
			bundle.putSerializable(VOShaiDanRecord.class.getName(), (Serializable) this.activity.records.get(position - 1));
			intent.putExtras(bundle);
			// The list activity is not finished, so Back returns to it.
			this.activity.startActivity(intent);
		}
	}
