/*
 * Holds one refund row as twenty-one string fields, each with an accessor pair that stores and
 * returns values unchanged, null included. Every figure, including the amount, commission,
 * surcharges, incentive and balances, is text. ModelClassRechargeReport types its balances,
 * surcharge and incentive as Double and its status as Integer, so copying figures between the two
 * types needs parsing or formatting. No method validates or derives anything.
 */
package com.ixdavia.wallet.recharge.model;

public class RefundModel {

    private String RechargeId;
    private String I;
    /**
     * Amount, Incentive and Commission are kept as text. Adding two of them with + concatenates,
     * so "10" + "5" gives "105", not 15.
     */
    private String Amount;
    private String Incentive;
    private String MobileNo;
    private String OperatorId;
    private String PersonalSurcharge;
    private String Source;
    private String ServiceName;
    private String Commission;
    private String RechargeType;
    private String CreatedDate;
    /**
     * OpeningBal and ClosingBal are strings. Comparing them as strings gives lexical order, so
     * "1000" sorts before "999".
     */
    private String OpeningBal;
    private String ClosingBal;
    private String Surcharge;
    /**
     * Status and sStatus are separate fields with separate accessor pairs, getStatus/setStatus and
     * getsStatus/setsStatus. Setting one leaves the other untouched.
     */
    private String Status;
    /**
     * setIPAddress needs this.IPAddress because its parameter has the same name as the field;
     * without it, the assignment would only overwrite the parameter.
     */
    private String IPAddress;
    private String Circle;
    private String GateWayName;
    /**
     * Reason is free text with no length or content rule applied here.
     */
    private String Reason;
    private String sStatus;

    public String getI() {
        return I;
    }

    public void setI(String i) {
        I = i;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(String surcharge) {
        Surcharge = surcharge;
    }

    public String getPersonalSurcharge() {
        return PersonalSurcharge;
    }

    public void setPersonalSurcharge(String personalSurcharge) {
        PersonalSurcharge = personalSurcharge;
    }

    public String getIncentive() {
        return Incentive;
    }

    public void setIncentive(String incentive) {
        Incentive = incentive;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getGateWayName() {
        return GateWayName;
    }

    public void setGateWayName(String gateWayName) {
        GateWayName = gateWayName;
    }

    public String getOpeningBal() {
        return OpeningBal;
    }

    public void setOpeningBal(String openingBal) {
        OpeningBal = openingBal;
    }

    public String getClosingBal() {
        return ClosingBal;
    }

    public void setClosingBal(String closingBal) {
        ClosingBal = closingBal;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    /**
     * The accessor names keep the field's lowercase s prefix, so they are getsStatus and
     * setsStatus, not getSStatus and setSStatus.
     */
    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }
}
