/*
 * An ErrorModel that also carries a NetworkErrorType and free-form extra text.
 */
package com.dalnedor.presentation.flow;

public class NetworkErrorModel extends ErrorModel {

    private NetworkErrorType errorType;
    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    public NetworkErrorType getErrorType() {
        return errorType;
    }

    public NetworkErrorModel(String message, Kind kind, NetworkErrorType errorType, String extraInfo) {
        // Always passes -1 as the third ErrorModel argument; the failure category lives in
        // errorType instead.
        super(message, kind, -1);
        this.extraInfo = extraInfo;
        this.errorType = errorType;
    }
}
