/*
 * Maps each API call to a relative path string. cmd, getValue() and toString() all return that
 * same path, so concatenating a constant into a String yields its path.
 */
package com.melravik.app.net;

public enum HttpRequest {
    // 以下为商品接口
    GET_SHOP_LIST("shop/getShopList"),//获取商品列表

    GET_SHOP_GO_RECORD("shop/getShopGoRecord"),//获取商品购买记录


    GET_SHOP_DETAIL("shop/getShopDetail"),//获取商品详情


    GET_MEMBER_GOUCODE("member/getMemberGoucode"),//商品参与号码


    GET_NEWEST_JIEXIAO("shop/getNewestJiexiao"),//最新揭晓


    GET_JIEXIAO_HISTORY("shop/getJiexiaoHistory"),//揭晓历史


    GET_CART_RECOMMAND("shop/recommending_products"),


    Login("member/login"),//用户登录

    UniteLogin("member/unionlogin"),//第三方登录


    Regist("member/quickLogin"),//快速登录


    AddMobile("member/addMobile"),//第三方登录-补填手机


    MODIFY_MEMBER_NICK("member/modifyMemberNick"),//修改昵称

    WOMEN("WOMEN");


    /**
     * Relative path such as shop/getShopList for GET_SHOP_LIST; joining it to a base address is
     * left to callers.
     */
    public final String cmd;

    private HttpRequest(String cmd) {
        this.cmd = cmd;
    }

    public String getValue() {
        return cmd;
    }

    @Override
    public String toString() {
        return cmd;
    }
}
