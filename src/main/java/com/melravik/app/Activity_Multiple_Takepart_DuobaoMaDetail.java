/*
 * Shows the codes a user holds for one participation, with no network call: the record and its
 * detail entry both arrive as serializable intent extras. onCreate sets the title and the
 * participation count as HTML text. It then splits the detail's comma-separated goucode into a
 * grid of codes and finally hides the progress view.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMultiDetail;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Multiple_Takepart_DuobaoMaDetail extends CommonActivity {
	protected static final String TAG = null;
	ArrayList<VOShaiDanRecord> records = new ArrayList<VOShaiDanRecord>();
	VOProduct product = new VOProduct();
	String content = "";
	int page = 1;
	int pageCount = 0;
	boolean loading = false;
	private Handler handler11 = new DuobaoMaDetailMessageHandler(Activity_Multiple_Takepart_DuobaoMaDetail.this);
	private TextView goodsName;
	TextView takePartNum;
	TextView issueNum;
	View progressView;
	private GridView codeGrid;
	View titleLayout;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity__multiple_takepart_duobaoma_detail);
		titleLayout = findViewById(R.id.title_layout);
		progressView = findViewById(R.id.background_progress);
		takePartNum = (TextView) findViewById(R.id.take_part_num);
		goodsName = (TextView) findViewById(R.id.goods_name);
		issueNum = (TextView) findViewById(R.id.qishu);
		codeGrid = (GridView) findViewById(R.id.listview_item_gridview);
		// A missing extra or title throws a NullPointerException that is caught, so the header and
		// grid may be left partly filled.
		try {
			Activity_Multiple_Takepart.VOMultiGoRecord goRecord = (Activity_Multiple_Takepart.VOMultiGoRecord) getIntent()
					.getSerializableExtra(Activity_Multiple_Takepart.VOMultiGoRecord.class.getName());
			VOMultiDetail detail = (VOMultiDetail) getIntent()
					.getSerializableExtra(VOMultiDetail.class.getName());
			goodsName.setText(Html.fromHtml(("<font color='#000000'>" + goRecord.title + "</font>")));
			// The count is shown in red between grey text; for example, gonumber 3 shows a red 3.
			takePartNum
					.setText(Html.fromHtml(("<font color='#a5a4a2'>参与</font><font color='#ff0000'>" + detail.gonumber + "</font><font color='#a5a4a2'>人次,以下是夺宝号码:</font>")));
			issueNum.setText("");
			List<String> codes = new ArrayList<String>();
			// A null goucode leaves the list empty, so the grid has no codes; "101,102" gives the
			// two-item list [101, 102].
			if (detail.goucode != null) {
				String[] strs = detail.goucode.split(",");
				// Arrays.asList returns a fixed-size list backed by the array, so codes cannot be
				// added to it or removed from it.
				codes = Arrays.asList(strs);
			}
			com.melravik.app.adapter.TakePartDetailAdapter adapter = new com.melravik.app.adapter.TakePartDetailAdapter(
					this, codes);
			codeGrid.setAdapter(adapter);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Runs after the catch, so the progress view is hidden whether or not the extras loaded.
		if(progressView!=null){
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Request body whose sid and other_uid both default to "0".
	 */
	public class VOShanDanRequest extends VOBase {
		private static final long serialVersionUID = 1393696821465791088L;
		public String sid = "0";
		public String other_uid = "0";
	}
}
