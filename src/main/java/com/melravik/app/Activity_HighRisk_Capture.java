/*
 * Lets the user pick how many shares of a product to buy, from 1 to 100, with minus and plus
 * buttons or by typing, and shows the count as a percentage rate (10 shares shows "10.00%"). Every
 * change ends up in the edit text, whose onTextChanged parses it into the count field, so the
 * buttons only write text and never update the rate themselves. The next button sends the product,
 * with that count in number, to the settlement screen and closes this one.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.model.VOProduct;

/**
 * 多宝份数选择──确保最少1份
 **/
public class Activity_HighRisk_Capture extends Activity implements TextWatcher,
		View.OnClickListener {
	private Button cutButton, addButton, nextButton;
	private EditText countEdit;
	private ImageView closeImage;
	private TextView rateText;// 获奖比例

	private int count = 0;

	VOProduct product = new VOProduct();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_risk_capture);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			product = (VOProduct) extras.getSerializable(VOProduct.class
					.getName());
			// Every incoming product starts at 10 shares, whatever number it carried.
			product.number = "10";
		}

		initViews();
		bindListeners();

		count = Integer.parseInt(countEdit.getText().toString());

		// Setting the text fires onTextChanged, which overwrites the count just read from the
		// layout with this value.
		countEdit.setText("" + product.number);
		rateText.setText(product.number + ".00%");

	}

	/** 初始化界面数据 **/
	private void initViews() {
		closeImage = (ImageView) findViewById(R.id.iv_close);
		cutButton = (Button) findViewById(R.id.btn_cut);
		addButton = (Button) findViewById(R.id.btn_add);
		countEdit = (EditText) findViewById(R.id.edt_count);
		rateText = (TextView) findViewById(R.id.tv_huojiangjilv);
		nextButton = (Button) findViewById(R.id.btn_next);
	}

	/** 绑定控件的事件监听 **/
	private void bindListeners() {
		closeImage.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		cutButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		countEdit.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			count = 0;
			finish();
			hideKeyboard();
			break;
		case R.id.btn_next:
			// 当用户点击立即参加时候跳转到结算界面
			if (count > 0 && count <= 100) {
				// The range check has passed, so number holds a value from 1 to 100 here.
				product.number = String.valueOf(count);

				Intent intent = new Intent(
						Activity_HighRisk_Capture.this,
						Activity_HighRisk_Capture_Jiesuan.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable(VOProduct.class.getName(), product);
				intent.putExtras(bundle);
				startActivity(intent);

				count = 0;
				finish();
			} else {
				if (count <= 0) {
					Toast.makeText(Activity_HighRisk_Capture.this.getApplicationContext(),
							"请至少购买一份", Toast.LENGTH_SHORT).show();
				}
				if (count > 100) {
					Toast.makeText(Activity_HighRisk_Capture.this.getApplicationContext(),
							"最多只能购买100份", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		case R.id.btn_cut:
			// Minus can reach 0; the next button then refuses to proceed.
			if (count > 0) {
				count--;
			} else {
				Toast.makeText(this.getApplicationContext(), "请至少购买一份",
						Toast.LENGTH_SHORT).show();
			}
			countEdit.setText("" + count);

			break;
		case R.id.btn_add:
			if (count < 100) {
				count++;
			} else {
				Toast.makeText(this.getApplicationContext(), "最多只能购买100份",
						Toast.LENGTH_SHORT).show();
			}
			countEdit.setText("" + count);

			break;
		case R.id.edt_count:
			countEdit.setText("" + count);
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Keeps the cursor after the last digit so typing appends.
		countEdit.setSelection(countEdit.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		countEdit.setSelection(countEdit.getText().length());

	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {

		try {
			// Uses this.count because the parameter count shadows the field. When the text does
			// not parse, such as an empty box after deleting every digit, the catch shows 0.00%
			// and the field keeps its last value.
			this.count = Integer.parseInt("" + text);
			if (this.count <= 0) {
				Toast.makeText(this.getApplicationContext(), "请至少购买一份",
						Toast.LENGTH_SHORT).show();
			}
			if (this.count > 100) {
				Toast.makeText(this.getApplicationContext(), "最多只能购买100份",
						Toast.LENGTH_SHORT).show();
			}

			// Out-of-range values such as 150 only raise the toast; the rate keeps its previous
			// text.
			if (this.count <= 100 && this.count >= 0) {
				rateText.setText(this.count + ".00%");
			}
			countEdit.setSelection(countEdit.getText().length());
		} catch (Exception e) {
			rateText.setText("0.00%");
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard only when some view has focus and a window token, since
		// hideSoftInputFromWindow needs that token.
		if (imm.isActive()) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
