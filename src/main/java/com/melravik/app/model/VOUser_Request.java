/*
 * Adds no fields; it only gives VOBase its own serializable type.
 */
package com.melravik.app.model;

public class VOUser_Request extends VOBase{

	private static final long serialVersionUID = -3156017700486903782L;

}
