/*
 * Plain holder for one record's identifiers, int status fields, dates and two content strings; it
 * has no methods and all fields are public and mutable.
 */
package com.melvetix.common.entity.original;

public class ToBeSignResults {

    public int cusBusType;
    public String allotId;
    public int objectionStatus;
    public String gmtModified;
    public String orderId;
    public String describe;
    public int status;
    public String gmtCreate;
    public String transDate;
    public int receiveSendType;
    public int signStatus;
    public String releaseDate;
    public int releaseUserType;

    public String centerContent;
    public String customerContent;
}
