package com.umeng.socialize.controller;

/** Stands in for the umeng social SDK's service factory (plain stand-in). */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
