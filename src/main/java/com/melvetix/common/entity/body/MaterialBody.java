package com.melvetix.common.entity.body;

import java.util.List;

/**
 * Material release form; its status and type codes are all strings.
 */
public class MaterialBody extends BasicBody {

    public String id;//物料Id
    public String releaseUserId;// 账户Id
    public String releaseUserType;// 1 法人 2 私营业主
    public String releaseUserName;// 用户姓名
    public String releaseDate;// 发布日期
    public String planTon;// 计划吨数
    public String projectId;// 项目Id
    public String receiveSendType;// 装或运类型 0：装 1：运
    public String cusBusType;// 客户类型 1 经营性 2 自用性
    public String expressType;// 时效性
    public String dateType;// 时间选择
    public String status;// 状态 0：发布失败 1：发布成功 2：审批中，3: 审批通过 4: 审批失败 5：物料结束
    public String remark;// 备注
    public List<OmsMaterialReleaseItemReqsBean> omsMaterialReleaseItemReqs;

    /**
     * One line of a material release.
     */
    public static class OmsMaterialReleaseItemReqsBean {

        public String id;
        /**
         * 物料id
         */
        public String releaseId;
        /**
         * 物料code
         */
        public String materialCode;
        /**
         * 物料名称
         */
        public String materialName;
        /**
         * 物料数量
         */
        public String totalAmt;
        /**
         * 单位
         */
        public String unit;

        /**
         * Builds a string for logging that leaves out both id fields; a null field shows up as
         * "null".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("materialCode=" + materialCode);
            sb.append(" materialName=" + materialName);
            sb.append(" totalAmt=" + totalAmt);
            sb.append(" unit=" + unit);

            return sb.toString();
        }
    }
}
