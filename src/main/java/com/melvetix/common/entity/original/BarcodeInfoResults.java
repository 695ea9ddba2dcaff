/*
 * A barcode record that Android can pass between components as a Parcelable. writeToParcel
 * flattens all fifteen fields in a fixed order. The protected constructor, reached through
 * CREATOR, reads them back in that same order. A parcel stores values without names, so the two
 * sequences must stay aligned: one field out of place shifts every later read onto the wrong type
 * or value.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

public class BarcodeInfoResults implements Parcelable {
    public String barCode;
    public String createUserName;
    public String customerUserName;
    public String employeesName;
    public String materialCode;
    public String materialName;
    public int materialNumber;
    public String mchName;
    public String markType;
    public String operatorUserName;
    public String orderId;
    public String projectName;
    public int status;
    public String unit;
    public boolean isOpened;

    /**
     * Reads each field in exactly the order writeToParcel wrote it. A new field must be added at
     * the same position in both methods.
     */
    protected BarcodeInfoResults(Parcel in) {
        barCode = in.readString();
        createUserName = in.readString();
        customerUserName = in.readString();
        employeesName = in.readString();
        materialCode = in.readString();
        materialName = in.readString();
        materialNumber = in.readInt();
        mchName = in.readString();
        markType = in.readString();
        operatorUserName = in.readString();
        orderId = in.readString();
        projectName = in.readString();
        status = in.readInt();
        unit = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written for isOpened.
        isOpened = in.readByte() != 0;
    }

    /**
     * The Parcelable machinery looks up this public static field by the name CREATOR to rebuild
     * single instances and arrays.
     */
    public static final Creator<BarcodeInfoResults> CREATOR = new Creator<BarcodeInfoResults>() {
        @Override
        public BarcodeInfoResults createFromParcel(Parcel in) {
            return new BarcodeInfoResults(in);
        }

        @Override
        public BarcodeInfoResults[] newArray(int size) {
            return new BarcodeInfoResults[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barCode);
        dest.writeString(createUserName);
        dest.writeString(customerUserName);
        dest.writeString(employeesName);
        dest.writeString(materialCode);
        dest.writeString(materialName);
        dest.writeInt(materialNumber);
        dest.writeString(mchName);
        dest.writeString(markType);
        dest.writeString(operatorUserName);
        dest.writeString(orderId);
        dest.writeString(projectName);
        dest.writeInt(status);
        dest.writeString(unit);
        // isOpened is encoded as the byte 1 for true and 0 for false, and the constructor decodes
        // it the same way.
        dest.writeByte((byte) (isOpened ? 1 : 0));
    }
}
