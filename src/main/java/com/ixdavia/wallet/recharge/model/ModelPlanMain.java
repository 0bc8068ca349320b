/*
 * Groups ModelPlanSub entries under one category string. The setter stores the list reference it
 * is given and the getter returns that same reference, so a change made through either is shared.
 */
package com.ixdavia.wallet.recharge.model;

import java.util.List;

public class ModelPlanMain {

    private String category;
    private List<ModelPlanSub> plandetails;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ModelPlanSub> getPlandetails() {
        return plandetails;
    }

    public void setPlandetails(List<ModelPlanSub> plandetails) {
        this.plandetails = plandetails;
    }
}
