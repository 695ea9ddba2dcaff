package com.melvetix.common.entity.body;

/**
 * appType defaults to 2, the materials app.
 */
public class VersionBody extends BasicBody {
    // 否 客户类型
    public int clientType;
    // 否 app类型 2：材料服务
    public int appType = 2;
}
