/*
 * Holds three strings, sname, samount and soffer, each stored and returned unchanged. samount is
 * text, so numeric use needs parsing by the caller.
 */
package com.ixdavia.wallet.recharge.model;

public class PlanListBean {

    private String sname;
    private String samount;
    private String soffer;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSamount() {
        return samount;
    }

    public void setSamount(String samount) {
        this.samount = samount;
    }

    public String getSoffer() {
        return soffer;
    }

    public void setSoffer(String soffer) {
        this.soffer = soffer;
    }
}
