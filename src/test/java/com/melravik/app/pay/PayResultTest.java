package com.melravik.app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.melravik.app.AppTestBase;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayResultTest {

	/** What the payment task hands the screens' handlers, read as they read it: unpaid from the stand-in, paid when the SDK says so. */
	@Test
	public void aPaymentReportsTheSdksStatusToTheHandler() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<Message> answer = new AtomicReference<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer.set(Message.obtain(msg));
			}
		};
		new AlipayPayTask(activity, handler).pay(null, "商品", "订单", "1", "1", "R1", "2088", "pay@shop.example", "key", "pub", "pay/notify");
		AppTestBase.waitFor(() -> answer.get() != null, 30000);
		assertEquals(1, answer.get().what);
		assertEquals("6001", new PayResult((String) answer.get().obj).getResultStatus());

		answer.set(null);
		PayTask.resultForTest = "9000";
		try {
			new com.melravik.app.alipay.AlipayPayTask(activity, handler).startPay(null, "商品", "订单", "1", "1", "R2", "2088", "pay@shop.example", "key", "pub", "pay/notify");
			AppTestBase.waitFor(() -> answer.get() != null, 30000);
		} finally {
			PayTask.resultForTest = null;
		}
		PayResult paid = new com.melravik.app.alipay.PayResult((String) answer.get().obj);
		assertEquals("9000", paid.getResultStatus());
		assertTrue(paid.getResult().contains("out_trade_no=\"R2\""));
	}
}
