/*
 * Gson type token for a List of VOTabConfig from bottom_nav.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOTabConfig;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TabConfigListToken extends TypeToken<List<VOTabConfig>> {}
