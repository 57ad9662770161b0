/*
 * Stand-in for the Cardinal Mobile SDK's ValidateResponse, written for this project from
 * CardinalRepository: the outcome Cardinal hands to CardinalInitService.onValidated. The stand-in
 * makes failed ones (not validated, action code "FAILURE") with an error description, and, only
 * after a test's setTestOutcome(true), validated ones (action code "SUCCESS").
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

public class ValidateResponse {

    private final boolean validated;
    private final String actionCode;
    private final String errorDescription;

    public ValidateResponse(boolean validated, String actionCode, String errorDescription) {
        this.validated = validated;
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "validated=" + validated + " actionCode=" + actionCode + " error=" + errorDescription;
    }
}
