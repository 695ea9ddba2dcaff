/*
 * A material node that can nest, because childList holds further MaterialInfo items and so forms a
 * tree. As a Parcelable, the whole tree can cross Android components. writeToParcel and the
 * protected constructor must keep their fields in the same order. The child list is written and
 * read through this same class, so each nested item repeats the process.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaterialInfo implements Parcelable {
    public String accountFlag;
    public boolean checked;
    public String code;
    public String convertFlag;
    public double covertRatio;
    public String name;
    public String pcode;
    public boolean search;
    public List<MaterialInfo> childList;
    public String totalAmt;
    public boolean isEdit;

    /**
     * Builds an empty instance directly, with every field at its Java default, so childList starts
     * as null.
     */
    public MaterialInfo() {
    }

    protected MaterialInfo(Parcel in) {
        accountFlag = in.readString();
        checked = in.readByte() != 0;
        code = in.readString();
        convertFlag = in.readString();
        covertRatio = in.readDouble();
        name = in.readString();
        pcode = in.readString();
        search = in.readByte() != 0;
        // Rebuilds the children with this class's own CREATOR, recursing once per nested item. A
        // null list written by writeTypedList comes back as null rather than empty.
        childList = in.createTypedArrayList(CREATOR);
        totalAmt = in.readString();
        isEdit = in.readByte() != 0;
    }


    public static final Creator<MaterialInfo> CREATOR = new Creator<MaterialInfo>() {
        @Override
        public MaterialInfo createFromParcel(Parcel in) {
            return new MaterialInfo(in);
        }

        @Override
        public MaterialInfo[] newArray(int size) {
            return new MaterialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountFlag);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(code);
        dest.writeString(convertFlag);
        dest.writeDouble(covertRatio);
        dest.writeString(name);
        dest.writeString(pcode);
        dest.writeByte((byte) (search ? 1 : 0));
        // Each child writes itself through writeToParcel, so the parcel grows with the size and
        // depth of the whole tree.
        dest.writeTypedList(childList);
        dest.writeString(totalAmt);
        dest.writeByte((byte) (isEdit ? 1 : 0));
    }
}
