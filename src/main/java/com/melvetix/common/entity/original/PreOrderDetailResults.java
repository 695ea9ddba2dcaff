/*
 * Holds a pre-order detail record with its nested lists, and moves it between Android components
 * by writing every field into a Parcel and reading it back in the same order. The top-level object
 * writes its scalar fields first and then four typed lists. Each list element class has its own
 * CREATOR, and MaterialTypeVOSBean and ReleaseAllotVOSBean write further lists of their own, so
 * one writeToParcel call serialises the whole tree depth-first. In every class the Parcel
 * constructor and writeToParcel must name the same fields in the same order with matching read and
 * write types, because a Parcel stores bare values with no field names.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so Java supplies no no-argument constructor; code
 * outside this package and its subclasses cannot call new and goes through CREATOR instead.
 */
public class PreOrderDetailResults implements Parcelable {

    public int cusBusType;
    public String markType;
    public String dateType;
    public String describe;
    public int expressType;
    public String gmtCreate;
    public String gmtModified;
    public String orderId;
    /**
     * Written with writeDouble and read with readDouble, so the full double value survives the
     * round trip.
     */
    public double planTon;
    public String projectId;
    public String projectName;
    public int receiveSendType;
    public String releaseDate;
    public int releaseUserId;
    public String releaseUserName;
    public int releaseUserType;
    public String remark;
    public int status;
    /**
     * Any of these lists may be null. writeTypedList records a null list as a count of -1, and
     * createTypedArrayList turns that back into null, so readers should check for null rather than
     * expect an empty list.
     */
    public List<DetailItemTotalVOSBean> detailItemTotalVOS;
    public List<MaterialTypeVOSBean> materialTypeVOS;
    public List<OrderInfoVOSBean> orderInfoVOS;
    public List<ReleaseAllotVOSBean> releaseAllotVOS;

    /**
     * Element of detailItemTotalVOS with a parcel layout of string, double, string;
     * ReleaseAllotVOSBean.DetailItemTotalVOSBeanX has the identical layout but is a separate type
     * with its own CREATOR.
     */
    public static class DetailItemTotalVOSBean implements Parcelable {
        public String materialName;
        public double totalAmt;
        public String unit;

        /**
         * Reads the three values in the order writeToParcel writes them; swapping two string reads
         * would silently exchange materialName and unit.
         */
        protected DetailItemTotalVOSBean(Parcel in) {
            materialName = in.readString();
            totalAmt = in.readDouble();
            unit = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero tells the framework that no field holds a file descriptor needing special
            // handling; that holds for every class here because all fields are strings, numbers or
            // lists of these beans.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(materialName);
            dest.writeDouble(totalAmt);
            dest.writeString(unit);
        }

        /**
         * Must be a public static final field named CREATOR: createTypedArrayList in the enclosing
         * class takes this instance and calls createFromParcel once per element, and newArray
         * serves callers that rebuild arrays of this type.
         */
        public static final Creator<DetailItemTotalVOSBean> CREATOR = new Creator<DetailItemTotalVOSBean>() {
            @Override
            public DetailItemTotalVOSBean createFromParcel(Parcel in) {
                return new DetailItemTotalVOSBean(in);
            }

            @Override
            public DetailItemTotalVOSBean[] newArray(int size) {
                return new DetailItemTotalVOSBean[size];
            }
        };
    }

    /**
     * Element of materialTypeVOS that groups a list of DetailItemVOSBean under one type name and
     * id; its parcel layout is string, int, then the nested list.
     */
    public static class MaterialTypeVOSBean implements Parcelable {
        public String materialTypeName;
        public int typeId;
        public List<DetailItemVOSBean> detailItemVOS;

