package com.ixdavia.wallet.recharge.model;

/** One R-offer of an operator for a number: its price and what it gives. */
public class ModelClassRoffer {

    private String rs;
    private String desc;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
