/*
 * Gson type token for a List of VOIndexMenuGrid read from nav_btn.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOIndexMenuGrid;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MenuGridListToken extends TypeToken<List<VOIndexMenuGrid>> {}
