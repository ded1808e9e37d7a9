/*
 * An image entry with a link, a size and a status, all strings that default to empty.
 */
package com.melravik.app.model;

public class VOXianShiImage extends VOBase{
	
	public String _id = "";
	
	public String image = "";
	public String url = "";
	public String width = "";
	public String height = "";
	public String status_flag = "";
	
	
}
