/*
 * Describes one worker with profile strings, nested avatar, address and apply objects, and a list
 * of work types.
 */
package com.melravik.app.model;

import java.util.ArrayList;
import java.util.List;

public class VOWorker extends VOBase {
    private static final long serialVersionUID = -669447976960438745L;

    public String _id;
    public String idcard;
    public String worker_id;
    public String username;
    public String birthday;
    public String gender;
    public String work_type_id;
    public String start_work_time;
    public String introduce;
    public String create_time;
    /**
     * Has no default, so it is null when a reply omits it.
     */
    public String distance;//和用户地址之间的距离
    public String comment_count="0";//评论数量
    /**
     * The defaults give a new worker three stars, zero comments and zero services.
     */
    public String comment_star="3";//星级
    public String city="";
    public String service_count="0";//服务次数
    public VOImage_Back avatar_object = new VOImage_Back();
    public VOAddress address_object = new VOAddress();
    public VOApply apply_object = new VOApply();
    public List<VOWorkType> work_type_list = new ArrayList<VOWorkType>();
}
