package com.melravik.app.net;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * Measures the app's own traffic rate (received plus sent bytes per second) between consecutive
 * samples.
 */
class TrafficSampler {
    long lastTime = 0;
    long lastBytes = 0;
    double bytesPerSecond = 0;

    void sample() {
        long now = SystemClock.elapsedRealtime();
        long bytes = TrafficStats.getUidRxBytes(Process.myUid()) + TrafficStats.getUidTxBytes(Process.myUid());
        if (lastTime > 0 && now > lastTime) {
            bytesPerSecond = (bytes - lastBytes) * 1000.0 / (now - lastTime);
        }
        lastTime = now;
        lastBytes = bytes;
    }
}
