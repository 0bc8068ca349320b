/*
 * Carries one commission entry as five independent strings, with getters and setters that store
 * and return each value unchanged.
 */
package com.ixdavia.wallet.recharge.model;

public class CommissionModel {

    private String RechargeType;
    private String CommissionType;
    private String ServiceName;
    /**
     * Commission and surcharge are kept as text, so any arithmetic needs the caller to parse them
     * first. A null or non-numeric value fails at that parsing step, not when it is set here.
     */
    private String Commission;
    private String SurCharge;

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getCommissionType() {
        return CommissionType;
    }

    public void setCommissionType(String commissionType) {
        CommissionType = commissionType;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getSurCharge() {
        return SurCharge;
    }

    public void setSurCharge(String surCharge) {
        SurCharge = surCharge;
    }
}
