/*
 * Carries a file's name, URL and id between Android components by writing the three strings into a
 * Parcel and reading them back in the same order through CREATOR.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

public class SignFilesResults implements Parcelable {

    public String fileName;
    public String fileUrl;
    public String fileId;

    /**
     * Reads name, URL and id in the order writeToParcel writes them; reordering only one side
     * would swap values between fields. A null string is written and read back as null.
     */
    protected SignFilesResults(Parcel in) {
        fileName = in.readString();
        fileUrl = in.readString();
        fileId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
        dest.writeString(fileId);
    }

    /**
     * Lets Intents, Bundles and typed lists rebuild instances through createFromParcel, which
     * calls the Parcel constructor.
     */
    public static final Creator<SignFilesResults> CREATOR = new Creator<SignFilesResults>() {
        @Override
        public SignFilesResults createFromParcel(Parcel in) {
            return new SignFilesResults(in);
        }

        @Override
        public SignFilesResults[] newArray(int size) {
            return new SignFilesResults[size];
        }
    };
}
