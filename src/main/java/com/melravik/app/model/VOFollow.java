package com.melravik.app.model;

public class VOFollow extends VOBase {
    /**
     * The guanzhu_id of each followed product to cancel.
     */
    public String[] quxiao_list = {};
}
