/*
 * First step of password recovery: the user enters a mobile number, and the Next button sends it
 * through findPswRequestCode to request a verification code. FindPasswordOneTextWatcher watches
 * the input and FindPasswordOneResponseHandler handles the reply. The button's listener is this
 * activity, so CommonActivity must implement View.OnClickListener.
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

public class Activity_FindPassword_One extends CommonActivity{

    EditText mobileInput;
    Button nextButton;

    VOMobile mobileRequest = new VOMobile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__find_password_one);
        initToolbar("找回密码");
        mobileInput = (EditText) findViewById(R.id.editText_mobile);
        mobileInput.addTextChangedListener(new FindPasswordOneTextWatcher(this));
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_next:
                sendVerifyCode();
                break;
        }
        // The base handler runs for every click, after any request has started.
        super.onClick(view);
    }


    public void sendVerifyCode(){
        // A fresh request object for each send, so fields from an earlier attempt are not carried
        // over.
        mobileRequest = new VOMobile();
        mobileRequest.mobile = mobileInput.getText().toString();

        mobileRequest.initModelNoUid(this);
        showLoadingDialog("正在请求验证码...");
        String json = new Gson().toJson(mobileRequest);
        Logger.log("Activity_FindPassword_One", "request_JsonObject=" + json);
        try {
            ApiClient.getInstance(this).findPswRequestCode(json, new FindPasswordOneResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            Logger.log("Activity_FindPassword_One", "传递的JSon格式不对， json=" + new Gson().toJson(mobileRequest));
            // The loading dialog is closed here only when encoding fails, because no reply will
            // come.
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

}
