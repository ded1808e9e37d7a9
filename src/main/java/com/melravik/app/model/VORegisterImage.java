/*
 * Carries an image pair with its text and link, plus the header banner image with its width and
 * height, all kept as strings.
 */
package com.melravik.app.model;

public class VORegisterImage extends VOBase{
	
	private static final long serialVersionUID = -5983413161938494347L;
	
	public String image1 = "";
	public String image2 = "";
	public String text = "";
	public String url = "";
	public String sid = "0";
	
	public String nologin_tip = "";
	/*···首页头部广告图的宽度***/
	public String new_guy_bg_width = "0";
	/*···首页头部广告图的高度***/
	public String new_guy_bg_height = "0";
	/*···首页头部广告图的图片***/
	public String new_guy_bg = "0";
	
}
