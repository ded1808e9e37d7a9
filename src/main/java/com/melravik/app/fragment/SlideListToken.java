/*
 * Gson type token for a List of VOSlider, used for slides.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOSlider;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SlideListToken extends TypeToken<List<VOSlider>> {}
