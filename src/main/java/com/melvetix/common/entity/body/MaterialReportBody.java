package com.melvetix.common.entity.body;

/**
 * An empty transType means all transfers.
 */
public class MaterialReportBody extends BasicBody {
    public String htCode;// 合同代码
    public String mchCode;// 商户代码
    public String queryDate;// 年月（实际申报时用到，显示物料时用不到）
    public String typeId;// 材料代码（申报物料时不用传）
    public String transType;// “”: 全部， GR：收货， GI：发货
    public int page;// 页码
    public int rows;// 每页条数
}
