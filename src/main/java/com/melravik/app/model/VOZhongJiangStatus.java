/*
 * One step of a status timeline, with flags for which buttons it shows; the only constructor takes
 * four arguments.
 */
package com.melravik.app.model;

/**
 * 夺宝时间轴状态
 *
 */
public class VOZhongJiangStatus extends VOBase {
    private static final long serialVersionUID = 728645804082879843L;
    public String _id;
    public String name = ""; //状态
    public String create_time = ""; //时间
    public String go_status = "";
    public boolean button_select_address = false; //选择地址按钮
    public boolean button_shuhuo = false; //物流信息（显示title）
    public boolean button_shandan = false; //点击晒单按钮
    public boolean button_daifahuo = false; //待发货按钮
    public boolean flag = false; //是否选择

    /**
     * Because there is no no-arg constructor, Gson would build instances without running the field
     * initializers, which leaves absent strings null.
     */
    public VOZhongJiangStatus(String name, String create_time, String go_status, boolean flag) {
        this.name = name;
        this.create_time = create_time;
        this.go_status = go_status;
        this.flag = flag;
    }

}
