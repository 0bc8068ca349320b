/*
 * Holds one DTH plan as three strings: plan name, price and description. Plain accessors store
 * whatever value is passed, null included.
 */
package com.ixdavia.wallet.recharge.model;

/** One DTH plan of a category in ModelPlanMainDTH. */
public class ModelPlanSubDTH {

    private String plan_name;
    private String rs;
    private String desc;

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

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
