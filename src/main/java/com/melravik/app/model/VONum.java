/*
 * Holds a set of counts as strings, as the inline comments describe. None has a default, so a key
 * missing from the reply leaves its field null.
 */
package com.melravik.app.model;

public class VONum extends VOBase{

	private static final long serialVersionUID = 6128684135298044485L;
	
	
	public String daiqueren_num;//待确认
	public String dubao_done_num;//中奖记录
	public String dubao_ing_num;//正在参与
	public String guanzhu_num;//关注
	public String shaidan_num;//晒单
	public String hongbao_num;//领取
	public String yifahuo_num;//已发货
	public String daishaidan_num;
	public String daishenhe_num;
}
