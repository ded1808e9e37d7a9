/*
 * Holds a user's account, score and spending totals, and hongbao fields as strings, with
 * newPassword kept alongside password.
 */
package com.melravik.app.model;

public class VOUser extends VOBase{

	private static final long serialVersionUID = 1789201514251967573L;
	
	public String addgroup = "0";
	public String band = "";
	public String email ="0";
	public String emailcode= "0";
	public String groupid= "0";
	public String img= "";
	public String jingyan= "0";
	public String login_time= "0";
	public String mobilecode= "0";
	public String money= "0";
	public String passcode= "0";
	public String password= "0";
	/**
	 * password and newPassword both default to "0", so an unset value reads as "0" rather than
	 * empty.
	 */
	public String newPassword= "0";
	public String qianming = "";
	public String reg_key= "";
	public String score= "0";
	public String time= "0";
	public String username= "";
	public String yaoqing= "";
	public String pay= "0";
	public String groupName= "";
	public String type= "0";
	public String totalChongzhi= "0";
	public String totalXiaofei= "0";
	public String other_uid= "0";
	/**
	 * The hongbao fields default to "" and get a value only when a reply carries them.
	 */
	public String member_hongbao_id = "";
	public String hongbao_name = "";
	public String hongbao_money = "";
	public String target_url = "";
	
}
