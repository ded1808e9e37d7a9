/*
 * Carries the password, mobilecode and registration fields as strings on top of VOBase; all of
 * them default to empty.
 */
package com.melravik.app.model;

public class VOMobile extends VOBase{
	private static final long serialVersionUID = -3378724393732948742L;
	
	public String password = "";
	
	public String mobilecode = "";
	public String invitation_code = "";
	public String code_key = "";
	public String register_plat = "";
	public String register_channel = "";

}
