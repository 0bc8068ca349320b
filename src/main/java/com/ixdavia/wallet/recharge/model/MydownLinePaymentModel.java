/*
 * Holds one payment row as seventeen string fields, each read and written through a getter and
 * setter that keep the value unchanged, null included. The row carries both credit and debit type
 * codes and names, a ClientId, the payment type, amounts, ids, remark, date, and an invoice URL
 * and name. Nothing links the type codes to their names or checks any value, so consistency
 * depends entirely on whoever fills the object.
 */
package com.ixdavia.wallet.recharge.model;

public class MydownLinePaymentModel {

    /**
     * CreditType and CreditTypeName, like DebitType and DebitTypeName, are separate fields.
     * Setting a code does not update its name, so callers must set both.
     */
    private String CreditType;
    private String CreditTypeName;
    private String DebitTypeName;
    private String PaymentTypeId;
    private String PaymentTypeName;
    /**
     * Amounts are text. Compared as strings, "1000" sorts before "999", so parse them before
     * numeric ordering or summing, and expect parsing to throw on null or non-numeric input.
     */
    private String Amount;
    private String CurrentAmount;
    /**
     * ClientId is stored separately from UserName; the two are never cross-checked.
     */
    private String ClientId;
    private String UserName;
    private String RechargeId;
    private String PayTrfId;
    private String Remark;
    private String CreatedDate;
    private String DebitType;
    private String I;
    /**
     * InvoiceUrl and InvoiceName are independent strings with no format check, so an invoice name
     * may be present while the URL is null, or the other way round.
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

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
    }

    public String getCreditTypeName() {
        return CreditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        CreditTypeName = creditTypeName;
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
