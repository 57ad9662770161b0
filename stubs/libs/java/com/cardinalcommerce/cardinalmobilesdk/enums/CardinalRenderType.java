/*
 * Stand-in for the Cardinal Mobile SDK's CardinalRenderType, written for this project: the 3-D
 * Secure challenge kinds CardinalRepository declares it supports.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalRenderType {
    OTP,
    SINGLE_SELECT,
    MULTI_SELECT,
    OOB,
    HTML
}
