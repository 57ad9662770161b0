/*
 * Stand-in for the Cardinal Mobile SDK's CardinalEnvironment, written for this project from
 * CardinalRepository, which looks it up by name ("PRODUCTION"). The stand-in talks to no
 * environment.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment {
    PRODUCTION
}
