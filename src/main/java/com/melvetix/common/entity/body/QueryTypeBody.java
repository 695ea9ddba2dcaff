package com.melvetix.common.entity.body;

/**
 * Paging plus the user type.
 */
public class QueryTypeBody extends PageBody {

    public int queryType;// 用户类型 1 法人 2 私营业主

}
