/*
 * Second step of password recovery: takes the mobile request object passed in by the previous
 * screen, lets the user type the verification code, and on the next button sends both to the
 * server with checkFindPswCode. The loading dialog shown before the request is dismissed here only
 * when encoding fails; the response goes to FindPasswordTwoResponseHandler.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melravik.app.model.VOMobile;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;

public class Activity_FindPassword_Two extends CommonActivity {
	EditText mobileCodeEdit;
	Button nextButton;

	VOMobile mobile = new VOMobile();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__find_password__two);

		initToolbar("身份验证");
		// Replaces the default object with the one from the intent extra "mobileCode", so fields
		// filled on the earlier screen travel along with the code.
		mobile = (VOMobile) this.getIntent().getSerializableExtra("mobileCode");
        mobileCodeEdit = (EditText) findViewById(R.id.editText_mobilecode);
        mobileCodeEdit.addTextChangedListener(new FindPasswordTwoTextWatcher(this));
        nextButton = (Button) findViewById(R.id.button_next);

        nextButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_next:
			submitMobileCode();
			break;
		}
		super.onClick(view);
	}
	
    public void submitMobileCode(){
    	// Trimmed so stray spaces around the typed code are not sent.
    	mobile.mobilecode = mobileCodeEdit.getText().toString().trim();
    	mobile.initModelNoUid(this);
    	
    	showLoadingDialog("验证中。。。");

    	String request_JsonObject = new Gson().toJson(mobile);
    	Logger.log("Activity_FindPassword_Two", "request_JsonObject=" + request_JsonObject);

    	FindPasswordTwoResponseHandler fhandler = new FindPasswordTwoResponseHandler(this);
    	try {
    		ApiClient.getInstance(this).checkFindPswCode(request_JsonObject, fhandler);
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.log("Activity_FindPassword_Two", "传递的JSon格式不对， json=" + new Gson().toJson(mobile));
			e.printStackTrace();
		}
    }
}
