/*
 * Fills a profile screen showing grade, user name, mobile, score, jingyan and money. onCreate
 * looks up the six text views, then loadUser sends a login request with fixed credentials to
 * ApiClient with a UserInfoHandler2 built on this activity, and bindUserInfo copies the fields of
 * `user` into the views.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.TextView;

import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public class Activity_ceshi extends CommonActivity {
	private TextView usernameView, mobileView, scoreView, expView, moneyView,
			gradeView;
	/**
	 * Starts as an empty VOUser; bindUserInfo reads whatever it holds when it runs.
	 */
	VOUser user = new VOUser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceshi);
		gradeView = (TextView) findViewById(R.id.grade);
		usernameView = (TextView) findViewById(R.id.username);
		mobileView = (TextView) findViewById(R.id.mobile);
		scoreView = (TextView) findViewById(R.id.fufen);
		expView = (TextView) findViewById(R.id.jinyan);
		moneyView = (TextView) findViewById(R.id.yue);
		loadUser();
		// Runs right after the login request is sent, without waiting for its reply.
		bindUserInfo();
	}

	final void bindUserInfo() {
		gradeView.setText(user.groupid.toString());
		usernameView.setText(user.username.toString());
		mobileView.setText(user.mobile.toString());
		scoreView.setText(user.score.toString());
		expView.setText(user.jingyan.toString());
		moneyView.setText(user.money.toString());

	}

	public void loadUser() {
		VOMobile model = new VOMobile();
		model.mobile = "13800000000";
		model.password = "PASSWORD_PLACEHOLDER";
		Gson gson = new Gson();
		// The model is sent as a JSON string; an encoding failure is only logged, and then no
		// request goes out.
		String request = gson.toJson(model);
		try {
			ApiClient.getInstance(this).login(request, new UserInfoHandler2(this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
