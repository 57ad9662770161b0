/*
 * Member profile covering paid membership status, renewal, a summary of the stored payment method,
 * and trial flags.
 */
package com.dalnedor.db.entity;

public class MemberInfoEntity {
    public int id;
    public Integer refundQueueId;
    public String first_name;
    public String last_name;
    public String email;
    /**
     * The flags are boxed Booleans, so null means unset rather than false, and unboxing a null one
     * throws NullPointerException.
     */
    public Boolean isPaidMember;
    public Boolean isPastPaidMember;
    public Boolean hasPaymentMethods;
    public String memberSince;
    public Integer paidMembershipStatusId;
    /**
     * Dates such as memberSince and paidMembershipEndDate are Strings, not parsed date types.
     */
    public String paidMembershipEndDate;
    public Boolean paidIsAutoRenewable;
    public String paidMembershipRenewalRate;
    public String paidMembershipPaymentMethodPaymentMethodName;
    public String paidMembershipPaymentMethodLast4Digits;
    public Integer paidMembershipPaymentMethodExpirationMonth;
    public Integer paidMembershipPaymentMethodExpirationYear;
    public Integer paidMembershipTzLocale;
    public String paidMembershipAmountPaid;
    public Integer membershipPurchaseId;
    public Boolean isPaidMembershipLastPaymentFailed;
    public Boolean isPaidMembershipHasDefaultPaymentMethod;
    public Boolean isPaidMembershipLastPaymentNeedsConfirmation;
    public Boolean isPaidFreeTrial;
    public Boolean isPaidTrial;
}
