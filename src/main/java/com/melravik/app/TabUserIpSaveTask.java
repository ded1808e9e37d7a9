/*
 * Runs on activity.handler after TabUserIpTask has fetched the address, and stores it in
 * preferences under "user.user_ip".
 */
package com.melravik.app;

import com.zhaisoft.lib.utils.Prefs;

class TabUserIpSaveTask implements Runnable {
    final TabUserIpTask owner;
    final String ip;

    TabUserIpSaveTask(TabUserIpTask owner, String ip) {
        this.owner = owner;
        this.ip = ip;
    }

    @Override
    public void run() {
        if (ip.length() > 5) {
            Prefs.putValue(Prefs.getPreferences(owner.activity), "user.user_ip", ip);
        }
    }
}
