/*
 * Extends VOBase with pid, which starts at "0", and eight other string fields that start empty.
 */
package com.melravik.app.model;

public class MemberAddressInfo extends VOBase {
    public String pid = "0";
    public String shouhuoren = "";
    public String qq = "";
    public String sheng = "";
    public String shi = "";
    public String xian = "";
    public String jiedao = "";
    public String youbian = "";
    public String isdefault = "";
}
