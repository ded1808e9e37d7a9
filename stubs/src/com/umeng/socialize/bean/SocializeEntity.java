package com.umeng.socialize.bean;

/** Stands in for the umeng social SDK's entity: the descriptor a service was made for (plain stand-in). */
public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
