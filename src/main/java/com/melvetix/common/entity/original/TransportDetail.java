/*
 * Describes one transport order as loadTransportDetail in TransportDataSource delivers it. The
 * data covers start and target addresses and contacts, weights and tonnage, driver and vehicle,
 * and nested lists of repair fees, transport fees, material types and per-material totals. Only
 * the material type bean and its item bean implement Parcelable, so those are the parts that can
 * be written to and rebuilt from a Parcel. In both Parcelable classes, the constructor must read
 * fields in exactly the order writeToParcel writes them, or values land in the wrong fields.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransportDetail {

    public String orderId;
    public String startAdress;
    public String startDistrict;
    public String startProvince;
    public String startCity;
    public String targetAddress;
    public String targetLinkman;
    public String targetDistrict;
    public String targetProvince;
    public String targetCity;
    public String targetMobile;
    public String startLinkman;
    public String startMobile;
    public String gmtCreate;
    public String gmtModified;
    public String projectName;
    public String allotId;
    public int receiveSendType;
    public String emptyPound;
    public String rentEmptyPound;
    public String rentGrossPound;
    public int operatorUserId;
    public String startLongitude;
    public String targetLongitude;
    public String transportType;
    public String operatorUserName;
    public String orderBegin;
    public String orderEnd;
    public String remark;
    /**
     * Tonnage is held as a double, while the pound weights such as emptyPound and grossPound are
     * kept as Strings.
     */
    public double ton;
    public int transType;
    public String startLatitude;
    public String targetLatitude;
    public int releaseUserType;
    public int expressType;
    public String carNo;
    public String transDate;
    public String markType;
    public String releaseId;
    public int status;
    public String releaseDate;
    public String describe;
    public String grossPound;

    public String driverMobile;
    public String driverName;
    public int travelType;
    public String targetName;
    /**
     * These four lists and mySignerVO are plain references with no default value, so they are null
     * until something assigns them.
     */
    public List<RepairFeeVOSBean> repairFeeVOS;
    public List<TransportationFeeVOSBean> transportationFeeVOS;
    public List<MaterialTypeVOSBean> materialTypeVOS;
    public List<DetailItemTotalVOSBean> detailItemTotalVOS;

    /**
     * Carries the current user's e-sign flow for this order.
     */
    public MySignerVOBean mySignerVO;

    public String loginMobile;
    public String customerContent;
    public String centerContent;
    public String trackId;

    /**
     * Groups repair charges by typeId; totalRepairFee and each detail line's price and repairFee
     * are Strings, so any arithmetic on them needs parsing.
     */
    public static class RepairFeeVOSBean {

        public String typeId;
        public String name;
        public String totalRepairFee;
        public List<RepairDetailVOSBean> repairDetailVOS;

        public static class RepairDetailVOSBean {

            public String repairId;
            public String typeId;
            public String name;
            public String num;
            public String price;
            public String unit;
            public String repairFee;
        }
    }

    /**
     * Holds one vehicle's transport fee line; TransportationFeeDetail in this package has the same
     * fields plus compensateFee.
     */
    public static class TransportationFeeVOSBean {

        public String serialNo;
        public String carNo;
        public String transDate;
        public String ysFee;
        public String zxFee;
        public String laborFee;
        public String otherFee;
    }

    /**
     * A Parcelable material type whose detailItemVOS list is written and read through
     * DetailItemVOSBean's own Parcelable methods.
     */
    public static class MaterialTypeVOSBean implements Parcelable {

        public String materialTypeName;
        public int typeId;
        public List<DetailItemVOSBean> detailItemVOS;

        /**
         * The only declared constructor takes a Parcel, so instances come from createFromParcel or
         * from code that has a Parcel; there is no no-argument constructor for direct use.
         */
        protected MaterialTypeVOSBean(Parcel in) {
            materialTypeName = in.readString();
            typeId = in.readInt();
            // Rebuilds the list with DetailItemVOSBean.CREATOR to match writeTypedList below; a
            // null list written as null reads back as null.
            detailItemVOS = in.createTypedArrayList(DetailItemVOSBean.CREATOR);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild instances from a Parcel and
         * to allocate arrays of them.
         */
        public static final Creator<MaterialTypeVOSBean> CREATOR = new Creator<MaterialTypeVOSBean>() {
            @Override
            public MaterialTypeVOSBean createFromParcel(Parcel in) {
                return new MaterialTypeVOSBean(in);
            }

            @Override
            public MaterialTypeVOSBean[] newArray(int size) {
                return new MaterialTypeVOSBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 reports that no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is string, int, typed list, which is the order the Parcel constructor
            // reads them back.
            dest.writeString(materialTypeName);
            dest.writeInt(typeId);
            dest.writeTypedList(detailItemVOS);
        }

        /**
         * A Parcelable item within a material type, holding names, codes, a conversion ratio and
         * amount fields.
         */
        public static class DetailItemVOSBean implements Parcelable{

            public String convertFlag;
            public double covertRatio;
            public String id;
            public String materialCode;
            public String materialName;
            public String materialTypeName;
            public int tonConratio;
            /**
             * totalAmt is an int here and travels through the Parcel with writeInt, whereas
             * DetailItemTotalVOSBean keeps its totalAmt as a double.
             */
            public int totalAmt;
            public int typeId;
            public String unit;

            /**
             * Reads ten values in the same order writeToParcel writes them: one string, one
             * double, four strings, three ints, then one string.
             */
            protected DetailItemVOSBean(Parcel in) {
                convertFlag = in.readString();
                covertRatio = in.readDouble();
                id = in.readString();
                materialCode = in.readString();
                materialName = in.readString();
                materialTypeName = in.readString();
                tonConratio = in.readInt();
                totalAmt = in.readInt();
                typeId = in.readInt();
                unit = in.readString();
            }

            public static final Creator<DetailItemVOSBean> CREATOR = new Creator<DetailItemVOSBean>() {
                @Override
                public DetailItemVOSBean createFromParcel(Parcel in) {
                    return new DetailItemVOSBean(in);
                }

                @Override
                public DetailItemVOSBean[] newArray(int size) {
                    return new DetailItemVOSBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Adding a field means writing it here and reading it at the matching position in
                // the Parcel constructor.
                dest.writeString(convertFlag);
                dest.writeDouble(covertRatio);
                dest.writeString(id);
                dest.writeString(materialCode);
                dest.writeString(materialName);
                dest.writeString(materialTypeName);
                dest.writeInt(tonConratio);
                dest.writeInt(totalAmt);
                dest.writeInt(typeId);
                dest.writeString(unit);
            }
        }
    }

    /**
     * Holds the summed amount for one material, with totalAmt as a double.
     */
    public static class DetailItemTotalVOSBean {
        public String materialName;
        public double totalAmt;
        public String unit;
    }

    /**
     * Holds the identifiers, statuses and times of one sign flow, all as Strings.
     */
    public static class MySignerVOBean {
        public String orderId;
        public String flowId;
        public String signTime;
        public String flowStatus;
        public String signStatus;
        public String sealId;
        public String startTime;
        public String fileId;
        public String signOrder;
        public String signFieldId;
        public String transTime;
    }
}
