/*
 * Holds a bank name and short code as two mutable strings. The accessors assign and return them
 * unchanged, with no checks, so null is accepted.
 */
package com.ixdavia.wallet.recharge.model;

public class BankBean {
    private String BankName;
    private String ShortCode;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String shortCode) {
        ShortCode = shortCode;
    }
}
