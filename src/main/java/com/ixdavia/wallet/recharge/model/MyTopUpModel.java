/*
 * Holds one top-up row as fourteen string fields, with accessors that store and return values
 * unchanged, null included. Besides the credit type, payment type, amounts, ids, remark and date,
 * it carries an invoice URL and an invoice name. No field is typed as a number, date or URL, so
 * every conversion happens in the callers.
 */
package com.ixdavia.wallet.recharge.model;

public class MyTopUpModel {

    private String CreditType;
    private String PaymentTypeId;
    private String PaymentTypeName;
    /**
     * Amount and CurrentAmount are strings. Sorting them as text puts "90" after "100", so parse
     * them before numeric comparison.
     */
    private String Amount;
    private String CurrentAmount;
    private String UserName;
    private String RechargeId;
    private String PayTrfId;
    private String Remark;
    /**
     * CreatedDate has no enforced format here, so callers that parse or order rows by it depend on
     * every producer writing the same layout.
     */
    private String CreatedDate;
    private String CreditTypeName;
    private String I;
    /**
     * InvoiceUrl is a plain string that is neither parsed nor validated here, so a malformed or
     * null value reaches whatever code opens it.
     */
    private String InvoiceUrl;
    private String InvoiceName;

    public String getInvoiceName() {
        return InvoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }

    public String getInvoiceUrl() {
        return InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }

    public String getI() {
        return I;
    }

    public void setI(String i) {
        I = i;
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

    public String getCreditTypeName() {
        return CreditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        CreditTypeName = creditTypeName;
    }

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        PaymentTypeName = paymentTypeName;
    }

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

}
