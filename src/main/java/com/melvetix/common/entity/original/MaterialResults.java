/*
 * A release record made of int codes, whose meanings appear in the field comments, plus a list of
 * item beans. Nothing here enforces that a code falls within its listed values, and every field
 * starts at its Java default.
 */
package com.melvetix.common.entity.original;

import java.util.List;

public class MaterialResults {
    /**
     * 车辆数量
     */
    public int carNum;
    /**
     * 客户业务类型（1：预约取货、2：合作配送、3：批量配送）
     */
    public int cusBusType;
    /**
     * 日期类型（1：今天之前、2：明天之后） 后台可传
     */
    public int dateType;

    public int expressType;

    public int id;
    /**
     * 是否开通3发票 1可以开通 2代表不可以
     */
    public int isFpok;
    /**
     * 货物列表
     */
    public List<OmsMaterialReleaseItemVOSBean> omsMaterialReleaseItemVOS;
    /**
     * 计划吨数
     */
    public int planTon;
    /**
     * 项目id
     */
    public String projectId;
    /**
     * 收发货方式（1.收货、2.发货）
     */
    public int receiveSendType;
    /**
     * 预约日期
     */
    public String releaseDate;
    /**
     * 操作员id
     */
    public int releaseUserId;
    /**
     * 操作员姓名
     */
    public String releaseUserName;
    /**
     * 操作员类型（1：物料商、2：中心）
     */
    public int releaseUserType;
    public String remark;
    /**
     * 状态 2代表 提交订单
     */
    public int status;

    /**
     * One item row of omsMaterialReleaseItemVOS. Here covertRatio is an int, while MaterialInfo
     * holds it as a double, so copying between the two types needs a conversion, and a ratio such
     * as 1.5 cannot be kept here.
     */
    public static class OmsMaterialReleaseItemVOSBean {
        public String convertFlag;
        public int covertRatio;
        public int id;
        /**
         * 物料编码
         */
        public String materialCode;
        /**
         * 物料名称
         */
        public String materialName;
        public String materialTypeName;
        public String releaseId;
        public int tonConratio;
        /**
         * A double here, whereas MaterialInfo holds totalAmt as a String.
         */
        public double totalAmt;
        /**
         * 物料分类编码
         */
        public int typeId;
        public String unit;
    }
}
