/*
 * Parcelable holder for one image url, so a list of wallpapers can travel through an intent extra.
 * writeToParcel and the private Parcel constructor must write and read fields in the same order.
 */
package com.almelio.owacademy.Helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallpaper image, handed to FullscreenWallpaperActivity in the "wallpapers" intent extra.
 */
public class Wallpaper implements Parcelable {
    public String url;

    /**
     * Lets callers build an instance and then set url directly.
     */
    public Wallpaper() {
    }

    private Wallpaper(Parcel in) {
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    /**
     * Parcelable reads need this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };
}
