/*
 * Builds and submits a repair order form. Fields are prefilled from Prefs and intent extras, and
 * the service type, address and time are picked through child activities or a wheel dialog. Photos
 * go into a grid backed by the shared ImageSelection.items list, which holds at most nine. On
 * submit, validateAndSubmit checks the fields; with no photos it calls submitOrder directly,
 * otherwise uploadImages posts the photo at uploadIndex and returns true, so validateAndSubmit
 * does not submit. submitOrder adds imageList to the order and posts it as JSON through ApiClient,
 * and replies go to handler objects that are given this activity.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOAddress;
import com.melravik.app.model.VOConfig;
import com.melravik.app.model.VOImage_Back;
import com.melravik.app.model.VOMaintainClassChild;
import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOToken;
import com.melravik.app.net.ApiClient;
import com.melravik.app.net.HttpHelper;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.iosdialog.widget.MGridView;
import com.king.photo.util.ImageFileUtil;
import com.king.photo.util.ImageItem;
import com.king.photo.util.ImageSelection;
import com.king.photo.util.ResourceLoader;
import com.loopj.android.http.RequestParams;
import com.view.wheelview.DateUtil;
import com.view.wheelview.ScreenInfo;
import com.view.wheelview.WheelTimePicker;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;
import com.zhaisoft.lib.utils.Validator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Activity_Order_Add extends CommonActivity implements View.OnClickListener
{
	/**
	 * Inflated once in onCreate and used as the content view.
	 */
	View rootView;
	/**
	 * Taken from the "address" extra and shown by fillFormFields; it is only a display default,
	 * since validateAndSubmit reads the text view instead.
	 */
	String address;
	TextView timeText,addressText,fixTypeText;
	LinearLayout selectFixTypeLayout,timeLayout,addressLayout,mobilePanel;
	Button addButton;
	TextView tipsText;
	EditText mobileEdit,codeEdit,contactEdit,introduceEdit;
	Button smsButton;
	VOConfig config;
	
	/**
	 * Request codes matched in onActivityResult; the camera uses the literal 1, which none of
	 * these equal.
	 */
	final int requestFixType = 1001;
	final int requestTime = 1002;
	final int requestAddress = 10031;
	private MGridView imageGrid;
	
	private String pendingKey = null;
	/**
	 * Set by fillFormFields and read in three places: it shows or hides mobilePanel, turns on the
	 * mobile and code checks in validateAndSubmit, and is passed to addNewOrder.
	 */
	Boolean needMobileVerify = true;
	/**
	 * One order object is reused across submit attempts; validateAndSubmit reassigns its fields on
	 * each attempt.
	 */
	VOOrder order = new VOOrder();
	/**
	 * Seeded from Prefs in fillFormFields and replaced by the object returned from the service
	 * list.
	 */
	VOMaintainClassChild maintainClass = new VOMaintainClassChild();
	/**
	 * Its entries are appended to order.image_list when submitOrder runs.
	 */
	List<VOImage_Back> imageList = new ArrayList<VOImage_Back>();
	ImageGridAdapter imageAdapter;
	/**
	 * Static, so it is decoded again on every onCreate and shared by all instances.
	 */
	public static Bitmap photoPlaceholder;
	
	/**
	 * The upload dialog parts below are created lazily in uploadImages and reused on later
	 * uploads.
	 */
	PopupWindow photoPopup = null;
	LinearLayout popupLayout;
	AlertDialog.Builder uploadDialogBuilder;
	View uploadView;
	AlertDialog uploadDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// ResourceLoader is initialised before any photo resources are used.
		super.onCreate(savedInstanceState);
		
		ResourceLoader.init(this);
		photoPlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.dest_gs_ask_poto_nor);
		rootView = getLayoutInflater().inflate(R.layout.activty_add_order, null);
		setContentView(rootView);

		// Must run after setContentView, because initPopupWindow looks up the image grid in the
		// activity layout.
		initPopupWindow();

		Bundle param =  getIntent().getExtras();
		// With no extras, address stays null and workerId keeps its "" default.
		if (param != null) {
			address = param.getString("address");
			workerId = param.getString("worker_id");
		}
		
		timeText = (TextView)findViewById(R.id.textview_time);
		addressText = (TextView)findViewById(R.id.textview_address);
		fixTypeText = (TextView)findViewById(R.id.textview_fixtype);
		selectFixTypeLayout = (LinearLayout)findViewById(R.id.linearlayout_selectfixtype);
		timeLayout = (LinearLayout)findViewById(R.id.linearlayout_time);
		addressLayout = (LinearLayout)findViewById(R.id.linearlayout_address);
		selectFixTypeLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		mobilePanel = (LinearLayout)findViewById(R.id.linearlayout_mobile_panel);
		mobileEdit = (EditText)findViewById(R.id.editText_mobile);
		codeEdit = (EditText)findViewById(R.id.editText_code);
		tipsText = (TextView)findViewById(R.id.textview_tips);
		contactEdit = (EditText)findViewById(R.id.editText_contact_person);
		introduceEdit = (EditText)findViewById(R.id.editText_introduce);
		smsButton = (Button)findViewById(R.id.button_getSmsCode);
		smsButton.setOnClickListener(this);
		addButton = (Button)findViewById(R.id.button_add);
		addButton.setOnClickListener(this);
		// The form is filled only after every view above is bound, since fillFormFields writes
		// into them.
		fillFormFields();
		fetchTokenInfo();
	}
	/**
	 * Sends the stored token as a one-field JSON object; the reply goes to OrderConfigHandler,
	 * which holds this activity.
	 */
	private void fetchTokenInfo()
	{
		VOToken request_InnerInfo = new VOToken();
		request_InnerInfo.token = Prefs.getString(this, "user.token");
		Gson gson = new Gson();
        String request_JsonObject = gson.toJson(request_InnerInfo);
        Logger.info("Activity_Order_Add", "request_JsonObject="+request_JsonObject);
        
        try {
        	ApiClient.getInstance(this).getNewOrderConfigMsg(request_JsonObject, new OrderConfigHandler(this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json="+new Gson().toJson(request_InnerInfo));
			e.printStackTrace();
		}
	}
	/**
	 * The mobile panel is hidden when a stored "user.mobile" is longer than one character; for
	 * example, an 11-digit number gives needMobileVerify false. The time defaults to now, to the
	 * minute.
	 */
	final void fillFormFields()
	{
		addressText.setText(address);
		tipsText.setText(Prefs.getString(this, "Order.tips"));
		needMobileVerify = (Prefs.getString(this, "user.mobile").length() > 1)?false:true;
		mobilePanel.setVisibility(needMobileVerify?View.VISIBLE:View.GONE);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = sDateFormat.format(new Date());
		timeText.setText(date);
		contactEdit.setText(Prefs.getString(this, "order.contact_person"));
		introduceEdit.setText(Prefs.getString(this, "order.introduce"));
		// An empty stored id makes validateAndSubmit reject the form until a type is chosen.
		maintainClass._id = Prefs.getString(this, "VoMaintainClassChild._id");
		maintainClass.name = Prefs.getString(this, "VoMaintainClassChild.name");
		fixTypeText.setText(maintainClass.name);
	}
	/**
	 * The three request-code checks are independent and the codes differ, so at most one branch
	 * acts; those codes are not 1, so they also reach the default case and call super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == requestFixType)
		{
			if (resultCode == RESULT_OK)
			{
				// Under RESULT_OK the returned intent must carry the serialized object, or
				// getExtras fails.
				VOMaintainClassChild searvice = (VOMaintainClassChild)data.getExtras().getSerializable(VOMaintainClassChild.class.getName());
				maintainClass = searvice;
				fixTypeText.setText(maintainClass.name);
			}
		}
		if (requestCode == requestAddress)
		{
			if (resultCode == RESULT_OK)
			{
				VOAddress appointAddress = (VOAddress)data.getExtras().getSerializable(VOAddress.class.getName());
				// The parts are joined with no separator, exactly as stored.
				addressText.setText(appointAddress.province + appointAddress.city + appointAddress.district + appointAddress.address);
				
				// The chosen address is also set as this activity's own result, so whichever
				// activity started this one receives it when this one finishes.
				Intent intent = new Intent();  
	            Bundle bundle = new Bundle();  
	            bundle.putSerializable(VOAddress.class.getName(), appointAddress);
	            intent.putExtras(bundle);
	            setResult(RESULT_OK, intent);
			}
		}
		if (requestCode == requestTime)
		{
			if (resultCode == RESULT_OK)
			{
				timeText.setText(data.getExtras().getString("date_time"));
			}
		} 
		switch (requestCode) 
		{
			case 1:
				// Request code 1 comes from takePhoto. The cap of 9 matches
				// the grid's maximum, so a tenth photo is not added. When this check fails,
				// control falls through to the default case.
				if (ImageSelection.items.size() < 9 && resultCode == RESULT_OK) 
				{
					String fileName = String.valueOf(System.currentTimeMillis());
					ContentResolver cr = this.getContentResolver();
					Uri originalUri = data.getData();
					Bitmap originalBitmap = null; 
	
					// Without a Uri, the camera's "data" extra bitmap is used unscaled; only the
					// Uri path goes through scaleBitmap.
					if (originalUri == null) 
	                {
	                    originalBitmap = (Bitmap) data.getExtras().get("data");
	                }
	                else
	                {
						try 
						{
							InputStream in = cr.openInputStream(originalUri);
							try
							{
								originalBitmap = BitmapFactory.decodeStream(in);
							}
							finally
							{
								// A failed close is ignored, so a decoded bitmap is still used.
								try { in.close(); } catch (IOException ignored) { }
							}
							Logger.info("Activity_Order_Add", "originalBitmap photo width="+originalBitmap.getWidth());
							originalBitmap = scaleBitmap(originalBitmap);
						}
						catch (FileNotFoundException e) 
						{
							e.printStackTrace();
							// Leaves the switch, so no photo is added and super is not called.
							break;
						}
	                }
					
					// The photo is saved to ImageFileUtil.directory under the millisecond name;
					// the bitmap and that path go into the shared list that the grid reads.
					ImageFileUtil.saveBitmap(originalBitmap, fileName);
					
					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(originalBitmap);
					takePhoto.setImagePath(ImageFileUtil.directory+"/" + fileName + ".JPEG");
					ImageSelection.items.add(takePhoto);
					break;
				}
				// no photo added: falls through to the default handling
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	/**
	 * Re-encodes the bitmap as JPEG (again at quality 50 if over 1024 KB), reads only its bounds,
	 * picks an inSampleSize from the longer side, decodes at that size, then passes the result to
	 * compressBitmap.
	 */
	private Bitmap scaleBitmap(Bitmap originalBitmap) 
	{
		int destinationWidth = 1000;
	    int destinationHeight = 1000;   //your destination dimensions
	      
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
		// Integer division by 1024 gives KB; for example 1,049,600 bytes is 1025 KB, which exceeds
		// 1024 and triggers the quality-50 pass.
		if (baos.toByteArray().length / 1024 > 1024)   
		{//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出  
			baos.reset();  
			originalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);  
		}  
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   
		
		BitmapFactory.Options newOptions = new BitmapFactory.Options();  
		newOptions.inJustDecodeBounds = true;  
		// A bounds-only decode returns no bitmap but fills outWidth and outHeight; it consumes
		// isBm, which is why the real decode below opens a fresh stream.
		BitmapFactory.decodeStream(isBm, null, newOptions);   
		newOptions.inJustDecodeBounds = false;  
		int w = newOptions.outWidth;  
		int h = newOptions.outHeight;  
		// Only the longer side is compared with 1000. For example, 3000x2000 gives rate 3, so the
		// decode is about 1000x666. A square image is compared by its width in the first branch.
		if (w >= h && w > destinationWidth) 
		{
			int rate = (int) (newOptions.outWidth / (float) destinationWidth);   
			// Keeps inSampleSize at least 1.
			rate = rate > 0 ? rate : 1;  
			newOptions.inSampleSize = rate;  
		} 
		else if (w < h && h > destinationHeight)
		{
			int rate = (int) (newOptions.outHeight / (float) destinationHeight);   
			rate = rate > 0 ? rate : 1;  
			newOptions.inSampleSize = rate;  
		}
		else
		{
			// Images whose longer side is at most 1000 are decoded at full size.
			newOptions.inSampleSize = 1;  
		}
		
		//压缩好比例大小后再进行质量压缩  
		
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOptions);   
	    return compressBitmap(bitmap);
	}
	
	/**
	 * Encodes at falling JPEG quality and returns a bitmap decoded from the last encoding, so
	 * dimensions are kept but quality loss is baked in.
	 */
	private Bitmap compressBitmap(Bitmap image) 
	{  
	      
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
		int options = 100;  
		// Quality steps down by 10 until the encoding is at most 100 KB or quality 0 has been used.
		// The first pass encodes at 100 again, because options is lowered only after compress.
		while (baos.toByteArray().length / 1024 > 100 && options >= 0)   
		{	//循环判断如果压缩后图片是否大于100kb,大于继续压缩       
			baos.reset();     
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);     
			options -= 10;//每次都减少10      
		}  

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   
		
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);   
		return bitmap;  
	}
	/**
	 * The type and address rows open child activities with a flag in the extras; the time row
	 * opens a wheel picker dialog; the remaining two buttons request an SMS code or submit.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_selectfixtype:
			Intent intent = new Intent(this, Activity_ServiceList.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("FROM_SELECT", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestFixType);
			break;
		case R.id.linearlayout_address:
			Intent addressIntent = new Intent(this, Activity_UsualAddress.class);
			Bundle fromOrderBundle = new Bundle();
			fromOrderBundle.putBoolean("FROM_ORDER", true);
			addressIntent.putExtras(fromOrderBundle);
			startActivityForResult(addressIntent, requestAddress);
			break;
		case R.id.linearlayout_time:
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			LayoutInflater inflater = LayoutInflater.from(this);
		    final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		    ScreenInfo wheelMain = new ScreenInfo(this);
	        final WheelTimePicker timePickerView = new WheelTimePicker(timepickerview, true);  
	        timePickerView.screenHeight = wheelMain.getHeight();
	        
		    // The picker starts from the shown time when it parses as "yyyy-MM-dd HH:mm", and
		    // otherwise from the current time.
		    String date = timeText.getText().toString();
			Calendar calendar = Calendar.getInstance();
			
			if (DateUtil.isDate(date, "yyyy-MM-dd HH:mm")) {
				try {
						calendar.setTime(sdf.parse(date));
				} catch (ParseException e) {
						e.printStackTrace();
				}
			}
			// Calendar.MONTH is zero-based and is passed to the picker unchanged.
			timePickerView.setTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
										.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar
										.get(Calendar.MINUTE));
			new AlertDialog.Builder(this)
				.setTitle("选择时间")
				.setView(timepickerview)
				.setPositiveButton("确定", new DateTimePickConfirmListener(this, timePickerView))
				.setNegativeButton("取消", new EmptyDialogClickListener(this))
				.show();
			break;
		case R.id.button_getSmsCode:
			sendSmsCode();
			break;
		case R.id.button_add:
			validateAndSubmit();
			break;
		default:
			break;
		}
		
		// Runs after every click, including ids the switch does not handle.
		super.onClick(v);
	}
	/**
	 * Saves the description and contact so fillFormFields restores them the next time the form
	 * opens.
	 */
	@Override
	protected void onDestroy()
	{
		Prefs.putString(Prefs.getPrefs(this), "order.introduce", introduceEdit.getText().toString());
		Prefs.putString(Prefs.getPrefs(this), "order.contact_person", contactEdit.getText().toString());
		super.onDestroy();
	}
	/**
	 * The contact is saved before validation, so it persists even if a later check fails. Checks
	 * run in order and the first failure shows an alert and returns.
	 */
	private void validateAndSubmit()
	{
		Prefs.putString(Prefs.getPrefs(this), "order.contact_person", contactEdit.getText().toString());
		
		order.token = Prefs.getString(this, "user.token");
		order.latitude = "";
		order.longitude = "";
		order.latitude_wgs84 = "";
		order.longitude_wgs84 = "";
		order.address = addressText.getText().toString();
		order.introduce = introduceEdit.getText().toString();
		order.contact_person = contactEdit.getText().toString();
		// The shown "yyyy-MM-dd HH:mm" text gets ":00" appended to form full seconds before
		// conversion.
		order.subscribe_time = ExiugeUtil.toTimestamp(timeText.getText().toString() + ":00");
		// A fresh list on each attempt, so a repeated submit does not carry over images from the
		// last one.
		order.image_list = new ArrayList<VOImage_Back>();
		order.maintain_class_object = maintainClass;
		VOMobile mobile = new VOMobile();
		mobile.mobile = mobileEdit.getText().toString();
		mobile.code_key = codeEdit.getText().toString();
		order.mobile_object = mobile;
		
		if (maintainClass._id.length() < 1) {
			showAlert("提示", "请选择维修类型");
			return;
		}
		if (order.address.length() < 2) {
			showAlert("提示", "请输入正确的维修地址");
			return;
		}
		if (order.contact_person.length() < 1) {
			showAlert("提示", "请输入正确的联系人");
			return;
		}
		// Length is checked before the format check, and a code shorter than four characters is
		// rejected.
		if (needMobileVerify) {
			if (order.mobile_object.mobile.length() < 11) {
				showAlert("提示", "请输入正确的手机号");
				return;
			}
			
			if (Validator.isMobileNumber(order.mobile_object.mobile) == false) {
				showAlert("提示", "请填写正确的手机号码");
				return;
			}
			
			if (order.mobile_object.code_key.length() < 4) {
				showAlert("提示", "请输入四位手机验证码");
				return;
			}
		}
		
		// Index 0 tells uploadImages this is a new batch, so it records uploadTotal.
		uploadIndex = 0;
		 boolean isUploading = uploadImages();
		 if (isUploading == false)
			 submitOrder();
	}
	/**
	 * Shows a loading dialog, then posts the order; needMobileVerify picks how addNewOrder sends
	 * it, and the reply goes to OrderCommitHandler.
	 */
	final void submitOrder()
	{
		order.image_list.addAll(imageList);
		showLoadingDialog("正在生成订单");
		
        Gson gson = new Gson();
        String request_JsonObject = gson.toJson(order);
        Logger.info("Activity_Order_Add", "request_JsonObject="+request_JsonObject);
        
        try {
			ApiClient.getInstance(this).addNewOrder(needMobileVerify, request_JsonObject, new OrderCommitHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.info("Activity_Order_Add", "传递的JSon格式不对， json="+new Gson().toJson(order));
			e.printStackTrace();
		}
	}
	
	/**
	 * uploadTotal is captured only when uploadIndex is 0; uploadIndex selects which list item
	 * uploadImages sends.
	 */
	int uploadTotal,uploadIndex;
	/**
	 * Returns false only when the photo list is empty; otherwise it returns true after starting
	 * one upload, even if the bitmap is null or saving fails. Each call sends only the item at
	 * uploadIndex.
	 */
	final boolean uploadImages()
	{
		if (uploadIndex == 0)
		{
			if (ImageSelection.items.size() < 1) return false;
			uploadTotal = ImageSelection.items.size();
		}
		if (ImageSelection.items.size() < 1) return false;
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());  
		
		
		if (uploadDialogBuilder == null)
			uploadDialogBuilder = new android.app.AlertDialog.Builder(this); 

		if (uploadView == null)
			uploadView = inflater.inflate(R.layout.upload_image_dialog, null);  
		
		if(uploadFilesText == null)
			uploadFilesText = (TextView)uploadView.findViewById(R.id.textview_files);
		
		if(uploadKbText == null)
			uploadKbText = (TextView)uploadView.findViewById(R.id.uploading_kb);
		
		if(uploadPercentText == null)
			uploadPercentText = (TextView)uploadView.findViewById(R.id.uploading_percent);
		
		if(uploadProgress == null)
			uploadProgress = (ProgressBar)uploadView.findViewById(R.id.upload_pb);
		
		uploadDialogBuilder.setView(uploadView);
		uploadDialogBuilder.setTitle("正在上传照片，请耐心等待");
		uploadDialogBuilder.setCancelable(false);
		uploadDialogBuilder.setNegativeButton("取消", new CancelDialogClickListener(this));
		
		// The dialog is built once and shown again on later calls, so the cached views keep their
		// references.
		if (uploadDialog == null)
			uploadDialog = uploadDialogBuilder.create();
		uploadDialog.show();
		
		ImageItem image = ImageSelection.items.get(uploadIndex);
        Bitmap uploadBitmap = image.getBitmap();
        if (uploadBitmap != null) 
        {
        	String url = AppConfig.BASE_URL+"upload/uploadImg";
			Logger.debug("Activity_Order_Add", "uploadUrl="+url);
			RequestParams globalParams = new RequestParams();
			// The upload form carries type "4", the stored token (or "" if absent) and the file.
			globalParams.put("type", "4");
			String token = Prefs.getStringOrDefault(Prefs.getPrefs(getApplicationContext()), "user.token",  "");
			globalParams.put("token", token);
			try 
			{
				// The bitmap is saved again under a new millisecond name, and that file is
				// attached as the multipart "file" part.
				String file = String.valueOf(System.currentTimeMillis());
				ImageFileUtil.saveBitmap(uploadBitmap, file);
				String path = ImageFileUtil.directory+file+".JPEG";
				Logger.info("Activity_Order_Add", "imagePath="+path);
				globalParams.put("file", new File(path));
				HttpHelper.post(url, globalParams, new ImageUploadHandler(this));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				uploadDialog.dismiss();
				showToast("照片保存失败，请重试");
			}
        }
		return true;
	}
	
	String workerId = "";
	TextView uploadFilesText;
	TextView uploadKbText;
	TextView uploadPercentText;
	ProgressBar uploadProgress;
	
	int counter = 0;
	/**
	 * Sends the typed mobile and stored token without checking the number first; the reply goes to
	 * SmsCodeSendHandler.
	 */
	private void sendSmsCode()
	{
		VOMobile request_InnerInfo = new VOMobile();
		request_InnerInfo.mobile = mobileEdit.getText().toString();
		request_InnerInfo.token = Prefs.getString(this, "user.token");
		Gson gson = new Gson();
        String request_JsonObject = gson.toJson(request_InnerInfo);
        
        Logger.info("Activity_Order_Add", "request_JsonObject="+request_JsonObject);
        try {
			ApiClient.getInstance(this).getUserSMSCode(request_JsonObject, new SmsCodeSendHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.info("Activity_Order_Add", "传递的JSon格式不对， json="+new Gson().toJson(request_InnerInfo));
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the photo-source popup and binds the image grid. The empty BitmapDrawable background,
	 * together with setOutsideTouchable, lets touches outside the popup dismiss it.
	 */
	public void initPopupWindow() 
	{
		photoPopup = new PopupWindow(this);

		LayoutInflater inflater = getLayoutInflater();
		View popupLayout = inflater.inflate(R.layout.item_popupwindows, null);
		this.popupLayout = (LinearLayout) popupLayout.findViewById(R.id.ll_popup);

		photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		photoPopup.setBackgroundDrawable(new BitmapDrawable()); 

		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setContentView(popupLayout);

		RelativeLayout parent = (RelativeLayout)popupLayout.findViewById(R.id.parent);
		Button bch = (Button) popupLayout.findViewById(R.id.item_popupwindows_camera);
		Button bpi = (Button) popupLayout.findViewById(R.id.item_popupwindows_Photo);
		Button bca = (Button) popupLayout.findViewById(R.id.item_popupwindows_cancel);
		
		// Each control gets its own listener object that holds this activity.
		parent.setOnClickListener(new DismissPopupClickListener(this));
		bch.setOnClickListener(new SubmitPopupClickListener(this));
		bpi.setOnClickListener(new OpenAlbumClickListener(this));
		bca.setOnClickListener(new HidePopupClickListener(this));
		
		/**
		 * 图片显示模块
		 */
		imageGrid = (MGridView) findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this);
		// refresh starts a background thread, so the grid may first draw before that thread
		// reports back.
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);
		imageGrid
				.setOnItemClickListener(new GridItemClickListener(this));
	}
	
	/**
	 * ImageSelection.items may have changed while this activity was stopped, so the grid is
	 * refreshed on return.
	 */
	@Override
	protected void onRestart() 
	{
		imageAdapter.refresh();
		super.onRestart();
	}
	/**
	 * Request code 1 routes the camera result to case 1 in onActivityResult.
	 */
	public void takePhoto()
	{
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, 1);
	}
	/**
	 * Shows each selected photo plus a trailing add tile, and drops the tile once nine photos are
	 * selected.
	 */
	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter 
	{

		private LayoutInflater inflater;
		final Activity_Order_Add outer = Activity_Order_Add.this;

		private int selectedPosition = -1;

		public ImageGridAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}
		public void refresh() {
			reloadInBackground();
		}

	
		/**
		 * For example, 3 photos give 4 cells (the last one is the add tile), and 9 photos give
		 * exactly 9.
		 */
		public int getCount() {

			if (ImageSelection.items.size() == 9) 
			{
				return 9;
			}
			else
			{
				return (ImageSelection.items.size() + 1);
			}
		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {

			return 0;
		}

		/**
		 * Grid item view
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;
			// Views are recycled through the ViewHolder kept in the tag; the cell at position ==
			// size is the add tile, and every other cell shows that item's bitmap.
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == ImageSelection.items.size())
			{
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),

				R.drawable.dest_gs_ask_poto_press));

				if (position == 9) 
				{
					holder.imageView.setVisibility(View.GONE);
				}
			}
			else 
			{
				holder.imageView.setImageBitmap(ImageSelection.items.get(position).getBitmap());
			}
		

			return convertView;
		}

		public class ViewHolder 
		{

			public ImageView imageView;
		}

		/**
		 * The handler and the runnable both receive this adapter; each reloadInBackground call
		 * starts a new thread.
		 */
		Handler handler = new ListRefreshHandler(this);
		public void reloadInBackground() { // 启动更新线程
			new Thread(new ProgressNotifyRunnable(this)).start();
		}

	}
}
