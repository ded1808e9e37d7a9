/*
 * Edits message-reminder settings: five checkboxes, each with its own change listener, a
 * clear-messages action, and a quiet-hours range kept in ConfigStore under "msg_start_time" and
 * "msg_end_time" as hour strings that default to "0". initViews reads both hours for the summary
 * line and sends taps on the quiet-hours row to MessageSettingActionListener. showTimeDialog opens
 * a sized dialog whose content comes from createTimeView, whose set and cancel buttons go to their
 * own listeners. handler7 is a MessageSettingHandler bound to this activity.
 */
package com.melravik.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.widget.TimePicker;
import com.melravik.app.db.ConfigStore;

/**
 * @Type Activity_MessageSetting 消息提醒设置界面
 */
public class Activity_MessageSetting extends CommonActivity {

	private CheckBox notificationCheck, careCheck, activityCheck, systemCheck, productCheck;
	private TextView clearMsgText;
	private LinearLayout noSoundLayout;
	/**
	 * Set in initViews and used by createTimeView, so initViews must run before the time dialog is
	 * built.
	 */
	private LayoutInflater layoutInflater = null;
	Dialog timeDialog;
	TextView timeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__message_setting);
		initViews();
	}

	/**
	 * 控件赋值以及监听事件
	 */
	private void initViews() {
		layoutInflater = (LayoutInflater) getSystemService(Activity_MessageSetting.LAYOUT_INFLATER_SERVICE);
		timeText = (TextView) findViewById(R.id.choose_time);
		clearMsgText = (TextView) findViewById(R.id.clear_msg);

		noSoundLayout = (LinearLayout) findViewById(R.id.linearlayout_no_sound);
		// Integer.valueOf below throws NumberFormatException if a stored value is not a whole
		// number; with no stored values both hours read as 0.
		String startTime = ConfigStore.get(context, "msg_start_time", "0");
		String endTime = ConfigStore.get(context, "msg_end_time", "0");
		// &#160 gives non-breaking spaces; with hours 22 and 7 the text reads 从 22: 00 至 7: 00.
		timeText.setText(Html.fromHtml("从&#160&#160<font color=\"#FFD422\">" + Integer.valueOf(startTime)
				+ ": 00</font>&#160&#160至&#160&#160<font color=\"#FFD422\">" + Integer.valueOf(endTime)
				+ ": 00</font>"));

		noSoundLayout.setOnClickListener(new MessageSettingActionListener(this));
		notificationCheck = (CheckBox) findViewById(R.id.checkBox_notification);
		productCheck = (CheckBox) findViewById(R.id.checkBox_product);
		careCheck = (CheckBox) findViewById(R.id.checkBox_care);
		activityCheck = (CheckBox) findViewById(R.id.checkBox_activity);
		systemCheck = (CheckBox) findViewById(R.id.checkBox_system);
		notificationCheck.setOnCheckedChangeListener(new MessageSettingOtherCheckListener(this));
		productCheck.setOnCheckedChangeListener(new MessageSettingRecommendCheckListener(this));
		careCheck.setOnCheckedChangeListener(new MessageSettingAttentionCheckListener(this));
		activityCheck.setOnCheckedChangeListener(new MessageSettingActivityCheckListener(this));
		systemCheck.setOnCheckedChangeListener(new MessageSettingSystemCheckListener(this));
		clearMsgText.setOnClickListener(new MessageSettingClearCacheClickListener(this));
	}

	/**
	 * 显示选择时间的对话框
	 */
	final void showTimeDialog() {
		timeDialog = new Dialog(this);
		timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		timeDialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = timeDialog.getWindow().getAttributes();
		// Integer math sizes the dialog to 17/20 of the display width and 3/5 of its height; a
		// 1080x1920 display gives 918 by 1152.
		params.width = display.getWidth() * 17 / 20;
		params.height = display.getHeight() * 3 / 5;
		timeDialog.getWindow().setAttributes(params);
		// The content view is given the same width and height as the window parameters just
		// applied.
		timeDialog.setContentView(createTimeView(), new ViewGroup.LayoutParams(params.width, params.height));
	}

	/**
	 * These fields are replaced each time createTimeView inflates a new layout.
	 */
	TimePicker startPicker;
	TimePicker endPicker;
	private TextView timeViewText;

	/**
	 * 时间表格
	 */
	private View createTimeView() {
		View timePickerView = layoutInflater.inflate(R.layout.time_pick, null);
		startPicker = (TimePicker) timePickerView.findViewById(R.id.timePicker_start_hour);
		endPicker = (TimePicker) timePickerView.findViewById(R.id.timePicker_end_hour);
		timeViewText = (TextView) timePickerView.findViewById(R.id.time_view);
		String startTime = ConfigStore.get(context, "msg_start_time", "0");
		String endTime = ConfigStore.get(context, "msg_end_time", "0");
		// A start hour below the end hour keeps the range within one day; otherwise it wraps to
		// the next day, so 22 and 7 reads 每日22:00--次日7:00, and equal hours such as 0 and 0 also
		// read as next day.
		if (Integer.valueOf(startTime) < Integer.valueOf(endTime)) {
			timeViewText.setText("每日" + Integer.valueOf(startTime) + ":00--每日" + Integer.valueOf(endTime) + ":00");
		} else {
			timeViewText.setText("每日" + Integer.valueOf(startTime) + ":00--次日" + Integer.valueOf(endTime) + ":00");
		}
		// The pickers start at the stored hours, so the dialog opens showing the current setting.
		startPicker.setCurrentHour(Integer.valueOf(startTime));
		endPicker.setCurrentHour(Integer.valueOf(endTime));
		((Button) timePickerView.findViewById(R.id.set)).setOnClickListener(new MessageSettingTimeClickListener(this));

		((Button) timePickerView.findViewById(R.id.cancel)).setOnClickListener(new MessageSettingDismissListener(
				this));
		return timePickerView;
	}

	/**
	 * 处理消息
	 */
	Handler handler7 = new MessageSettingHandler(this);
}
