/*
 * Holds one debit ledger row as fourteen string fields, each with a getter and setter that store
 * and return the value unchanged, null included. Besides the debit type code and name, the payment
 * type, amounts, ids, remark and date, it carries a ClientId and a CreditUserName. Because no
 * field is typed as a number or date, all parsing and validation falls to the callers.
 */
package com.ixdavia.wallet.recharge.model;

public class DebitlistModel {

    private String DebitType;
    private String PaymentTypeId;
    private String PaymentTypeName;
    /**
     * Amount and CurrentAmount are text. Numeric work needs parsing first, and a null or
     * non-numeric value makes Double.parseDouble throw at that point.
     */
    private String Amount;
    private String CurrentAmount;
    /**
     * ClientId has no counterpart field on CreditListModel, so it cannot be filled from a credit
     * row of that type.
     */
    private String ClientId;
    private String UserName;
    private String RechargeId;
    private String PayTrfId;
    private String Remark;
    private String CreatedDate;
    private String DebitTypeName;
    private String I;
    /**
     * CreditUserName is stored independently of UserName; setting one never changes the other.
     */
    private String CreditUserName;

    public String getCreditUserName() {
        return CreditUserName;
    }

    public void setCreditUserName(String creditUserName) {
        CreditUserName = creditUserName;
    }

    public String getI() {
        return I;
    }

    public void setI(String i) {
        I = i;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        CurrentAmount = currentAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getPayTrfId() {
        return PayTrfId;
    }

    public void setPayTrfId(String payTrfId) {
        PayTrfId = payTrfId;
    }

    public String getDebitTypeName() {
        return DebitTypeName;
    }

    public void setDebitTypeName(String debitTypeName) {
        DebitTypeName = debitTypeName;
    }

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        PaymentTypeName = paymentTypeName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDebitType() {
        return DebitType;
    }

    public void setDebitType(String debitType) {
        DebitType = debitType;
    }
}