        /**
         * The nested list is read last because writeToParcel writes it last. createTypedArrayList
         * first reads the element count and then builds each DetailItemVOSBean through its
         * CREATOR, for example a count of 2 followed by two ten-value records.
         */
        protected MaterialTypeVOSBean(Parcel in) {
            materialTypeName = in.readString();
            typeId = in.readInt();
            detailItemVOS = in.createTypedArrayList(DetailItemVOSBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(materialTypeName);
            dest.writeInt(typeId);
            // Writes the count and then each element's own writeToParcel output; the matching
            // createTypedArrayList call in the constructor depends on this being the final write.
            dest.writeTypedList(detailItemVOS);
        }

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

        /**
         * Ten-value layout: string, double, four strings, three ints, string. Its twin
         * DetailItemVOSBeanX stores covertRatio as an int, so the two layouts differ in the second
         * value. Reading one with the other's CREATOR would take 8 bytes where 4 were written, or
         * the reverse, and misread every value after it.
         */
        public static class DetailItemVOSBean implements Parcelable {
            public String convertFlag;
            public double covertRatio;
            public String id;
            public String materialCode;
            public String materialName;
            public String materialTypeName;
            public int tonConratio;
            /**
             * totalAmt is an int here, while the totals beans hold a double, so this value travels
             * through writeInt and readInt as four bytes.
             */
            public int totalAmt;
            public int typeId;
            public String unit;

            /**
             * Field order here must match writeToParcel below one for one; a new field needs a
             * read and a write at the same relative position in both methods.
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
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
        }
    }

    /**
     * Element of orderInfoVOS with a parcel layout of four strings followed by two ints, read and
     * written in the same order.
     */
    public static class OrderInfoVOSBean implements Parcelable {
        public String describe;
        public String gmtCreate;
        public String gmtModified;
        public String orderId;
        public int receiveSendType;
        public int status;

        /**
         * Reads describe, the two timestamps and orderId as strings, then receiveSendType and
         * status as ints, mirroring writeToParcel exactly.
         */
        protected OrderInfoVOSBean(Parcel in) {
            describe = in.readString();
            gmtCreate = in.readString();
            gmtModified = in.readString();
            orderId = in.readString();
            receiveSendType = in.readInt();
            status = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(describe);
            dest.writeString(gmtCreate);
            dest.writeString(gmtModified);
            dest.writeString(orderId);
            dest.writeInt(receiveSendType);
            dest.writeInt(status);
        }

        public static final Creator<OrderInfoVOSBean> CREATOR = new Creator<OrderInfoVOSBean>() {
            @Override
            public OrderInfoVOSBean createFromParcel(Parcel in) {
                return new OrderInfoVOSBean(in);
            }

            @Override
            public OrderInfoVOSBean[] newArray(int size) {
                return new OrderInfoVOSBean[size];
            }
        };
    }

    /**
     * Largest record in the tree: thirty-nine scalar fields followed by two nested lists. Weights
     * and coordinates are held as strings and round-trip through writeString as text, and ton is
     * the only floating-point field.
     */
    public static class ReleaseAllotVOSBean implements Parcelable {
        public String grossPound;
        public String emptyPound;
        public String rentEmptyPound;
        public String rentGrossPound;
        public String orderBegin;
        public String orderEnd;
        public String carNo;
        public String describe;
        public String driverMobile;
        public String driverName;
        public int expressType;
        public String gmtCreate;
        public String gmtModified;
        public String loginMobile;
        public int operatorUserId;
        public String operatorUserName;
        public String orderId;
        public int receiveSendType;
        public String releaseId;
        public String remark;
        public String startAdress;
        public String startCity;
        public String startDistrict;
        public String startProvince;
        public String startLatitude;
        public String startLongitude;
        public int status;
        public String targetAddress;
        public String targetCity;
        public String targetDistrict;
        public String targetLatitude;
        public String targetLinkman;
        public String targetLongitude;
        public String targetMobile;
        public String targetName;
        public String targetProvince;
        public double ton;
        public String trackId;
        public int transType;
        public List<DetailItemTotalVOSBeanX> detailItemTotalVOS;
        public List<MaterialTypeVOSBeanX> materialTypeVOS;

        /**
         * Same string, double, string layout as the top-level DetailItemTotalVOSBean, kept as a
         * separate type with its own CREATOR.
         */
        public static class DetailItemTotalVOSBeanX implements Parcelable {
            public String materialName;
            public double totalAmt;
            public String unit;

            protected DetailItemTotalVOSBeanX(Parcel in) {
                materialName = in.readString();
                totalAmt = in.readDouble();
                unit = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(materialName);
                dest.writeDouble(totalAmt);
                dest.writeString(unit);
            }

            public static final Creator<DetailItemTotalVOSBeanX> CREATOR = new Creator<DetailItemTotalVOSBeanX>() {
                @Override
                public DetailItemTotalVOSBeanX createFromParcel(Parcel in) {
                    return new DetailItemTotalVOSBeanX(in);
                }

                @Override
                public DetailItemTotalVOSBeanX[] newArray(int size) {
                    return new DetailItemTotalVOSBeanX[size];
                }
            };
        }

        /**
         * Same string, int, list layout as MaterialTypeVOSBean, but its nested list holds
         * DetailItemVOSBeanX, so the two types cannot stand in for each other.
         */
        public static class MaterialTypeVOSBeanX implements Parcelable {
            public String materialTypeName;
            public int typeId;
            public List<DetailItemVOSBeanX> detailItemVOS;

            protected MaterialTypeVOSBeanX(Parcel in) {
                materialTypeName = in.readString();
                typeId = in.readInt();
                // Must use the DetailItemVOSBeanX CREATOR, because the nested items were written
                // by that class with an int covertRatio.
                detailItemVOS = in.createTypedArrayList(DetailItemVOSBeanX.CREATOR);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(materialTypeName);
                dest.writeInt(typeId);
                dest.writeTypedList(detailItemVOS);
            }

            public static final Creator<MaterialTypeVOSBeanX> CREATOR = new Creator<MaterialTypeVOSBeanX>() {
                @Override
                public MaterialTypeVOSBeanX createFromParcel(Parcel in) {
                    return new MaterialTypeVOSBeanX(in);
                }

                @Override
                public MaterialTypeVOSBeanX[] newArray(int size) {
                    return new MaterialTypeVOSBeanX[size];
                }
            };

            /**
             * Ten-value layout: string, int, four strings, three ints, string. Only the second
             * value's type differs from DetailItemVOSBean.
             */
            public static class DetailItemVOSBeanX implements Parcelable {
                public String convertFlag;
                public int covertRatio;
                public String id;
                public String materialCode;
                public String materialName;
                public String materialTypeName;
                public int tonConratio;
                public int totalAmt;
                public int typeId;
                public String unit;

                /**
                 * Reads covertRatio with readInt to match the writeInt in writeToParcel; the other
                 * nine values follow in the same order as in DetailItemVOSBean.
                 */
                protected DetailItemVOSBeanX(Parcel in) {
                    convertFlag = in.readString();
                    covertRatio = in.readInt();
                    id = in.readString();
                    materialCode = in.readString();
                    materialName = in.readString();
                    materialTypeName = in.readString();
                    tonConratio = in.readInt();
                    totalAmt = in.readInt();
                    typeId = in.readInt();
                    unit = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(convertFlag);
                    dest.writeInt(covertRatio);
                    dest.writeString(id);
                    dest.writeString(materialCode);
                    dest.writeString(materialName);
                    dest.writeString(materialTypeName);
                    dest.writeInt(tonConratio);
                    dest.writeInt(totalAmt);
                    dest.writeInt(typeId);
                    dest.writeString(unit);
                }

                public static final Creator<DetailItemVOSBeanX> CREATOR = new Creator<DetailItemVOSBeanX>() {
                    @Override
                    public DetailItemVOSBeanX createFromParcel(Parcel in) {
                        return new DetailItemVOSBeanX(in);
                    }

                    @Override
                    public DetailItemVOSBeanX[] newArray(int size) {
                        return new DetailItemVOSBeanX[size];
                    }
                };
            }
        }

        /**
         * Reads in exactly the sequence writeToParcel writes. Adding a field means inserting a
         * read and a write at the same relative position in both methods, for example right after
         * the trackId read and right after the trackId write.
         */
        protected ReleaseAllotVOSBean(Parcel in) {
            grossPound = in.readString();
            emptyPound = in.readString();
            rentEmptyPound = in.readString();
            rentGrossPound = in.readString();
            orderBegin = in.readString();
            orderEnd = in.readString();
            carNo = in.readString();
            describe = in.readString();
            driverMobile = in.readString();
            driverName = in.readString();
            expressType = in.readInt();
            gmtCreate = in.readString();
            gmtModified = in.readString();
            loginMobile = in.readString();
            operatorUserId = in.readInt();
            operatorUserName = in.readString();
            orderId = in.readString();
            receiveSendType = in.readInt();
            releaseId = in.readString();
            remark = in.readString();
            startAdress = in.readString();
            startCity = in.readString();
            startDistrict = in.readString();
            startProvince = in.readString();
            startLatitude = in.readString();
            startLongitude = in.readString();
            status = in.readInt();
            targetAddress = in.readString();
            targetCity = in.readString();
            targetDistrict = in.readString();
            targetLatitude = in.readString();
            targetLinkman = in.readString();
            targetLongitude = in.readString();
            targetMobile = in.readString();
            targetName = in.readString();
            targetProvince = in.readString();
            ton = in.readDouble();
            trackId = in.readString();
            transType = in.readInt();
            // Both lists come after all thirty-nine scalars; each begins with its element count,
            // which lets createTypedArrayList know how many records to build.
            detailItemTotalVOS = in.createTypedArrayList(DetailItemTotalVOSBeanX.CREATOR);
            materialTypeVOS = in.createTypedArrayList(MaterialTypeVOSBeanX.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is passed in by the framework, but none of the writes here use it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(grossPound);
            dest.writeString(emptyPound);
            dest.writeString(rentEmptyPound);
            dest.writeString(rentGrossPound);
            dest.writeString(orderBegin);
            dest.writeString(orderEnd);
            dest.writeString(carNo);
            dest.writeString(describe);
            dest.writeString(driverMobile);
            dest.writeString(driverName);
            dest.writeInt(expressType);
            dest.writeString(gmtCreate);
            dest.writeString(gmtModified);
            dest.writeString(loginMobile);
            dest.writeInt(operatorUserId);
            dest.writeString(operatorUserName);
            dest.writeString(orderId);
            dest.writeInt(receiveSendType);
            dest.writeString(releaseId);
            dest.writeString(remark);
            dest.writeString(startAdress);
            dest.writeString(startCity);
            dest.writeString(startDistrict);
            dest.writeString(startProvince);
            dest.writeString(startLatitude);
            dest.writeString(startLongitude);
            dest.writeInt(status);
            dest.writeString(targetAddress);
            dest.writeString(targetCity);
            dest.writeString(targetDistrict);
            dest.writeString(targetLatitude);
            dest.writeString(targetLinkman);
            dest.writeString(targetLongitude);
            dest.writeString(targetMobile);
            dest.writeString(targetName);
            dest.writeString(targetProvince);
            dest.writeDouble(ton);
            dest.writeString(trackId);
            dest.writeInt(transType);
            // Each list is written as a count followed by its elements, and each
            // MaterialTypeVOSBeanX in turn writes its own detailItemVOS, so the parcel grows with
            // the total number of nested items across all levels.
            dest.writeTypedList(detailItemTotalVOS);
            dest.writeTypedList(materialTypeVOS);
        }

        public static final Creator<ReleaseAllotVOSBean> CREATOR = new Creator<ReleaseAllotVOSBean>() {
            @Override
            public ReleaseAllotVOSBean createFromParcel(Parcel in) {
                return new ReleaseAllotVOSBean(in);
            }

            @Override
            public ReleaseAllotVOSBean[] newArray(int size) {
                return new ReleaseAllotVOSBean[size];
            }
        };
    }

    /**
     * Called through CREATOR and mirrors writeToParcel field for field. The four lists come last,
     * in the order detail totals, material types, order infos, release allots; reading them in
     * another order would hand one list's bytes to the wrong CREATOR.
     */
    protected PreOrderDetailResults(Parcel in) {
        cusBusType = in.readInt();
        markType = in.readString();
        dateType = in.readString();
        describe = in.readString();
        expressType = in.readInt();
        gmtCreate = in.readString();
        gmtModified = in.readString();
        orderId = in.readString();
        planTon = in.readDouble();
        projectId = in.readString();
        projectName = in.readString();
        receiveSendType = in.readInt();
        releaseDate = in.readString();
        releaseUserId = in.readInt();
        releaseUserName = in.readString();
        releaseUserType = in.readInt();
        remark = in.readString();
        status = in.readInt();
        // Each call reads a count and then that many elements through the given CREATOR; a count
        // of -1 yields null, as described on the list fields.
        detailItemTotalVOS = in.createTypedArrayList(DetailItemTotalVOSBean.CREATOR);
        materialTypeVOS = in.createTypedArrayList(MaterialTypeVOSBean.CREATOR);
        orderInfoVOS = in.createTypedArrayList(OrderInfoVOSBean.CREATOR);
        releaseAllotVOS = in.createTypedArrayList(ReleaseAllotVOSBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eighteen scalar fields in the constructor's order, then the four lists.
        // Changing the type of any field, such as int to double, has to change the matching read
        // as well, or every later value is misread.
        dest.writeInt(cusBusType);
        dest.writeString(markType);
        dest.writeString(dateType);
        dest.writeString(describe);
        dest.writeInt(expressType);
        dest.writeString(gmtCreate);
        dest.writeString(gmtModified);
        dest.writeString(orderId);
        dest.writeDouble(planTon);
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeInt(receiveSendType);
        dest.writeString(releaseDate);
        dest.writeInt(releaseUserId);
        dest.writeString(releaseUserName);
        dest.writeInt(releaseUserType);
        dest.writeString(remark);
        dest.writeInt(status);
        // Each of the four lists is written as its count followed by its elements; nested lists
        // inside MaterialTypeVOSBean and ReleaseAllotVOSBean are written as part of their parent
        // element, so the whole tree goes out depth-first.
        dest.writeTypedList(detailItemTotalVOS);
        dest.writeTypedList(materialTypeVOS);
        dest.writeTypedList(orderInfoVOS);
        dest.writeTypedList(releaseAllotVOS);
    }

    /**
     * Lets Intents, Bundles and readParcelable rebuild the whole tree: createFromParcel delegates
     * to the Parcel constructor, which reads scalars and then lists in the order they were
     * written.
     */
    public static final Creator<PreOrderDetailResults> CREATOR = new Creator<PreOrderDetailResults>() {
        @Override
        public PreOrderDetailResults createFromParcel(Parcel in) {
            return new PreOrderDetailResults(in);
        }

        @Override
        public PreOrderDetailResults[] newArray(int size) {
            return new PreOrderDetailResults[size];
        }
    };
}
