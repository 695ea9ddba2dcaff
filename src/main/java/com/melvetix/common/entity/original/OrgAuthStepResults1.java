/*
 * Holds two string identifiers with no methods or checks.
 */
package com.melvetix.common.entity.original;

public class OrgAuthStepResults1 {
    /**
     * 流程ID
     */
    public String flowId;
    /**
     * 机构ID
     */
    public String orgId;
}
