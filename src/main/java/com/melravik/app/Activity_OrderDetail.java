/*
 * Shows one order taken from the launching Intent, draws it at once from the fields it carries,
 * then posts it with the stored token to the server through loadOrder and OrderDetailLoadHandler.
 * updateViews picks which buttons and sections show from order.status, is_comment and the worker
 * fields. It reads the flat worker_id and worker_name when isAddNew is true and worker_object
 * otherwise. Clicks either send the order or the shared VOComment as Gson JSON through ApiClient,
 * each with its own handler, or open another screen with the order as a Serializable extra.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melravik.app.model.VOComment;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOWorker;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Prefs;
import com.zhaisoft.lib.utils.Validator;

import java.io.UnsupportedEncodingException;

/**
 * Shows one order passed in the launching Intent, asks the server for its details, and shows the
 * actions that fit its status. A broadcast on "com.melravik.broadcast.detail" goes to
 * OrderDetailReloadReceiver.
 */
public class Activity_OrderDetail extends CommonActivity implements View.OnClickListener {
	protected static final String logTag = null;
	LinearLayout	myOrderContentLayout;
	LinearLayout 	orderHistoryLayout;
	LinearLayout	workerInfoLayout;
	LinearLayout	commentLayout;
	
	VOOrder 		order;
	
	Button			payButton;//去支付
	Button			cancelButton;//取消订单
	Button			resendButton;//重新发送
	Button			callButton;//电话通话
	Button			submitButton;//提交评论
	
	TextView		maintainTypeText;//维修类型
	TextView		orderNoText;//订单编号
	TextView		submitTimeText;//提交时间
	EditText		contentEdit;//评论内容
	TextView		orderStatusText;//订单状态
	TextView		updateTimeText;//订单修改时间
	TextView		realNameText;//维修人员姓名
	TextView		workTypeText;//类型
	TextView		addressText;//地址
	
	RatingBar		starRating;
	RatingBar		rating1;
	RatingBar		rating2;
	RatingBar		rating3;
	
	BroadcastReceiver receiver;
	/**
	 * Request code for the pay screen opened by gotoPay; onActivityResult compares against the
	 * literal 1001, so both must stay equal.
	 */
	public final int requestCode = 1001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		
		// The Intent must carry a VOOrder under its class name as key; with no extras at all,
		// getExtras returns null and this line throws.
		order = (VOOrder)getIntent().getExtras().getSerializable(VOOrder.class.getName());
		// Copies the flat maintain class id and name into the nested object, so both forms agree
		// before updateViews reads them and before the order is serialized; maintain_class_object
		// must already be non-null here.
		order.maintain_class_object._id = order.maintain_class_id;
		order.maintain_class_object.name = order.maintain_class_name;
		
		myOrderContentLayout = (LinearLayout)findViewById(R.id.linearlayout_myordercontent);
		myOrderContentLayout.setOnClickListener(this);
		
		orderHistoryLayout = (LinearLayout)findViewById(R.id.linearlayout_order_history);
		orderHistoryLayout.setOnClickListener(this);
		commentLayout = (LinearLayout)findViewById(R.id.linearlayout_comment);
		
		workerInfoLayout = (LinearLayout)findViewById(R.id.linearlayout_workerinfo);
		workerInfoLayout.setOnClickListener(this);
		
		payButton = (Button)findViewById(R.id.button_gotopay);
		cancelButton = (Button)findViewById(R.id.button_cancel);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		resendButton = (Button)findViewById(R.id.button_resend);
		resendButton.setOnClickListener(this);
		
		callButton = (Button)findViewById(R.id.button_call);
		callButton.setOnClickListener(this);
		
		
		maintainTypeText = (TextView)findViewById(R.id.textView_maintain_type);
		
		orderNoText = (TextView)findViewById(R.id.textView_orderno);
		submitTimeText = (TextView)findViewById(R.id.textView_submittime);
		contentEdit = (EditText)findViewById(R.id.editText_content);
		orderStatusText = (TextView)findViewById(R.id.textView_orderstatus);
		updateTimeText = (TextView)findViewById(R.id.textView_order_updatetime);
		realNameText = (TextView)findViewById(R.id.textView_realname);
		workTypeText = (TextView)findViewById(R.id.textView_worktype);
		addressText = (TextView)findViewById(R.id.textView_address);
		
		
		starRating = (RatingBar)findViewById(R.id.ratingBar_star);
		rating1 = (RatingBar)findViewById(R.id.ratingBar_1);
		rating2 = (RatingBar)findViewById(R.id.ratingBar_2);
		rating3 = (RatingBar)findViewById(R.id.ratingBar_3);
		
		submitButton = (Button)findViewById(R.id.button_submit);
		submitButton.setOnClickListener(this);
		
