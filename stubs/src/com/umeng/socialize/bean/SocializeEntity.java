package com.umeng.socialize.bean;

/** Stands in for the umeng social SDK's entity, which the listeners are handed (plain stand-in: nothing is shared). */
public class SocializeEntity {
}
