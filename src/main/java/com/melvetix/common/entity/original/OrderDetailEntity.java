/*
 * Full order detail as a flat set of public fields, plus nested beans for transport fees, repair
 * fees, the signer record and an objection. The goods lists reuse bean types declared in
 * PreOrderDetailResults instead of defining their own. Amounts, weights and coordinates are kept
 * as strings, while status, type and operator codes are ints. Callers must therefore parse text
 * before doing arithmetic. No field is validated or derived from another; each holds whatever was
 * assigned.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class OrderDetailEntity {
    public String allotId;
    /**
     * 车牌号
     */
    public String carNo;
    public String centerContent;
    public String customerContent;
    /**
     * 描述
     */
    public String describe;
    /**
     * 货物列表
     */
    public List<PreOrderDetailResults.DetailItemTotalVOSBean> detailItemTotalVOS;
    /**
     * 司机电话
     */
    public String driverMobile;
    /**
     * 司机姓名
     */
    public String driverName;
    /**
     * 空车重量
     */
    public String emptyPound;

    public int expressType;
    /**
     * 创建时间
     */
    public String gmtCreate;
    /**
     * 更新时间
     */
    public String gmtModified;

    /**
     * Held as a String like emptyPound, so a net weight needs both values parsed before
     * subtracting.
     */
    public String grossPound;

    public String loginMobile;
    public List<PreOrderDetailResults.MaterialTypeVOSBean> materialTypeVOS;

    /**
     * Holds the signing record, with the same eleven string fields as EsignResults.
     */
    public MySignerVOBean mySignerVO;
    /**
     * Holds the order's objection record, whose status is text rather than a code.
     */
    public ObjectionOrderVOBean objectionOrderVO;

    public String objectionStatus;
    /**
     * 操作员ID
     */
    public int operatorUserId;
    /**
     * 操作员姓名
     */
    public String operatorUserName;
    /**
     * 中心交货 订单起始位置
     */
    public String orderBegin;

    public String orderEnd;

    public String orderId;
    /**
     * An int code. MaterialResults documents 1 as receive and 2 as send for a field of this name.
     */
    public int receiveSendType;
    /**
     * 物流手
     * 要求派车时间
     */
    public String releaseDate;
    /**
     * 项目id
     */
    public String releaseId;
    /**
     * 订单备注
     * 用于物流手 获取订单信息，备注取货位置
     */
    public String remark;
    /**
     * A second pair of weights beside emptyPound and grossPound, also held as strings.
     */
    public String rentEmptyPound;
    public String rentGrossPound;
    /**
     * 维修
     */
    public List<RepairFeeVOSBean> repairFeeVOS;
    /**
     * 客户
     * 订单起始位置
     */
    public String startAdress;
    /**
     * 客户 起始城市位置
     */
    public String startCity;
    /**
     * 客户 起始工程项目位置
     */
    public String startDistrict;
    /**
     * 客户 中心接单后获取起始位置 经纬度
     */
    public String startLatitude;
    /**
     * A string like startLatitude, so both must be parsed before any map or distance use.
     */
    public String startLongitude;
    public String startProvince;
    /**
     * 订单状态
     * 用于中心获取接单, +1 可变
     * 意在 中心接单 状态改变参数
     * 客户抢单 请求参数申报也使用 +1
     * 客户查询订单 状态 已接单
     */
    public int status;
    /**
     * 中心 目的地详细位置
     */
    public String targetAddress;
    /**
     * 中心 目的地位置
     */
    public String targetCity;

    public String targetDistrict;

    public String targetLatitude;
    /**
     * 中心 联系人
     */
    public String targetLinkman;
    /**
     * 目的地经纬度
     */
    public String targetLongitude;
    /**
     * 中心 联系人电话
     */
    public String targetMobile;
    /**
     * 中心 目的地详细名称
     */
    public String targetName;

    public String targetProvince;
    /**
     * The only numeric weight in the class. The pound fields stay as strings.
     */
    public double ton;
    /**
     * 运输詹
     */
    public String trackId;

    public String transDate;

    public int transType;
    /**
     * 中心 获取接单 运输费用项
     */
    public List<TransportationFeeVOSBean> transportationFeeVOS;

    /**
     * One transport fee row. Every amount and the date are strings, and the row has no total
     * field.
     */
    public static class TransportationFeeVOSBean {
        /**
         * B01物流手
         * 登录用户 车牌号
         */
        public String carNo;
        /**
         * B01物流手
         * 中心 接单获取 人工费用
         */
        public String laborFee;
        public String otherFee;
        /**
         * B01物流手
         * 中心 接单获取 流水号
         */
        public String serialNo;
        /**
         * B01物流手
         * 中心 接单获取 运输时间
         */
        public String transDate;
        /**
         * B01物流手
         * 中心 接单获取 运输费
         */
        public String ysFee;
        /**
         * B01物流手
         * 中心 接单获取 中心服务费
         */
        public String zxFee;
    }

    /**
     * Repair fees grouped by typeId. totalRepairFee is stored beside the detail rows and is not
     * computed from them here.
     */
    public static class RepairFeeVOSBean {
        public String name;
        public List<RepairDetailVOSBean> repairDetailVOS;
        public String totalRepairFee;
        public String typeId;

        /**
         * One repair line. num, price and repairFee are separate strings, and nothing here checks
         * that they agree.
         */
        public static class RepairDetailVOSBean {
            public String name;
            public String num;
            public String price;
            public String repairFee;
            public String repairId;
            public String typeId;
            public String unit;
        }
    }

    /**
     * Declares the same eleven string fields as EsignResults. The two types stay separate, so
     * moving data between them means copying each field.
     */
    public static class MySignerVOBean {
        public String fileId;
        public String flowId;
        public String flowStatus;
        public String orderId;
        public String sealId;
        public String signFieldId;
        public String signOrder;
        public String signStatus;
        public String signTime;
        public String startTime;
        public String transTime;
    }

    /**
     * Here status is a String, unlike the int status of the enclosing order.
     */
    public static class ObjectionOrderVOBean {
        public String allotId;
        public String objectionContent;
        public String objectionResult;
        public String orderId;
        public String status;
    }
}
