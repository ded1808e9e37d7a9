/*
 * A model extending VOBase that holds one product's latest winner: the uid, the lucky code, the
 * total entries, the shown period, the avatar and the name. Its fields default to "0" or an empty
 * string.
 */
package com.melravik.app.model;

public class VOPreShopList extends VOBase {
    public String pid = "0"; //商品id
    public String q_uid = "0";//幸运用户uid
    public String q_user_code = "0";//幸运号码
    public String q_user_gonumber_sum = "0";//总参与次数
    public String show_qishu = "0";
    public String user_img = "";//最新揭晓用户头像URL
    public String username = "";

}
