/*
 * Stand-in for the Cardinal Mobile SDK's CardinalUiType, written for this project: which challenge
 * UI CardinalRepository accepts (BOTH = native and HTML).
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType {
    BOTH
}
