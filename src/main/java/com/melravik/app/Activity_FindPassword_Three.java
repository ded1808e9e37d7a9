/*
 * Last step of password recovery: the VOMobile request built in the earlier steps arrives as a
 * Serializable extra keyed by its class name. The user types the new password twice. OK compares
 * the two, and on a match resetPassword puts the password into that same object and sends it
 * through updatePasswordByCode, with FindPasswordThreeResponseHandler handling the reply.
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

/**
 * 找回密码第三步
 */
public class Activity_FindPassword_Three extends CommonActivity {

    private VOMobile mobileRequest = new VOMobile();

    EditText newPasswordInput;
    EditText confirmPasswordInput;
    Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__find_password__three);
        initToolbar("设置新密码");
        // This replaces the empty default object with the one carried from the previous step,
        // which keeps the fields set there.
        mobileRequest = (VOMobile) getIntent().getSerializableExtra(VOMobile.class.getName());
        newPasswordInput = (EditText) findViewById(R.id.editText_newPassword);
        confirmPasswordInput = (EditText) findViewById(R.id.editText_newPassword2);

        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
        newPasswordInput.addTextChangedListener(new FindPasswordThreeTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new FindPasswordThreeInputWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                // The inputs are compared exactly as typed, matching the untrimmed new password
                // that is sent.
                if (!(confirmPasswordInput.getText().toString()).equals(newPasswordInput.getText().toString())) {
                    showToast("前后密码不一致");
                    break;
                } else {
                    resetPassword();
                }
            // After a match and resetPassword there is no break, so control falls into this
            // default and super.onClick also runs. A mismatch breaks out before it.
            default:
                super.onClick(view);
                break;
        }
    }

    public void resetPassword(){
        // The password is taken as typed, untrimmed, the same way the two inputs were compared.
        mobileRequest.password = newPasswordInput.getText().toString();
        showLoadingDialog("正在修改密码...");
        // The base fields are filled again on the carried object just before it is serialised.
        mobileRequest.initModelNoUid(this);
        String json = new Gson().toJson(mobileRequest);
        // the request carries the new password, so its body is not logged
        Logger.log("Activity_FindPassword_Three", "request_JsonObject");
        try {
            ApiClient.getInstance(this).updatePasswordByCode(json, new FindPasswordThreeResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            Logger.log("Activity_FindPassword_Three", "传递的JSon格式不对");
            // The loading dialog is closed here only on an encoding failure, since no request was
            // sent.
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }
}
