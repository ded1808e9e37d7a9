/*
 * Handles the titles request. A reply with resultCode "200" has its data array parsed into
 * products that replace the section's list, with the grid countdown restarted around the redraw.
 * The shortest remaining time among those products becomes the next refresh delay. Network failure
 * shows a toast, and every callback also calls the superclass.
 */
package com.melravik.app.homePage;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TitlesResponseHandler extends JsonHttpResponseHandler {
    final FlashSaleSection owner;

    TitlesResponseHandler(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Object code;
        Logger.log("RestClient", "response=" + response.toString());
        Gson gson = new Gson();
        // The whole reply is parsed into VOBase only to read resultCode; other codes skip all
        // updates.
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        code = base.resultCode;

        if (code.equals("200")) {
            try {
                Object t = response.get("data");
                String jsonFormat = t.toString();
                List<VOProduct> recomProducts = gson.fromJson(jsonFormat, new ProductListTypeToken(this).getType());

                owner.products.clear();
                owner.products.addAll(recomProducts);
                // The countdown is stopped before the list change is shown and started after it,
                // so timers run against the new items.
                owner.adapter.stopCountDown();
                owner.adapter.notifyDataSetChanged();
                owner.adapter.startCountDown();
                List<Integer> nums = new ArrayList<>();

                for (VOProduct product : recomProducts) {
                    // shengyu_time is parsed as a double and truncated: "12.7" adds 12, while
                    // "0.5" is left out; a non-numeric value throws NumberFormatException.
                    if (Double.parseDouble(product.shengyu_time) >= 1) {
                        nums.add((int) Double.parseDouble(product.shengyu_time));
                    }
                }
                Logger.logList(nums);
                // refresh again once the item with the shortest remaining time is due
                if (nums.size() >= 1) {
                    owner.refreshIntervalSeconds = FlashSaleSection.minValue(nums);
                }
                // Called even when nums is empty, which leaves the interval at its previous value.
                owner.startAutoRefresh();
                owner.gridView.setOnItemClickListener(new ProductItemClickListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(owner.context, "加载失败");
            }
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
        ToastUtil.show(owner.context, "加载失败，请检查网络");
        super.onFailure(statusCode, headers, response, t);
    }

    @Override
    public void onProgress(int completed, int total) {
        Logger.debug("RestClient", completed + "/" + "" + total);
        super.onProgress(completed, total);
    }
}
