/*
 * Pairs a category string with a list of ModelPlanSubDTH entries. The list is assigned by
 * reference and returned as is, so its contents can change after it is set.
 */
package com.ixdavia.wallet.recharge.model;

import java.util.List;

public class ModelPlanMainDTH {

    private String category;
    private List<ModelPlanSubDTH> plandetails;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ModelPlanSubDTH> getPlandetails() {
        return plandetails;
    }

    public void setPlandetails(List<ModelPlanSubDTH> plandetails) {
        this.plandetails = plandetails;
    }
}
