/*
 * Handles the JSON reply to a product list request made for a FlashSaleSection. A successful reply
 * is first read as a VOBase envelope. Its data array is then turned into VOProduct objects and
 * handed to the section's buildTitleItems, and after that loadTitles is called. A network failure
 * only shows a toast.
 */
package com.melravik.app.homePage;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ProductListResponseHandler extends JsonHttpResponseHandler {

    final FlashSaleSection owner;

    ProductListResponseHandler(FlashSaleSection flashsalesection) {
        super();
        this.owner = flashsalesection;
    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] aheader, JSONObject jsonobject) {
        Logger.info("RestClient", (new StringBuilder()).append("response=").append(jsonobject.toString()).toString());
        // Gson fills a fresh VOBase, so a reply without resultCode keeps the default "200" and is
        // treated as success.
        VOBase vobase = (VOBase) (new Gson()).fromJson(jsonobject.toString(), com.melravik.app.model.VOBase.class);
        String s;
        java.util.List<VOProduct> list;
        // Any code other than "200" skips parsing and buildTitleItems silently, with no toast, and goes
        // straight to loading the titles.
        if (vobase.resultCode.equals("200")) {
            try {
                // JSONObject.get throws JSONException when data is absent. A data value that is
                // not an array makes Gson throw JsonSyntaxException instead.
                s = jsonobject.get("data").toString();
                list = (java.util.List<VOProduct>) (new Gson()).fromJson(s, new ProductListTypeToken2(this).getType());
                owner.buildTitleItems(list);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
                ToastUtil.show(owner.context, "\u52A0\u8F7D\u5931\u8D25");
            } catch (JsonSyntaxException jsonsyntaxexception) {
                jsonsyntaxexception.printStackTrace();
                ToastUtil.show(owner.context, "\u52A0\u8F7D\u5931\u8D25");
            }
        }
        // This must run after buildTitleItems so that the titles load once the product list is handled.
        owner.loadTitles();

        super.onSuccess(i, aheader, jsonobject);
    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] aheader, String s) {
        super.onSuccess(i, aheader, s);
    }

    @Override
    public void onFailure(int i, org.apache.http.Header[] aheader, String s, Throwable throwable) {
        ToastUtil.show(owner.context, "\u52A0\u8F7D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC");
        super.onFailure(i, aheader, s, throwable);
    }

    @Override
    public void onProgress(int i, int j) {
        // Logs the two progress counts joined by a slash; for example, 512 and 2048 give
        // "512/2048".
        Logger.debug("RestClient", (new StringBuilder()).append(i).append("/").append(j).toString());
        super.onProgress(i, j);
    }
}
