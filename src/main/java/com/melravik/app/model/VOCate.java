/*
 * A category entry with an id, an image and a name; all three start null.
 */
package com.melravik.app.model;

public class VOCate extends VOBase
{
	private static final long serialVersionUID = -2254412559616331126L;
	
	public String cateid;

	public String img;
	public String name;

}
