/*
 * Holds a truck number and its list of weighing records, with weights, times and units all kept as
 * strings.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class ScaleTradeResults {

    public String truckNo;

    public List<ScaleTradeInfoVOSBean> scaleTradeInfoVOS;

    public static class ScaleTradeInfoVOSBean {
        public String gross;
        public String net;
        public String scaleId;
        public String tare;
        public String weightUnit;

        public String realNet;
        public String firstTime;
        public String grossTime;
        public String secondTime;
        public String tareTime;
        public String remarks;

        /**
         * Starts at -1, a value no list index takes, so code can tell a record that has no index
         * assigned yet.
         */
        public int position = -1;
    }

}
