/*
 * A public-field record of five strings with no validation.
 */
package com.melvetix.common.entity.original;

public class BankBranchResults {
    public String bank;
    public String bankName;
    public String city;
    public String cnapsCode;
    public String province;

    /**
     * Only bank is used, so the other four fields never appear in the text.
     */
    @Override
    public String toString() {
        return bank;
    }
}
