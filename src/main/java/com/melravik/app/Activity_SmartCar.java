/*
 * Shows a dialog-style screen for choosing how many entries (count) and how many periods to buy
 * for one product. count changes in steps of increasing_price and is kept between one step and the
 * remaining amount shengyu_renshu. The quick buttons set preset counts, and btn4 sets count to all
 * that remains. After every change the win rate, count divided by zong_renshu, is shown as a
 * percentage rounded down. Confirming runs adjustCount with VERIFY on the typed text, then returns
 * count and qishu as string extras with RESULT_OK.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.math.RoundingMode;
import java.text.DecimalFormat;

@SuppressLint("ClickableViewAccessibility")
public class Activity_SmartCar extends Activity implements View.OnClickListener
{

	/**
	 * Current entry count; applyInitialCount sets the starting value, and adjustCount and the
	 * quick buttons change it.
	 */
	private int count = 1;
	/**
	 * Chosen number of periods, kept between 1 and qishu by the period buttons.
	 */
	private int periods = 1;
	/**
	 * Increment taken from increasing_price; adjustCount rounds a typed count down to a multiple
	 * of it.
	 */
	int step = 1;
	/**
	 * Set by adjustCount when the typed text is empty or not an integer.
	 */
	boolean invalid = false;

	private Button cutButton;
	private Button addButton;

	private Button periodAddButton;
	private Button periodCutButton;

	private Button quickButton1;
	private Button quickButton2;
	private Button quickButton3;
	private Button quickButton4;
	private ImageButton closeButton;

	EditText countInput;
	private EditText periodInput;
	private TextView zongrenshuText;
	private TextView shenyuText;
	private TextView jilvText;

	/**
	 * Fraction count / zong_renshu; 5 of 200 is 0.025, shown as 2.50%.
	 */
	double jilv;
	/**
	 * Upper limit for periods, parsed from support_duoqi.
	 */
	int qishu;
	private VOProduct product = new VOProduct();

	LinearLayout bottomLayout;
	Button confirmButton;
	LinearLayout backgroundLayout;

	boolean guideShown = false;

	private ImageView sellerLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window resizes when the keyboard opens, and the keyboard starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_smart_car);
		// The product extra is required; increasing_price and support_duoqi must also parse as
		// integers, or onCreate throws.
		product = (VOProduct) this.getIntent().getExtras()
				.getSerializable(VOProduct.class.getName());
		step = Integer.parseInt(product.increasing_price);
		qishu = Integer.parseInt(product.support_duoqi);
		sellerLogo = (ImageView) findViewById(R.id.image);
		backgroundLayout = (LinearLayout) findViewById(R.id.LinearLayout1);
		backgroundLayout.setOnClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.LinearLayout3);
		// The panel gets a listener whose clicks fall to the default branch of onClick, so taps on
		// it are consumed there and close nothing.
		bottomLayout.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.button_ok);
		confirmButton.setOnClickListener(this);

		quickButton1 = (Button) this.findViewById(R.id.btn1);
		quickButton1.setOnClickListener(this);

		quickButton2 = (Button) this.findViewById(R.id.btn2);
		quickButton2.setOnClickListener(this);

		quickButton3 = (Button) this.findViewById(R.id.btn3);
		quickButton3.setOnClickListener(this);

		quickButton4 = (Button) this.findViewById(R.id.btn4);
		quickButton4.setOnClickListener(this);

		closeButton = (ImageButton) findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.text_title);

		zongrenshuText = (TextView) this.findViewById(R.id.text_zongxu);
		shenyuText = (TextView) this.findViewById(R.id.text_shengyu);

		cutButton = (Button) findViewById(R.id.btn_cut);
		cutButton.setOnClickListener(this);

		addButton = (Button) this.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

		countInput = (EditText) this.findViewById(R.id.edt_count);
		
		periodCutButton = (Button) findViewById(R.id.btn_qishu_cut);
		periodCutButton.setOnClickListener(this);

		periodAddButton = (Button) this.findViewById(R.id.btn_qishu_add);
		periodAddButton.setOnClickListener(this);

		periodInput = (EditText) this.findViewById(R.id.edt_qishu_count);

		
		jilvText = (TextView) this.findViewById(R.id.text_jilv);

		// 开始进行初始化操作
		applyInitialCount(product.pid);

		countInput.setText(count + "");
		Log.e("777", "mycount:"+ count + "edt_count.getText().length()"+ countInput.getText().length());
		countInput.setSelection(countInput.getText().length());
		
		
		countInput.setOnClickListener(new SmartCarClickListener(this));
		periodInput.setText(periods + "");
		titleText.setText(Html.fromHtml(product.title));
		zongrenshuText.setText(Html.fromHtml("总需&nbsp;"+ product.zong_renshu+ "&nbsp;人次"));
		shenyuText.setText(Html.fromHtml("剩余&nbsp;<font color = '#ff751c'>"+ product.shengyu_renshu + "</font>&nbsp;人次"));

		// Double.valueOf makes this a floating-point division. With count 1 and zong_renshu 300
		// the result is 0.00333, and rounding DOWN shows 0.33%.
		jilv = Double.valueOf(count) / Integer.parseInt(product.zong_renshu);
		DecimalFormat df = new DecimalFormat("0.00%");
		df.setRoundingMode(RoundingMode.DOWN);

		jilvText.setText("中奖率： " + df.format(jilv));

		// A value of "0" makes the period input not clickable; the period buttons check the same
		// value again.
		if (product.support_duoqi.equals("0"))
		{
			periodInput.setClickable(false);
		}
		// A quick button with no value or "0" is disabled. Otherwise it is labelled with its value
		// and enabled only if that value fits the remaining amount, so "50" with 30 remaining
		// stays disabled.
		if (product.button1 == null || product.button1.equals("0"))
		{

			quickButton1.setEnabled(false);
		} else
		{
			quickButton1.setText(product.button1);
			if (Integer.parseInt(product.button1) <= Integer.parseInt(product.shengyu_renshu))
			{
				quickButton1.setEnabled(true);
			} else
			{
				quickButton1.setEnabled(false);
			}
		}

		if (product.button2 == null || product.button2.equals("0"))
		{
			quickButton2.setEnabled(false);
		} else
		{
			quickButton2.setText(product.button2);

			if (Integer.parseInt(product.button2) <= Integer.parseInt(product.shengyu_renshu))
			{
				quickButton2.setEnabled(true);
			} else
			{
				quickButton2.setEnabled(false);
			}
		}

		if (product.button3 == null || product.button3.equals("0"))
		{
			quickButton3.setEnabled(false);
		} else
		{
			quickButton3.setText(product.button3);
			if (Integer.parseInt(product.button3) <= Integer.parseInt(product.shengyu_renshu))
			{
				quickButton3.setEnabled(true);
			} else
			{
				quickButton3.setEnabled(false);
			}
		}

		// A thumb that already contains an http or https scheme is loaded as is; any other thumb
		// is appended to AppConfig.imageBaseUrl.
		Picasso.with(this).load((product.thumb.contains("http://") || product.thumb.contains("https://")) ? product.thumb : AppConfig.imageBaseUrl + product.thumb).placeholder(R.drawable.loading).error(R.drawable.noimage).into(sellerLogo);//尝试设置图片
		watchLayout();
	}

	/**
	 * 在根布局上注册全局布局监听。
	 */
	private void watchLayout()
	{
		// 取出根布局
		View root = findViewById(android.R.id.content);

		// The listener receives this activity and the content root.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new SmartCarLayoutListener(this, root));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void finish()
	{
		// With 0 as the enter animation and activity_close as the exit animation, only the closing
		// screen animates.
		super.finish();
		hideKeyboard();
		overridePendingTransition(0, R.anim.activity_close);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// 点背景关闭
			case R.id.LinearLayout1:
				finish();
				break;
			case R.id.button_close:
				finish();
				break;
			case R.id.btn_cut:
				adjustCount(AppConfig.NumberChange.REDUCE);
				break;
			case R.id.btn_add:
				adjustCount(AppConfig.NumberChange.INCREASE);
				break;

			case R.id.button_ok:
				// VERIFY re-reads and clamps the typed text before the result is built, so a
				// hand-typed count is validated too.
				adjustCount(AppConfig.NumberChange.VERIFY);
				MobclickAgent.onEvent(getApplicationContext(), OrderStatusUtil.UmengEvent.PRODUCT_CONFIRM_CLICK.englishName, "sid=" + product.sid + " name=" + product.title);
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				// Both values are sent as strings, under "count" and "qishu".
				bundle.putString("count", String.valueOf(count));
				bundle.putString("qishu", String.valueOf(periods));
				intent.putExtras(bundle);
				this.setResult(Activity.RESULT_OK, intent);
				hideKeyboard();
				finish();
				break;
			case R.id.btn1:
				// Checks again against the remaining amount, then sets count, the input text and
				// the rate to the preset value.
				if (Integer.parseInt(product.button1) <= Integer
						.parseInt(product.shengyu_renshu))
				{
					countInput.setText(product.button1);
					countInput.setSelection(countInput.getText().length());
					jilv = Double.valueOf(Integer
							.parseInt(product.button1))
							/ Integer.parseInt(product.zong_renshu);
					DecimalFormat df = new DecimalFormat("0.00%");
					df.setRoundingMode(RoundingMode.DOWN);
					jilvText.setText("" + df.format(jilv));
					count = Integer.parseInt(product.button1);
				}

				break;
			case R.id.btn2:
				if (Integer.parseInt(product.button2) <= Integer
						.parseInt(product.shengyu_renshu))
				{
					countInput.setText(product.button2);
					countInput.setSelection(countInput.getText().length());
					jilv = Double.valueOf(Integer
							.parseInt(product.button2))
							/ Integer.parseInt(product.zong_renshu);
					DecimalFormat df = new DecimalFormat("0.00%");
					df.setRoundingMode(RoundingMode.DOWN);
					jilvText.setText("" + df.format(jilv));
					count = Integer.parseInt(product.button2);
				}

				break;
			case R.id.btn3:
				if (Integer.parseInt(product.button3) <= Integer
						.parseInt(product.shengyu_renshu))
				{
					countInput.setText(product.button3);
					countInput.setSelection(countInput.getText().length());
					jilv = Double.valueOf(Integer
							.parseInt(product.button3))
							/ Integer.parseInt(product.zong_renshu);
					DecimalFormat df = new DecimalFormat("0.00%");
					df.setRoundingMode(RoundingMode.DOWN);
					jilvText.setText("" + df.format(jilv));
					count = Integer.parseInt(product.button3);
				}

				break;
			case R.id.btn4:
				// Sets count to the full remaining amount even if that is not a multiple of step.
				// With 37 remaining and step 10, count becomes 37, and confirming turns it into 30
				// through adjustCount.
				if (count < Integer.parseInt(product.shengyu_renshu))
				{
					count = Integer.parseInt(product.shengyu_renshu);
					countInput.setText("" + count);
					countInput.setSelection(countInput.getText().length());

					jilv = Double.valueOf(count)/ Integer.parseInt(product.zong_renshu);
					DecimalFormat df = new DecimalFormat("0.00%");
					df.setRoundingMode(RoundingMode.DOWN);
					jilvText.setText("" + df.format(jilv));
				}
				break;
			case R.id.btn_qishu_cut:
				// Decrement happens whenever the product allows periods (support_duoqi not "0"),
				// down to 1.
				if (product.support_duoqi.equals("0"))
				{
					showToast("该商品不支持分期");
				} else
				{

					if (periods > 1)
					{
						periods--;
						periodInput.setText(periods + "");
					} else
					{
						Toast.makeText(getApplicationContext(), "至少购买1期", Toast.LENGTH_SHORT).show();
					}
				}

				break;
			case R.id.btn_qishu_add:
				// qishu 1 shows the toast, and qishu 0 or below does nothing. With qishu 3,
				// periods goes 1, 2, 3, and a further tap shows the maximum of 3.
				if (qishu == 1)
				{
					showToast("该商品不支持分期");
				} else if (qishu > 1)
				{
					if (periods < qishu)
					{
						periods++;
						periodInput.setText(periods + "");
					} else
					{
						showToast("该商品最多购买" + periods + "期");
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * INCREASE adds one step while count is below the remaining amount, and REDUCE subtracts one
	 * step while count is above step. Every event, VERIFY included, then re-parses and clamps the
	 * text. For example, with count 95, step 10 and 100 remaining, INCREASE writes 105, which the
	 * rounding below turns into 100.
	 */
	void adjustCount(AppConfig.NumberChange event)
	{
		if (event == AppConfig.NumberChange.INCREASE)
		{
			if (count < Integer.parseInt(product.shengyu_renshu))
			{
				// This can go past the remaining amount; the clamp below pulls it back.
				count += step;
				countInput.setText(count + "");
				countInput.setSelection(countInput.getText().length());
			} else
			{
				countInput.setSelection(countInput.getText().length());
			}
		} else if (event == AppConfig.NumberChange.REDUCE)
		{
			// Stops at one step; with count 10 and step 10 only the toast is shown.
			if (count > step)
			{
				count -= step;
				countInput.setText(count + "");
				countInput.setSelection(countInput.getText().length());
			} else
			{
				Toast.makeText(getApplicationContext(), "至少购买" + step + "人次", Toast.LENGTH_SHORT).show();
			}
		}

		// Reset on every call so an earlier failure does not carry over.
		invalid = false;

		String countInputText = countInput.getText().toString();

		if (countInputText.length() < 1)
		{
			invalid = true;
		} else
		{
			try
			{
				Integer.parseInt(countInputText);
			} catch (NumberFormatException e2)
			{
				e2.printStackTrace();
				invalid = true;
			}
		}

		if (invalid)
		{
			// Empty or non-numeric text falls back to a count of one step.
			count = step;
		} else
		{
			int timeable = Integer.parseInt(countInputText);
			Logger.log("smart", timeable + "");
			if (timeable % step != 0)
			{
				// Rounds down to a multiple of step, with step as the minimum and remaining as the
				// maximum. With step 10, 7 typed gives 0, which is raised to 10.
				count = timeable - timeable % step;
				if (count < step)
					count = step;
				if (count > Integer.parseInt(product.shengyu_renshu))
					count = Integer.parseInt(product.shengyu_renshu);
				countInput.setText(count + "");
				countInput.setSelection(countInput.getText().length());
			} else if (Integer.parseInt(countInputText) > Integer.parseInt(product.shengyu_renshu))
			{
				count = Integer.parseInt(product.shengyu_renshu);
				countInput.setText(count + "");
				countInput.setSelection(countInput.getText().length());
			} else if (Integer.parseInt(countInputText) < step)
			{
				count = step;
				countInput.setText(count + "");
				countInput.setSelection(countInput.getText().length());
			} else
			{
				// The typed value is a multiple of step within range, so it is kept as is.
				count = Integer.parseInt("" + countInput.getText().toString());
			}
		}

		// Recomputed after every adjustment, so the shown rate always matches the final count.
		jilv = Double.valueOf(count) / Integer.parseInt(product.zong_renshu);
		DecimalFormat df = new DecimalFormat("0.00%");
		df.setRoundingMode(RoundingMode.DOWN);
		jilvText.setText("中奖率： " + df.format(jilv));
	}

	/**
	 * Does nothing unless the input method is active and a focused view has a window token.
	 */
	private void hideKeyboard()
	{
		// Check if no view has focus:
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive())
		{
			View view = getCurrentFocus();
			if (view != null)
			{
				if (getCurrentFocus().getWindowToken() != null)
				{
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/**
	 * Assigned in onCreate from text_title and used there for the product title.
	 */
	private TextView titleText;

	/**
	 * Inflates toast_z and shows the given text in white, centred on the screen.
	 */
	public void showToast(String content)
	{
		View layout = getLayoutInflater().inflate(R.layout.toast_z, null);// 引用布局
		Toast toast = new Toast(getApplicationContext());
		toast.setView(layout);
		TextView TextViewInfo = (TextView) layout.findViewById(R.id.TextViewInfo);
		TextViewInfo.setTextColor(0xFFFFFFFF); // 设置字体颜色
		TextViewInfo.setText(content);// 设置内容
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void applyInitialCount(String pid)
	{
		// Starts from the product's init_count. If the pref "register.guide.sid" holds anything
		// other than "0", count becomes 5 and the pref is set to "0", so the override applies only
		// once.
		this.count = Integer.parseInt(product.init_count);
		if (!Prefs.getString(this, "register.guide.sid").equals("0"))
		{
			count = 5;
			Prefs.putString(Prefs.edit(this), "register.guide.sid", "0");
		}
	}
}
