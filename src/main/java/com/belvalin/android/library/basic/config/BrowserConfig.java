/*
 * Parcelable set of browser-screen settings (url, title and two flags), passed to
 * SimpleBrowserFragment in its "config" argument.
 */
package com.belvalin.android.library.basic.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowserConfig implements Parcelable {
    public String url;
    public String title;
    public boolean progress;
    public boolean isSystem;


    public static final Creator<BrowserConfig> CREATOR = new Creator<BrowserConfig>() {
        @Override
        public BrowserConfig createFromParcel(Parcel in) {
            return new BrowserConfig(in);
        }

        @Override
        public BrowserConfig[] newArray(int size) {
            return new BrowserConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Each boolean goes
        // out as a byte of 1 or 0 and is read back as true for any nonzero byte.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeByte((byte) (progress ? 1 : 0));
        dest.writeByte((byte) (isSystem ? 1 : 0));
    }

    protected BrowserConfig(Parcel in) {
        url = in.readString();
        title = in.readString();
        progress = in.readByte() != 0;
        isSystem = in.readByte() != 0;
    }

    public BrowserConfig() {
    }
}
