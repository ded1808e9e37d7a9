package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

class CartPrizeReceiver extends BroadcastReceiver {

	final Activity_Cart.IndexFragment fragment;

	CartPrizeReceiver(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.fragment.productNumberReceiver.abortBroadcast();
		// "adds" raises itemCount, pendingCount2 by "num" and loadCount by one; "reduces" reverses
		// that. With both set, for example adds=5, reduces=5, num=2, all three counts end
		// unchanged.
		if (intent.getIntExtra("adds", 0) != 0) {
			this.fragment.itemCount += intent.getIntExtra("adds", 0);
			this.fragment.pendingCount2 += intent.getIntExtra("num", 0);
			this.fragment.loadCount++;
		}
		if (intent.getIntExtra("reduces", 0) != 0) {
			this.fragment.itemCount -= intent.getIntExtra("reduces", 0);
			this.fragment.pendingCount2 -= intent.getIntExtra("num", 0);
			this.fragment.loadCount--;
		}

		// 共几项 参与人次
		this.fragment.participantsText.setText(Html.fromHtml("共<font color = '#16bcfa'>"
				+ this.fragment.loadCount + "</font>件奖品&nbsp;参与<font color = '#16bcfa'>"
				+ this.fragment.pendingCount2 + "</font>人次"));

		// 合计 夺宝币
		this.fragment.priceText.setText(Html.fromHtml("合计: <font color = '#ff0000'>" + this.fragment.itemCount
				+ "</font>夺宝币"));

		// 结算按钮
		this.fragment.payButton.setText("结算(" + this.fragment.loadCount + ")");

		// Labels are rebuilt from the updated counts before this broadcast and updateTotal, so all
		// of them show the same values.
		this.fragment.sendCartCountBroadcast("" + this.fragment.loadCount);

		this.fragment.updateTotal(this.fragment.itemCount);
	}

}
