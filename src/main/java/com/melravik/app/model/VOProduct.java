/*
 * Holds one product as parsed from the server, with most values kept as strings that default to
 * "0". It extends VOBase, so the response envelope fields come along. Because it is Serializable,
 * ProductItemClickListener can pass it in a Bundle.
 */
package com.melravik.app.model;

public class VOProduct extends VOBase{
	private static final long serialVersionUID = 1508792256056671199L;

	public String target_url = "";
    public String _id = "0";
    public String brandid = "0";


    /*==参与的总人数==*/
    public String canyu_renshu = "0";

    /**
     * shenyu_renshu and shengyu_renshu are separate fields, and a reply fills only the one whose
     * key it uses.
     */
    public String shenyu_renshu = "0";
	public String other_uid = "0";
	public String type = "0";
	public String gonumber = "0";
	public String huode = "0";
	public String ip = "0";
	public String pid = "0";
	
	public String q_end_time ="0";
	public String q_showtime = "0";
	public String q_uid = "0";
	public String q_user_code = "0";
	public String qishu = "0";
	public String shengyu_renshu = "0";
	public String sid = "0";
	public String thumb = "0";
	public String q_user_name = "0";
	public String q_user_img = "";
	public String q_user_gonumber_sum = "0";
	public String support_duoqi = "0";
	public String title = "0";
	public String email = "0";
	public String uphoto = "0";
	public String goucode = "0";
	public String username = "0";
	public String gocodes = "0";
	public String money = "0";
	public String zong_renshu = "0";
	
	
	public String count = "0";
	public String canyuqishu = "1";
	public boolean removeFlag = false;
	/**
	 * These objects are created eagerly, so they stay non-null unless a reply sets them to null.
	 * Passing the product in a Bundle needs their types to be Serializable too.
	 */
	public VOMemberGoRecord memberGoRecord_obejct= new VOMemberGoRecord();
	public VOMember member_object = new VOMember();
	
	public String cateid = "0";
	public String codes_table = "0";
	public String codes = "0";
	public String content = "0";
	public String def_renshu = "0";
	public String description = "0";
	public String keywords = "0";
	public String maxqishu = "0";
	public String order = "0";
	public String picarr = "0";
	public String pos = "0";
	public String q_content = "0";
	public String q_counttime="0";
	public String q_user = "0";
	public String time = "0";
	public String renqi="0";
	public String title2 = "0";
	public String title_style = "0";
	/*==限时揭晓时间==*/
	public String xsjx_time = "0";

    /**
     * Unlike the two objects above, this one starts null and needs a null check before use.
     */
    public VOShopGoing shopGoingObject =null;//有权时,参与的物品
    public String company = "0";
    public String company_code = "0";
    public String shengyu_time = "0";
    public String timer = "0";
    public String share_content = "0";
    public String share_img = "0";
    public String share_title = "0";
    public String share_url = "0";

    public String shopid = "0";
    public String shopqishu = "0";
    public String status = "0";
    public String guanzhu_id = "0";
    public String lottery_code= "0";
    public String lottery_no = "0";
    public String lottery_time = "0";
    public String open_time = "0";

    public String img = "0";
    public String goNumber = "0";


    public String number = "0";

    public String server_time = "0";

    public String go_status = "0";
    public String dangqi_gonumber = "0";
    public String goumai_qishu = "0";
    /**
     * Starts true, so a new product counts as selected until the flag is cleared.
     */
    public boolean isSelected = true;// 关注
    /**
     * These defaults differ from the usual "0": increasing_price starts at "1" and init_count at
     * "10".
     */
    public String increasing_price = "1";
    public String init_count = "10";

    public String buyok_to_tab1 = "0";

    public String tip_info = "";
	public String lottery_btn_message = "";
    public String lottery_sub_title = "";

	/**
	 * These four fields have no default and stay null when a reply omits them.
	 */
	public String hongbao_id;
	public String button1;
	public String button2;
	public String button3;

   
}
