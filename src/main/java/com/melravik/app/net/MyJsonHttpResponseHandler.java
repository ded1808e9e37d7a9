/*
 * Parses each successful JSON response into a VOBase with Gson, prints the stack trace if the text
 * does not match, then hands the same response to the parent handler.
 */
package com.melravik.app.net;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyJsonHttpResponseHandler extends JsonHttpResponseHandler
{
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
    	Gson gson = new Gson();
    	try
    	{
    		VOBase base = gson.fromJson(response.toString(), VOBase.class);
    		
    	} catch (JsonSyntaxException e)
    	{
    		e.printStackTrace();
    	} 
    	
    	// This runs whether or not parsing succeeded, so subclasses still receive the raw
    	// JSONObject.
    	super.onSuccess(statusCode, headers, response);
    }
}
