/*
 * Maps an order status label to a hex color string, with one fallback color for any other label.
 */
package com.belvalin.android.library.basic.util;

public class StatusColors {
    public static String getStatusColor(String status) {
        // status must not be null, since a String switch throws NullPointerException on null.
        switch (status){
            case "待确认":
                return "#220095";
            case "待出发":
                return "#f59020";
            case "运输中":
                return "#2da754";
            case "前往发料地":
                return "#0186d1";
            case "前往收料地":
                return "#e50112";
            case "装车中":
                return "#019e97";
            case "已完成":
                return "#15f968";
            case "待前往发料地":
                return  "#0186d1";
        }
        return "#5b5b5b";
    }
}
