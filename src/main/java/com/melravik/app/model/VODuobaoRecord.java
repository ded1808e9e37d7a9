package com.melravik.app.model;

/**
 * Every field is a string defaulting to "". Numeric fields such as gonumber and moneycount must be
 * parsed, and an empty value must be handled.
 */
public class VODuobaoRecord extends VOBase {
	
	
	

	private static final long serialVersionUID = 4891067459964409587L;
	
	public String pid ="";//id
	public String code ="";
	public String code_tmp ="";
	
	
	
	public String username = "";//购买账号
	public String uphoto = "";
	public String shopid = "";//商品id
	public String shopname = "";//产品名称
	
	public String shopqishu = "";//期数
	
	public String gonumber = "";//本次购买个数
	public String goucode = "";//本次购买编号
	
	public String moneycount = "";//本次购买总价
	public String huode = "";
	
	public String pay_type = "";
	public String ip = "";//ip
	
	public String status = "";//参与情况
	
	public String company_money = "";//物流费
	public String company_code= "";//物流码
	public String company = "";//物流公司
	
	public String time = "";//时间
	public String email = "";//邮箱
	
	public String q_end_time = "";//揭晓时间
}
