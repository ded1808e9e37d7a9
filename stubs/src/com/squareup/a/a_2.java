package com.squareup.a;

import android.app.Application;

/** Stands in for an obfuscated outside helper (com.squareup.a.a_2) that the app calls at start; it has no counterpart here and does nothing. */
public class a_2 {
    public static void a(Application application) {
    }
}
