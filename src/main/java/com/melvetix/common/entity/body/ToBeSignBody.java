package com.melvetix.common.entity.body;

/**
 * As ints, any filter left unset is sent as 0.
 */
public class ToBeSignBody extends PageBody {
    public int queryType;// 是否 用户类型 1 法人 2 私营业主
    public int orderType;// 是否 订单类型： 0：未派车,1：已派车
    public int orderStatus;// 是否 订单状态：1：待出发,2：未起运，3：已起运,:4：已到达,5：已打印，6：已签收,7：已取消
    public int cusBusType; // 1 经营性 2 自用性
    public String projectId;// 工程ID
}
