/*
 * Keeps a process-wide list of named monitors and records the current device and app traffic
 * counters into the named one on request. indexOrAdd registers or finds a name and has to come
 * first, because recordSnapshot ignores names not yet in the list. Each snapshot reads
 * TrafficStats for this app's uid, for mobile interfaces and for all interfaces, stores the
 * readings and then has the monitor's TrafficSampler sample.
 */
package com.melravik.app.net;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public class TrafficMonitor {

  /**
   * Static registry shared by all callers; indexes from indexOrAdd stay valid because this class
   * only ever appends to the list.
   */
  private static List<TrafficMonitor> monitors = new ArrayList<TrafficMonitor>();

  String name = "";

  TrafficSampler sampler = new TrafficSampler();
  int sampleCount = 0;
  long baseUidRxPackets = 0;
  long baseUidTxPackets = 0;
  long baseMobileRxPackets = 0;
  long baseMobileTxPackets = 0;
  long baseTotalRxPackets = 0;
  long baseTotalTxPackets = 0;
  long baseTotalRxBytes = 0;
  long baseTotalTxBytes = 0;
  long baseMobileRxBytes = 0;
  long baseMobileTxBytes = 0;
  long baseUidRxBytes = 0;
  long baseUidTxBytes = 0;
  long sampleTime = 0;
  long deltaUidRxBytes = 0;
  long deltaUidTxBytes = 0;
  long deltaMobileRxBytes = 0;
  long deltaMobileTxBytes = 0;
  long deltaTotalRxBytes = 0;
  long deltaTotalTxBytes = 0;
  long deltaMobileRxPackets = 0;
  long uidRxBytes = 0;
  long uidTxBytes = 0;
  long mobileTxBytes = 0;
  long mobileRxBytes = 0;
  long totalRxBytes = 0;
  long totalTxBytes = 0;
  long mobileRxPackets = 0;
  long mobileTxPackets = 0;
  long totalRxPackets = 0;
  long totalTxPackets = 0;
  long lastUidRxBytes = 0;
  long lastUidTxBytes = 0;
  long lastMobileTxBytes = 0;
  long lastMobileRxBytes = 0;
  long lastTotalRxBytes = 0;
  long lastTotalTxBytes = 0;
  long lastMobileRxPackets = 0;
  long lastMobileTxPackets = 0;
  long lastTotalRxPackets = 0;
  long lastTotalTxPackets = 0;

  private TrafficMonitor(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Looks up an existing, or creates a new TrafficMonitor, and returns its index
   * 
   * @param name
   *            String
   */
  public static int indexOrAdd(String name) {
    int tbLen = monitors.size();
    for (int i = 0; i < tbLen; i++) {
      TrafficMonitor tb = (TrafficMonitor) monitors.get(i);
      if (tb.getName().equals(name)) {
        return i;
      }
    }

    // Names are matched with equals, so each distinct name gets one entry, and a new one goes at
    // the end; with two entries, a third name gets index 2.
    monitors.add(new TrafficMonitor(name));
    return monitors.size() - 1;
  }

  /**
   * Record bytes and packets rx/tx for the given named monitor
   */
  public static void recordSnapshot(String name) {
    int tbLen = monitors.size();
    int i = 0;
    for (i = 0; i < tbLen; i++) {
      TrafficMonitor tb = (TrafficMonitor) monitors.get(i);
      if (tb.getName().equals(name)) {
        break;
      }
    }
    // An unknown name is dropped without being registered, so no snapshot is taken until
    // indexOrAdd has added it.
    if (i >= tbLen)
      return;
    if (tbLen > 0)
      monitors.get(i).snapshot();
  }

  private void snapshot() {
    // Counts the snapshots taken on this monitor.
    sampleCount += 1;
    // TrafficStats values are cumulative since device boot, and the platform reports -1
    // (UNSUPPORTED) where a counter is unavailable, so these fields can hold -1.
    lastUidRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
    lastUidTxBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());
    lastMobileRxBytes = TrafficStats.getMobileRxBytes();
    lastMobileTxBytes = TrafficStats.getMobileTxBytes();
    lastTotalRxBytes = TrafficStats.getTotalRxBytes();
    lastTotalTxBytes = TrafficStats.getTotalTxBytes();
    lastMobileRxPackets = TrafficStats.getMobileRxPackets();
    lastMobileTxPackets = TrafficStats.getMobileTxPackets();
    lastTotalRxPackets = TrafficStats.getTotalRxPackets();
    lastTotalTxPackets = TrafficStats.getTotalTxPackets();
    // The current-value fields are then set to the same readings, so after a snapshot both sets
    // match.
    uidRxBytes = lastUidRxBytes;
    uidTxBytes = lastUidTxBytes;
    mobileRxBytes = lastMobileRxBytes;
    mobileTxBytes = lastMobileTxBytes;
    totalRxBytes = lastTotalRxBytes;
    totalTxBytes = lastTotalTxBytes;
    mobileRxPackets = lastMobileRxPackets;
    mobileTxPackets = lastMobileTxPackets;
    totalRxPackets = lastTotalRxPackets;
    totalTxPackets = lastTotalTxPackets;

    // Called last, after every counter field has been updated.
    sampler.sample();
  }
}
