package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the total in step with the typed price, subtracting a verified coupon's amount as
 * AddPriceCouponResponseHandler does.
 */
class FeeTextWatcher implements TextWatcher {
	final Activity_AddPrice activity;

	FeeTextWatcher(Activity_AddPrice activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int fee = s.length() < 1 ? 0 : Integer.parseInt(s.toString());
		int coupon = activity.coupon.content.length() < 1 ? 0 : Integer.parseInt(activity.coupon.content);
		activity.price = fee - coupon;
		activity.totalPriceText.setText("" + activity.price);
	}
}
