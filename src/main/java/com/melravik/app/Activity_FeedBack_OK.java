/*
 * Confirmation screen after feedback is sent: it removes the saved feedback draft text when
 * created, and its close button finishes it.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zhaisoft.lib.utils.Prefs;

/**
 * 意见反馈界面
 */
public class Activity_FeedBack_OK extends CommonActivity implements View.OnClickListener {

    Button closeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_ok);
        closeButton = (Button) findViewById(R.id.button_close);
        closeButton.setOnClickListener(this);
        // Only the content is removed. The saved feedback.email stays for the next form.
        Prefs.remove(this, "feedback.content");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_close:
                finish();
                break;
        }
        super.onClick(view);
    }



}
