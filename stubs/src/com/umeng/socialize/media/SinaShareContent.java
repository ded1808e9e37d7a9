package com.umeng.socialize.media;

/** Stands in for the umeng social SDK's SinaShareContent (plain stand-in). */
public class SinaShareContent extends BaseShareContent {
}
