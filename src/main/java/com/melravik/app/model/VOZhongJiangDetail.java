/*
 * Holds the logistics strings, a shipping address and a go_status that defaults to "1". It also
 * holds a list of VOZhongJiangStatus steps, which starts empty.
 */
package com.melravik.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖详情
 *
 */
public class VOZhongJiangDetail extends VOBase {

    private static final long serialVersionUID = 6998514145735989677L;
    
    public String kuaidi_zhongwen = ""; //物流信息（中文）
    public String kuaidi_jianxie = "";
    public String kuaidi_hao = ""; //物流号
    public String shouhuo_address = ""; //地址
    public String go_status = "1"; //go状态
    public List<VOZhongJiangStatus> zhongjiang_status_list = new ArrayList<VOZhongJiangStatus>();
}
