/*
 * Holds one day's statement line: a date string plus thirteen Double figures, running from an
 * opening balance, through in and out amounts, to a closing balance. The fields are public and
 * also reachable through getters and setters, so writing one way and reading the other sees the
 * same value. Nothing here computes the closing balance or checks it against the other figures.
 */
package com.ixdavia.wallet.recharge.model;

public class DailyStatementsModel {

    public String CreatedDate;
    /**
     * These are boxed Double fields, so an unset figure is null. Unboxing it in arithmetic, as in
     * getOpeningbal() + 1, throws NullPointerException, so callers must test for null first.
     */
    public Double openingbal;
    public Double compayin;
    public Double compayout;
    /**
     * Bookingin has no matching out field, unlike compay, surcharge, payment, revert and refund,
     * which each come as an in and out pair.
     */
    public Double Bookingin;
    public Double surchargein;
    public Double surchargeout;
    public Double paymentin;
    public Double paymentout;
    public Double revertin;
    public Double revertout;
    public Double refundin;
    public Double refundout;
    /**
     * closingbal is stored on its own. An opening balance of 100 plus a payment in of 50 does not
     * make it 150 unless a caller sets that value.
     */
    public Double closingbal;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public Double getOpeningbal() {
        return openingbal;
    }

    public void setOpeningbal(Double openingbal) {
        this.openingbal = openingbal;
    }

    public Double getCompayin() {
        return compayin;
    }

    public void setCompayin(Double compayin) {
        this.compayin = compayin;
    }

    public Double getCompayout() {
        return compayout;
    }

    public void setCompayout(Double compayout) {
        this.compayout = compayout;
    }

    public Double getBookingin() {
        return Bookingin;
    }

    public void setBookingin(Double bookingin) {
        Bookingin = bookingin;
    }

    public Double getSurchargein() {
        return surchargein;
    }

    public void setSurchargein(Double surchargein) {
        this.surchargein = surchargein;
    }

    public Double getSurchargeout() {
        return surchargeout;
    }

    public void setSurchargeout(Double surchargeout) {
        this.surchargeout = surchargeout;
    }

    public Double getPaymentin() {
        return paymentin;
    }

    public void setPaymentin(Double paymentin) {
        this.paymentin = paymentin;
    }

    public Double getPaymentout() {
        return paymentout;
    }

    public void setPaymentout(Double paymentout) {
        this.paymentout = paymentout;
    }

    public Double getRevertin() {
        return revertin;
    }

    public void setRevertin(Double revertin) {
        this.revertin = revertin;
    }

    public Double getRevertout() {
        return revertout;
    }

    public void setRevertout(Double revertout) {
        this.revertout = revertout;
    }

    public Double getRefundin() {
        return refundin;
    }

    public void setRefundin(Double refundin) {
        this.refundin = refundin;
    }

    public Double getRefundout() {
        return refundout;
    }

    public void setRefundout(Double refundout) {
        this.refundout = refundout;
    }

    public Double getClosingbal() {
        return closingbal;
    }

    public void setClosingbal(Double closingbal) {
        this.closingbal = closingbal;
    }
}
