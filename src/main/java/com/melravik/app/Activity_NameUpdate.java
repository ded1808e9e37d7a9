/*
 * Lets the user edit their nickname. The screen opens with the current name taken from the intent.
 * The save action hides the keyboard and posts the new name, with the stored uid, to
 * modifyMemberNick; the response goes to NameUpdateResponseCallback along with the sent VOUser.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

public class Activity_NameUpdate extends CommonActivity
{
    static final String logTag = null;
    EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__name_update);
        initToolbar("昵称修改");

        setupSaveButton();
        // If the extra is missing, setText(null) leaves the field empty and the cursor goes to
        // position 0; otherwise the cursor is placed after the last character.
        String username = getIntent().getStringExtra("username");
        nameInput = (EditText) findViewById(R.id.username);
        nameInput.setText(username);
        nameInput.setSelection(nameInput.getText().length());
    }

    public void setupSaveButton()
    {
        TextView saveButton = (TextView) findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The keyboard is hidden before the request is built.
                hideKeyboard();
                submitName();
            }
        });
    }

    public void submitName()
    {
        String uid = Prefs.getString(this, "user.uid");
        VOUser value = new VOUser();
        value.uid = uid;
        // The text is not checked, so an empty field is sent as an empty username.
        value.username = nameInput.getText().toString();
        value.initModelUid(Activity_NameUpdate.this);
        String request_JsonObject = new Gson().toJson(value);
        Logger.log(logTag, "request_JsonObject=" + request_JsonObject);
        try
        {
            // value goes with the callback, so the name that was sent is at hand when the response
            // arrives.
            ApiClient.getInstance(this).modifyMemberNick(request_JsonObject, new NameUpdateResponseCallback(this,value));
        }
        catch (UnsupportedEncodingException e)
        {
            // On this path nothing is sent and the user is shown nothing.
            e.printStackTrace();
        }
    }

    final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each check guards the next call: with no focused view or no window token, there is no
        // window to hide the keyboard from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null)
            {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