		// The first draw uses isAddNew true because the Intent order carries the flat worker_id
		// and worker_name, which the worker section reads in that mode.
		updateViews(true);
		
		
		rating1.setOnRatingBarChangeListener(new AttitudeRatingListener(Activity_OrderDetail.this));
		rating2.setOnRatingBarChangeListener(new QualityRatingListener(Activity_OrderDetail.this));
		rating3.setOnRatingBarChangeListener(new TimeRatingListener(Activity_OrderDetail.this));
		
		
		loadOrder();
		receiver = new OrderDetailReloadReceiver(Activity_OrderDetail.this);
		registerReceiver(receiver, new IntentFilter("com.melravik.broadcast.detail"));
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	/**
	 * 更新视图
	 */
	void updateViews(boolean isAddNew){
		// Prefers the nested maintain class name and falls back to the flat one; any exception
		// here is printed and leaves the old text in place.
		try {
			maintainTypeText.setText("报修类型："+((order.maintain_class_object == null  || order.maintain_class_object.name == null)?order.maintain_class_name:order.maintain_class_object.name));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		orderNoText.setText("订单号码："+order.no);
		submitTimeText.setText("报修时间："+order.subscribe_time);
		orderStatusText.setText(ExiugeUtil.getStatusText(order.status));
		addressText.setText("报修地址："+order.address);
		updateTimeText.setText(order.update_time);
		// Pay shows only for YIJIEDAN, cancel for BAOXIUZHONG or YIJIEDAN, and resend for
		// CHAOSHIWEIBEIQIANG or DIANDANQUXIAO; a status outside these four hides all three
		// buttons.
		payButton.setVisibility(order.status.equals(ExiugeUtil.OrderStaus.YIJIEDAN.index)?View.VISIBLE:View.GONE);
		cancelButton.setVisibility((order.status.equals(ExiugeUtil.OrderStaus.BAOXIUZHONG.index) || order.status.equals(ExiugeUtil.OrderStaus.YIJIEDAN.index))?View.VISIBLE:View.GONE);
		
		resendButton.setVisibility((order.status.equals(ExiugeUtil.OrderStaus.CHAOSHIWEIBEIQIANG.index) || order.status.equals(ExiugeUtil.OrderStaus.DIANDANQUXIAO.index))?View.VISIBLE:View.GONE);
		
		// The comment form appears only when is_comment is "-1" and the status is FUKUANWANCHENG;
		// either one alone keeps it hidden.
		commentLayout.setVisibility((order.is_comment.equals("-1") && order.status.equals(ExiugeUtil.OrderStaus.FUKUANWANCHENG.index))?View.VISIBLE:View.GONE);
		
		if(isAddNew){
			// A worker_id of "-1" hides both the worker section and the call button; the name text
			// is set either way.
			workerInfoLayout.setVisibility(order.worker_id.equals("-1")?View.GONE:View.VISIBLE);
			callButton.setVisibility(order.worker_id.equals("-1")?View.GONE:View.VISIBLE);
			realNameText.setText(order.worker_name);
		}else{
			// Here the nested worker_object decides: a null object, a null _id or an _id of "-1"
			// hides the section and call button, and a missing or empty real name shows as an
			// empty string.
			workerInfoLayout.setVisibility((order.worker_object == null || order.worker_object._id == null || order.worker_object._id.equals("-1"))?View.GONE:View.VISIBLE);
			callButton.setVisibility((order.worker_object == null || order.worker_object._id == null || order.worker_object._id.equals("-1"))?View.GONE:View.VISIBLE);
			realNameText.setText((order.worker_object == null || order.worker_object.apply_object == null || order.worker_object.apply_object.real_name == null || order.worker_object.apply_object.real_name.equals(""))?"":order.worker_object.apply_object.real_name);
		}
		
		try {
			// A star value such as "4.5" shows as 4.5. With no worker object or star value, or a
			// value that is not a float, the rating is 3.
			starRating.setRating(order.worker_object==null || order.worker_object.comment_star==null?3:Float.parseFloat(order.worker_object.comment_star));
		} catch (NumberFormatException e) {
			starRating.setRating(3);
			e.printStackTrace();
		}
		
		
		// Joins the work type names with "|" and no trailing separator: for names A and B, i=0
		// adds A and "|", i=1 adds only B, giving "A|B". A null or empty list shows 无工种.
		StringBuffer buffer = new StringBuffer();
		if(order.worker_object == null || order.worker_object.work_type_list == null || order.worker_object.work_type_list.size() < 1){
			buffer.append("无工种");
		}else{
			int size = order.worker_object.work_type_list.size();
			for(int i=0;i<size;i++){
				buffer.append(order.worker_object.work_type_list.get(i).name);
				if(i != size - 1){
					buffer.append("|");
				}
			}
		}
		workTypeText.setText(buffer.toString());
	}
	
	/**
	 * Writes the stored token into the order, sends the whole order as JSON, and hands the reply
	 * to OrderDetailLoadHandler. The finally block closes the loading dialog as soon as
	 * getDuobaoInfo returns or throws.
	 */
	final void loadOrder(){
		order.token = Prefs.readString( Activity_OrderDetail.this, "user.token");
		Gson gson = new Gson();
		String jsonString = gson.toJson(order);
		try {
			ApiClient.getInstance(Activity_OrderDetail.this).getDuobaoInfo(jsonString, new OrderDetailLoadHandler(Activity_OrderDetail.this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json="+ new Gson().toJson(order) );
			e.printStackTrace();
		}finally{
			dismissLoadingDialog();
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each case except a failed call ends at super.onClick, so CommonActivity also sees these
		// clicks; ids not listed here go straight to it.
		switch(view.getId()){
		case R.id.linearlayout_order_history:
			openOrderHistory();
			break;
			
		case R.id.linearlayout_myordercontent:
			openMyContent();
			break;
		case R.id.linearlayout_workerinfo:
			Intent intent = new Intent(Activity_OrderDetail.this, Activity_WorkerDetail.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(VOWorker.class.getName(), order.worker_object);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			
		case R.id.button_submit:
			submitComment();
			break;
		case R.id.button_call:
			// No worker object yet, or an invalid number, returns before the break, so
			// super.onClick is skipped for this click.
			if(order.worker_object != null && Validator.isMobileNumber(order.worker_object.mobile)){
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ order.worker_object.mobile)));
			}else{
				showToast("师傅的号码不正确，无法拨打电话");
				return;
			}
			break;
		case R.id.button_gotopay:
			gotoPay();
		break;
		
		case R.id.button_cancel:
			cancelOrder();
		break;
		
		case R.id.button_resend:
			resendOrder();
		break;
		}
		
		super.onClick(view);
	}
	

	/**
	 * Fills the one shared comment object with token, order id, the flat worker_id and the typed
	 * text, then sends it to addWorkerComment. Other fields keep whatever was stored earlier. The
	 * loading dialog is closed here only when encoding fails.
	 */
	private void submitComment(){
		showLoadingDialog("正在添加评论中...");
		comment.token = Prefs.readString( Activity_OrderDetail.this, "user.token");
		comment.order_id = order._id;
		comment.worker_id = order.worker_id;
		comment.content = contentEdit.getText().toString();
		
		Gson gson = new Gson();
		String jsonString = gson.toJson(comment);
		try {
			ApiClient.getInstance(Activity_OrderDetail.this).addWorkerComment(jsonString, new CommentHandler(Activity_OrderDetail.this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json="+ new Gson().toJson(order) );
			dismissLoadingDialog();
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the whole order with the stored token to getShaidan for RepublishOrderDetailHandler;
	 * like cancelOrder, it closes the loading dialog itself only on an encoding failure.
	 */
	private void resendOrder(){
		showLoadingDialog("正在重新发布订单");
		order.token = Prefs.readString( Activity_OrderDetail.this, "user.token");
		Gson gson = new Gson();
		String jsonString = gson.toJson(order);
		try {
			ApiClient.getInstance(Activity_OrderDetail.this).getShaidan(jsonString, new RepublishOrderDetailHandler(Activity_OrderDetail.this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			showToast("传递的JSon格式不对， json="+ new Gson().toJson(order) );
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the whole order with the stored token to cancelOrderByOrderId; this method changes no
	 * view itself.
	 */
	private void cancelOrder(){
		showLoadingDialog("正在取消订单");
		order.token = Prefs.readString( Activity_OrderDetail.this, "user.token");
		Gson gson = new Gson();
		String jsonString = gson.toJson(order);
		try {
			ApiClient.getInstance(Activity_OrderDetail.this).cancelOrderByOrderId(jsonString, new CancelOrderDetailHandler(Activity_OrderDetail.this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json="+ new Gson().toJson(order) );
			dismissLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * The history screen reads this order from the extras and re-sends it with its own token
	 * lookup.
	 */
	private void openOrderHistory(){
		Intent intent = new Intent(Activity_OrderDetail.this, Activity_OrderDetailHistory.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), order);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	private void gotoPay(){
		Intent intent = new Intent(Activity_OrderDetail.this, Activity_AddPrice.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), order);
		intent.putExtras(bundle);
		// Started for a result with request 1001, so a RESULT_OK from the pay screen makes
		// onActivityResult reload the order.
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The requestCode parameter shadows the field of the same name; only 1001 with RESULT_OK
		// reloads, and every result still reaches the superclass.
		switch (requestCode) {
		case 1001:
			if(resultCode == Activity.RESULT_OK){
				loadOrder();
			}
			break;

		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void openMyContent(){
		Intent intent = new Intent(Activity_OrderDetail.this, Activity_OrderDetail_MyContent.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), order);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * One comment object for the activity's whole life: each submitComment overwrites its fields
	 * instead of making a new one.
	 */
	VOComment comment = new VOComment();

}
