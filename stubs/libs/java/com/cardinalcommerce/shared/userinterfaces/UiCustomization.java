/*
 * Stand-in for the Cardinal Mobile SDK's UiCustomization, written for this project: the challenge
 * screen's look, which CardinalRepository leaves at its defaults (the stand-in shows no challenge).
 */
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {

    public UiCustomization() {
    }
}
