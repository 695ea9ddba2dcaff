/*
 * Holds one entry of the paged transport order list from loadTransportList. Its fields reuse the
 * names and types of the matching fields in TransportDetail, which loadTransportDetail fetches for
 * a single order.
 */
package com.melvetix.common.entity.original;

public class TransportList {

    public String orderId;
    public String gmtCreate;
    public String transportType;
    public String startAdress;
    public String targetAddress;
    public int status;
    public int receiveSendType;
    public int releaseUserType;
    public String describe;
    public String projectName;
    public String allotId;
    public String targetCity;
    public String targetProvince;
    public String startDistrict;
    public String startCity;
    public String startProvince;
    public String transDate;
    public String targetDistrict;
    public String targetName;
    public String gmtModified;
}
