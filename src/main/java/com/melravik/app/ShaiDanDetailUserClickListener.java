package com.melravik.app;

import android.content.Intent;
import android.view.View;

class ShaiDanDetailUserClickListener implements View.OnClickListener {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailUserClickListener(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_PersonalHomePage.class);
        // activity.shaiDanRecord must already be loaded, since its sd_userid is read on every click.
        intent.putExtra("uid", activity.shaiDanRecord.sd_userid);
        activity.startActivity(intent);
    }
}
