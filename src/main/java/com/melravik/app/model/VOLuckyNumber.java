/*
 * Pairs a pid with a codes string. The one-argument constructor sets codes and leaves pid empty.
 */
package com.melravik.app.model;

public class VOLuckyNumber extends VOBase {

	

	private static final long serialVersionUID = -2626506891820029310L;
	
	public String pid ="";
	
	public String codes ="";

	public VOLuckyNumber() {
		super();
	}
	
	public VOLuckyNumber(String codes) {
		super();
		this.codes = codes;
	}

	
}
