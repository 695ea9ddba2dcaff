/*
 * Carries the verification state that AuthDataSource.loadVerifyInfo delivers, with person and
 * organization flow ids.
 */
package com.melvetix.common.entity.original;

public class VerifyInfoResults {

    public String orgName;
    public int orgVerify;
    public boolean haveOrgVrify;
    public int personVerify;
    public String personFlowId;
    public String orgFlowId;
    public String realName;
}
