/*
 * Holds one recharge report row with mixed field types. Id and Status are Integer; the opening
 * balance, amount, closing balance, surcharge and incentive are Double; identifiers, dates,
 * commission and PSurcharge are strings. Getters and setters pass values straight through, with no
 * checks or derived values. Because the numeric fields are boxed, any of them may be null, and
 * unboxing a null into a primitive throws NullPointerException.
 */
package com.ixdavia.wallet.recharge.model;

public class ModelClassRechargeReport {

    private Integer Id;
    private String RequestDate;
    private String ClientTxid;
    private String Circle;
    private String MobileNo;
    private String RechargeType;
    private String Source;
    private Double OpeningBal;
    private Double Amount;
    /**
     * OpeningBal, Amount and ClosingBal are set independently, and nothing here checks that they
     * balance. For example, an opening balance of 500 with an amount of 100 need not come with a
     * closing balance of 400.
     */
    private Double ClosingBal;
    /**
     * Commission is a String, while Surcharge and Incentive are Double, so combining them means
     * parsing Commission first. In Java, "2.5" + 1.0 concatenates to "2.51.0" instead of adding.
     */
    private String Commission;
    private Double Surcharge;
    /**
     * PSurcharge is text, unlike the Double Surcharge field; its accessors are getPSurcharge and
     * setPSurcharge.
     */
    private String PSurcharge;
    private Double Incentive;
    private String ServiceName;
    /**
     * Status is a boxed Integer, so compare it with equals or intValue. Using == on two Integer
     * objects compares references, which only happens to match for cached values from -128 to 127.
     */
    private Integer Status;

    private String TransactionId;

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

    public Double getOpeningBal() {
        return OpeningBal;
    }

    public void setOpeningBal(Double openingBal) {
        OpeningBal = openingBal;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getClosingBal() {
        return ClosingBal;
    }

    public void setClosingBal(Double closingBal) {
        ClosingBal = closingBal;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public Double getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(Double surcharge) {
        Surcharge = surcharge;
    }

    public String getPSurcharge() {
        return PSurcharge;
    }

    public void setPSurcharge(String pSurcharge) {
        PSurcharge = pSurcharge;
    }

    public Double getIncentive() {
        return Incentive;
    }

    public void setIncentive(Double incentive) {
        Incentive = incentive;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getClientTxid() {
        return ClientTxid;
    }

    public void setClientTxid(String clientTxid) {
        ClientTxid = clientTxid;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }
}
