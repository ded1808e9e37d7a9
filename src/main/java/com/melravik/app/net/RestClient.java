/*
 * Static helpers that send HTTP requests through two shared AsyncHttpClient instances, prefixing
 * relative paths with one of three base URLs. GET and form POST go to the main API base. JSON
 * posts wrap the string in a UTF-8 entity with an application/json content type before sending.
 * File uploads use a separate client, so their long response timeout does not affect ordinary
 * calls. Results arrive asynchronously in the supplied handler.
 */
package com.melravik.app.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zhai.utils.LogUtil;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class RestClient  
{
	private static final String TAG = "RestClient";
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static AsyncHttpClient fileClient = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) 
    {
    	client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) 
    {
        LogUtil.printObject(params);
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }
    
    public static void postJson(Context context, 
    		String url, String jsonString, AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException 
    {
        LogUtil.w(TAG, getAbsoluteUrl(url) + "\n请求的参数:\n" + jsonString);
        // The body is encoded as UTF-8 so non-ASCII text in the JSON is kept intact; the declared
        // UnsupportedEncodingException comes from this constructor.
        StringEntity entity = new StringEntity( jsonString, "utf-8");
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        
        // these two endpoints are full URLs and are posted as-is
        if (url.equals("https://shop.example/api/content.php") ||
        	url.equals("https://test.shop.example/index.php/member/home/singphotoup"))
        {
        	client.post(context, url, entity, "application/json", responseHandler);
        }
        else
        {
        	// Any other url is treated as a path under the main API base, so "items/list" is
        	// appended directly to that base.
        	client.post(context, getAbsoluteUrl(url), entity, "application/json", responseHandler);
        }
    }
    
    public static void postJsonPhpApi(Context context, 
    		String cmd, String jsonString, AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException 
    {
        LogUtil.w(TAG, getPhpApiUrl(cmd) + "\n请求的参数:\n" + jsonString);
        StringEntity entity = new StringEntity( jsonString, "utf-8");
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        // Builds the body the same way as postJson, but always prefixes cmd with the api1 base.
        client.post(context, getPhpApiUrl(cmd), entity, "application/json", responseHandler);
    }

    public static void postJsonPhpWebSiteApi(Context context, 
    		String cmd, String jsonString, AsyncHttpResponseHandler responseHandler) throws UnsupportedEncodingException 
    {
        LogUtil.w(TAG, getPhpWebsiteApiUrl(cmd) + "\n请求的参数:\n" + jsonString);
        StringEntity entity = new StringEntity( jsonString, "utf-8");
        entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
        // Builds the body the same way, but prefixes cmd with the index.php base.
        client.post(context, getPhpWebsiteApiUrl(cmd), entity, "application/json", responseHandler);
    }
    
    public static void postFile(String url, RequestParams params, JsonHttpResponseHandler jsonHttpResponseHandler) 
    {
        // Sets a ten-minute timeout in milliseconds (10 × 60 × 1000 = 600,000) on every call, and
        // only on fileClient.
        fileClient.setResponseTimeout(10 * 60 * 1000);
        // The url is used as given, with no base prefix.
        fileClient.post(url, params, jsonHttpResponseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) 
    {
        // Uses plain concatenation with no encoding, so a leading slash in relativeUrl would
        // produce a double slash.
        return "https://api.shop.example/api/" + relativeUrl;
    }
    
    private static String getPhpApiUrl(String relativeUrl) 
    {
        return "https://shop.example/api1/" + relativeUrl;
    }
    
    private static String getPhpWebsiteApiUrl(String relativeUrl) 
    {
        return "https://shop.example/index.php/" + relativeUrl;
    }
}
