package com.melravik.app.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.melravik.app.AppTestBase;
import com.melravik.app.net.ApiClient;
import com.zhaisoft.lib.utils.Prefs;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VOBaseTest extends AppTestBase {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theServerAnswersTheIssuedAuthKeyAndRefusesATamperedKeyOrToken() throws Exception {
		logIn("13800000001", "123456");
		VOBase request = new VOBase();
		request.initModelUid(app);
		JSONObject reply = send(request);
		assertEquals("200", reply.getString("resultCode"));
		assertEquals("13800000001", reply.getJSONObject("data").getString("mobile"));

		// a timestamp changed after the token was made from it
		request.timestamp = String.valueOf(Long.parseLong(request.timestamp) + 1);
		assertEquals("401", send(request).getString("resultCode"));

		// a key the server did not issue, with a token made from it
		Prefs.put(Prefs.getPreferences(app), "user.auth_key", Base64.encodeToString("not-the-key".getBytes("UTF-8"), Base64.NO_WRAP));
		request.initModelUid(app);
		assertEquals("401", send(request).getString("resultCode"));
	}

	JSONObject send(VOBase request) throws Exception {
		AtomicReference<JSONObject> reply = new AtomicReference<>();
		ApiClient.getInstance(app).getMemberInfoById(new Gson().toJson(request), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				reply.set(response);
			}
		});
		waitFor(() -> reply.get() != null, 30000);
		return reply.get();
	}
}
