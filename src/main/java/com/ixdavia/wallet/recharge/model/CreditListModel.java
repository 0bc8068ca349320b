/*
 * Holds one credit ledger row as fourteen string fields, each with a getter and setter pair. No
 * method converts, checks or derives anything, so every value reads back exactly as it was set,
 * null included. The row carries both a credit type and a debit type, plus the debit-side user
 * name, next to the payment type, amount, ids, remark and date.
 */
package com.ixdavia.wallet.recharge.model;

public class CreditListModel {

    private String CreditType;
    private String PaymentTypeId;
    private String PaymentTypeName;
    /**
     * Amount and CurrentAmount are strings, so sorting or comparing them as text gives lexical
     * order rather than numeric order. For example, "90" sorts after "100" because '9' is greater
     * than '1'. Parse them before comparing or summing.
     */
    private String Amount;
    private String CurrentAmount;
    private String UserName;
    private String RechargeId;
    private String PayTrfId;
    private String Remark;
    /**
     * CreatedDate is free text with no enforced format. Ordering rows by it works only if every
     * producer writes the same sortable layout.
     */
    private String CreatedDate;
    private String CreditTypeName;
    /**
     * The debit type and debit user name sit on the same row as the credit fields, and nothing
     * here checks that they agree with each other.
     */
    private String DebitType;
    private String DebitUserName;
    /**
     * The lowercase field i is exposed through getI and setI. setI needs this.i because its
     * parameter has the same name as the field; without it, the assignment would only overwrite
     * the parameter.
     */
    private String i;

    public String getDebitUserName() {
        return DebitUserName;
    }

    public void setDebitUserName(String debitUserName) {
        DebitUserName = debitUserName;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getCreditTypeName() {
        return CreditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        CreditTypeName = creditTypeName;
    }

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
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
