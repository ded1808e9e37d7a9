package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the umeng social SDK's service factory (plain stand-in). It keeps one controller for
 * each descriptor, so a listener registered on a descriptor's controller hears every share made
 * through that descriptor.
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
