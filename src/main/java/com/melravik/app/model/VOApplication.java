/*
 * Adds an app_home_icon value to VOBase. It has no default, so it starts null.
 */
package com.melravik.app.model;

public class VOApplication extends VOBase{
	public String app_home_icon;
	
	}
