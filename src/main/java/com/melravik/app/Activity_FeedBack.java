/*
 * Feedback form with a contact field and a content field. The right-hand toolbar button validates
 * both fields and sends a VOFeedBack request as JSON through ApiClient.feedback, with
 * FeedBackResponseHandler handling the reply. Both fields are saved to preferences on every pause,
 * and Activity_FeedBack_OK removes the saved content.
 */
package com.melravik.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;

import com.melravik.app.model.VOFeedBack;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Prefs;
import com.zhaisoft.lib.utils.Validator;

import java.io.UnsupportedEncodingException;

/**
 * 意见反馈界面
 */
public class Activity_FeedBack extends CommonActivity implements View.OnClickListener {

    EditText emailInput;
    EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // actionButton is inherited from CommonActivity. Here it becomes the submit button.
        actionButton = (Button) findViewById(R.id.button_right);

        emailInput = (EditText) findViewById(R.id.editText_email);
        contentInput = (EditText) findViewById(R.id.editText_content);
        initViews();
        actionButton.setText("提交");
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this);
    }

    private void initViews() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_right:
                validateAndSubmit();
                break;
        }
        // The base handler still runs for every click, after any submit has started.
        super.onClick(view);
    }

    /**
     * Checks in order that the contact is not empty, that it is a valid mobile number or email
     * address, and that the content is not empty. The first check that fails shows a toast and
     * stops.
     */
    private void validateAndSubmit() {
        if (emailInput.getText().length() < 1) {
            showToast("请输入手机号码或者邮箱地址");
            return;
        }

        if (!Validator.isMobile(emailInput.getText().toString()) && (!Validator.isEmail(emailInput.getText().toString()))) {
            showToast("请输入正确的手机号码或者邮箱地址");
            return;
        }
        if (contentInput.getText().length() < 1) {
            showToast("请输入反馈的内容");
            return;
        }
        submitFeedback();
    }

    private void submitFeedback() {
        showLoadingDialog("正在提交");
        VOFeedBack feedBack = new VOFeedBack();
        // The user id comes from preferences, and initModelUid then fills the VOBase fields before
        // serialisation.
        feedBack.uid = Prefs.getString(this, "user.uid");
        feedBack.contact = emailInput.getText().toString();
        feedBack.content = contentInput.getText().toString();
        feedBack.initModelUid(this);
        String json = new Gson().toJson(feedBack);
        Log.e("lxc_fee", "request_JsonObject=" + json);
        try {
            ApiClient.getInstance(this).feedback(json, new FeedBackResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            showToast("传递的JSon格式不对， json=" + new Gson().toJson(feedBack));
            e.printStackTrace();
            // The loading dialog opened in submitFeedback is closed here only when encoding fails.
            dismissLoadingDialog();
        }
    }


    @Override
    public void onPause() {
        // Saved under feedback.email and feedback.content on every pause, including after a
        // successful submit.
        Prefs.putString(Prefs.getPreferences(this), "feedback.email", emailInput.getText().toString());
        Prefs.putString(Prefs.getPreferences(this), "feedback.content", contentInput.getText().toString());
        super.onPause();
    }
}
