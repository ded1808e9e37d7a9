/*
 * Runs on a worker thread after a successful list reply. It collects each product's shengyu_time
 * that is at least 1 and lets Activity_Tab2.pickRemainingTime choose remainingTime from them. It
 * then posts the product list to dataHandler under the response handler's messageWhat.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class Tab2ProductProcessor implements Runnable {
    final Tab2JsonResponseHandler responseHandler;
    final List products;

    Tab2ProductProcessor(Tab2JsonResponseHandler responseHandler, List products) {
        this.responseHandler = responseHandler;
        this.products = products;
    }

    @Override
    public void run() {
        List<Integer> shengyu_timeAttay = new ArrayList<Integer>();// 返回的json中取出time数据
        for (VOProduct voProduct : (List<VOProduct>) products) {
            // shengyu_time must be a numeric string. For example, "12.7" passes and is stored as
            // 12 after the int cast, while "0.5" is skipped. If nothing qualifies, remainingTime
            // keeps its previous value.
            if (Double.parseDouble(voProduct.shengyu_time) >= 1.0) {
                shengyu_timeAttay.add((int) Double.parseDouble(voProduct.shengyu_time));
            }
        }
        if (shengyu_timeAttay.size() >= 1) {
            responseHandler.fragment.remainingTime = Activity_Tab2.pickRemainingTime(shengyu_timeAttay);
        }
        Message message = responseHandler.fragment.dataHandler.obtainMessage();
        message.what = responseHandler.messageWhat;
        message.obj = products;
        responseHandler.fragment.dataHandler.sendMessage(message);
    }
}
