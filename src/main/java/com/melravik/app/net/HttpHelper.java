/*
 * Sends asynchronous POSTs through one shared AsyncHttpClient. The three api methods pass a JSON
 * string to postJson, which wraps it in a UTF-8 entity and posts it to BASE_URL plus the path.
 * post and uploadFile instead send RequestParams to the URL as given. Each result goes to the
 * caller's JsonHttpResponseHandler, and cancelAll stops requests still pending on the shared
 * client.
 */
package com.melravik.app.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melravik.app.config.AppConfig;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * Every request to the shop server goes through this one client. The api paths are relative to
 * AppConfig.BASE_URL; post and uploadFile take a whole URL.
 */
public class HttpHelper {
    /**
     * Used both as the entity's Content-Type header and as the contentType argument of the post
     * call in postJson.
     */
    private static final String JSON = "application/json; charset=UTF-8";
    /**
     * Static, so every method here uses it and cancelAll reaches requests started by any of them.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * requestApi, requestActivityApi and requestGoApi pass their arguments to postJson unchanged
     * and reach the same base URL.
     */
    public static void requestApi(Context context, String path, String jsonParam,
            JsonHttpResponseHandler responseHandler) throws UnsupportedEncodingException {
        postJson(context, path, jsonParam, responseHandler);
    }

    public static void requestActivityApi(Context context, String path, String jsonParam,
            JsonHttpResponseHandler responseHandler) throws UnsupportedEncodingException {
        postJson(context, path, jsonParam, responseHandler);
    }

    public static void requestGoApi(Context context, String path, String jsonParam,
            JsonHttpResponseHandler responseHandler) throws UnsupportedEncodingException {
        postJson(context, path, jsonParam, responseHandler);
    }

    /**
     * url is used as a full address, with no BASE_URL prefix and no Context.
     */
    public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    /**
     * Same call as post; a RequestParams holding a file is sent by the library as a multipart
     * body.
     */
    public static void uploadFile(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }

    public static void cancelAll() {
        // true also interrupts requests already running, not only those still queued.
        client.cancelAllRequests(true);
    }

    private static void postJson(Context context, String path, String jsonParam,
            JsonHttpResponseHandler responseHandler) throws UnsupportedEncodingException {
        // jsonParam is sent as given, encoded as UTF-8; nothing here checks that it is valid JSON.
        StringEntity entity = new StringEntity(jsonParam, "utf-8");
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, JSON));
        client.post(context, AppConfig.BASE_URL + path, entity, JSON, responseHandler);
    }
}
