/*
 * Worker profile screen. onCreate reads a VOWorker from the extras and fills in the avatar, name,
 * star rating, service and comment counts and introduction. It then posts the worker id and the
 * stored user token to getWorkerCommentsFromWorkerId, with WorkerDetailResponseHandler receiving
 * this activity. showComments turns the comments list into two-line rows: the comment text, and
 * its three star scores.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.model.VOComment;
import com.melravik.app.model.VOWorker;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 师傅详情：extras 里的 VOWorker 的资料和用户评价，可以直接向他下单
 */
public class Activity_WorkerDetail extends CommonActivity {

	static final String TAG = "Activity_WorkerDetail";

	VOWorker worker;
	/**
	 * Starts empty; showComments builds rows from whatever the list holds when it is called.
	 */
	List<VOComment> comments = new ArrayList<VOComment>();
	ListView commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_detail);
		initToolbar("师傅详情");
		// The extras must carry the VOWorker under its class name; without it the next line
		// throws.
		worker = (VOWorker) getIntent().getExtras().getSerializable(VOWorker.class.getName());

		// Further down, comment_star is a string parsed with Float.parseFloat, so a non-numeric
		// value throws NumberFormatException.
		Glide.with(this).load(worker.avatar_object.img_small).placeholder(R.drawable.icon_default)
				.into((ImageView) findViewById(R.id.imageview));
		((TextView) findViewById(R.id.textview_workername)).setText(worker.apply_object.real_name);
		((RatingBar) findViewById(R.id.ratingBar_star)).setRating(Float.parseFloat(worker.comment_star));
		((TextView) findViewById(R.id.textview_info)).setText("服务" + worker.service_count + "次  评价"
				+ worker.comment_count + "条");
		((TextView) findViewById(R.id.textview_introduce)).setText(worker.introduce);
		findViewById(R.id.button_order).setOnClickListener(new WorkerDetailOrderClickListener(this));
		commentList = (ListView) findViewById(R.id.listView);
		commentList.setOnItemClickListener(new WorkerDetailItemClickListener(this));
		loadComments();
	}

	private void loadComments() {
		VOComment request = new VOComment();
		request.worker_id = worker._id;
		// The token is read from preferences under "user.token" and sent with the worker id.
		request.token = Prefs.getString(this, "user.token");
		String json = new Gson().toJson(request);
		// Only the length of the request JSON is logged, not its content.
		Logger.i(TAG, "request_JsonObject length=" + json.length());
		try {
			// getWorkerCommentsFromWorkerId declares UnsupportedEncodingException; if it is
			// thrown, no request goes out and the list stays empty.
			ApiClient.getInstance(this).getWorkerCommentsFromWorkerId(json, new WorkerDetailResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	void showComments() {
		// A fresh row list is built on each call, so calling again replaces the adapter rather
		// than appending to it.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (VOComment comment : comments) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("content", comment.content);
			// For example, stars 5, 4 and 5 read 质量5星  时效4星  态度5星.
			row.put("star", "质量" + comment.star_quality + "星  时效" + comment.star_time + "星  态度"
					+ comment.star_attitude + "星");
			rows.add(row);
		}
		// The keys "content" and "star" map to text1 and text2 of the platform's two-line list
		// item.
		commentList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "content", "star" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
