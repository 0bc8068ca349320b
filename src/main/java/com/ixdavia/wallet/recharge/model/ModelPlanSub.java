/*
 * Holds one plan as four strings: price, description, validity and last-update text. The getters
 * and setters are plain, with no parsing or checks, so any value, null included, is stored as
 * given.
 */
package com.ixdavia.wallet.recharge.model;

/** One plan of a category in ModelPlanMain. */
public class ModelPlanSub {

    private String rs;
    private String desc;
    private String validity;
    private String last_update;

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

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
}
