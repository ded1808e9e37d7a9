/*
 * Writes its one token string to a Parcel and reads it back through CREATOR, so the object
 * survives being passed between components.
 */
package com.melravik.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user record that travels as a Parcelable extra; the code reads only its token.
 */
public class VOUser2 implements Parcelable {
    public String token = "";

    public VOUser2() {
    }

    /**
     * Must read fields in the order writeToParcel writes them; with one string that order is
     * trivially kept.
     */
    VOUser2(Parcel in) {
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    /**
     * Android looks up this static CREATOR to rebuild a VOUser2 from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<VOUser2> CREATOR = new Creator<VOUser2>() {
        @Override
        public VOUser2 createFromParcel(Parcel in) {
            return new VOUser2(in);
        }

        @Override
        public VOUser2[] newArray(int size) {
            return new VOUser2[size];
        }
    };
}
