/*
 * Runs when a date-time wheel dialog is confirmed. It rewrites the wheel's unpadded "yyyy-M-d H:m"
 * text as zero-padded "yyyy-MM-dd HH:mm", writes the result into Activity_Order_Add's time field,
 * then toasts the raw wheel text.
 */
package com.melravik.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.view.wheelview.DateTimeWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class DateTimePickConfirmListener implements DialogInterface.OnClickListener {
    final Activity_Order_Add activity;
    final DateTimeWheel wheelView;
    DateTimePickConfirmListener(Activity_Order_Add activity, DateTimeWheel wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    public void onClick(DialogInterface dialog, int which) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:m");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = "";
        try {
            // Each single-digit month, day, hour or minute gains a leading zero; if parsing fails,
            // the field is set to the empty string.
            time = sdf2.format(sdf.parse(wheelView.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activity.timeText.setText(time);
        Toast.makeText(activity.getApplicationContext(), wheelView.getTime(), Toast.LENGTH_SHORT).show();
    }
}
