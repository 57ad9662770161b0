/*
 * Mutable holder that pairs a parser type with a raw HTTP response and optional extra data, plus a
 * user-facing message and code. Only the parser type is fixed at construction. The other fields
 * start as null or 0 until their setters are called.
 */
package com.dalnedor.android.core;

public class CollectedData {
    private int parserType;
    private String httpResponse;
    private Object auxData;

    private String userFriendlyMessage;
    private int userCode;

    /**
     * Only the parser type is required up front; the response text, aux data, message and user
     * code are filled in later.
     */
    public CollectedData(int parserType) {
        this.parserType = parserType;
    }

    public int getParserType() {
        return parserType;
    }

    public void setParserType(int parserType) {
        this.parserType = parserType;
    }

    public String getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(String httpResponse) {
        this.httpResponse = httpResponse;
    }

    public void setAuxData(Object auxData) {
        this.auxData = auxData;
    }

    public Object getAuxData() {
        return auxData;
    }

    public String getUserFriendlyMessage() {
        return userFriendlyMessage;
    }

    public void setUserFriendlyMessage(String userFriendlyMessage) {
        this.userFriendlyMessage = userFriendlyMessage;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

}
