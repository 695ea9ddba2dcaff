package com.melvetix.common.entity.body;

/**
 * Paging is 1-based by its usage elsewhere; status codes run from 1 to 9.
 */
public class OrderListBody extends BasicBody {
    public String queryType;// 用户类型 1 法人 2 私营业主
    public String dateType;// 时间类型 1:现在，2:明天，3:最近七天
    public String cusBusType;// 客户类型 1 经营性 2 自用性
    public String projectId;// 工程ID
    public String orderType;// 订单类型： 0：未派车,1：已派车
    public String orderStatus;// 订单状态：1：待出发,2：未起运，3：已起运,:4：已到达,5：已打印，6：已签收,7：已取消,8：装卸完成, 9: 已评价
    public int page;// 页码
    public int rows;// 每页条数（分页字段需要的参数）
}
