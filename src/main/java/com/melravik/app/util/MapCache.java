package com.melravik.app.util;

import java.util.HashMap;

/**
 * Named values for a data request (GCAgent): arguments, and under "ResultCache" another MapCache
 * holding replies by key.
 */
public class MapCache extends HashMap<String, Object> {
}
