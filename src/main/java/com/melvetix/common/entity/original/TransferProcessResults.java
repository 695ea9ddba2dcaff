/*
 * Plain holder of ten public string fields with no methods, filled and read directly by other
 * code.
 */
package com.melvetix.common.entity.original;

public class TransferProcessResults {

    public String foresee;
    public String remain;
    public String message;
    public String remainTimes;
    public String bankPayFirst;
    public String process;
    public String cardNo;
    public String subbranch;
    public String bankName;
    public String bizFlowNo;
}
