/*
 * Categories for network failures, stored in a NetworkErrorModel's errorType.
 */
package com.dalnedor.presentation.flow;

public enum NetworkErrorType {
    CONNECTION_ERROR,
    NOT_FOUND_ERROR,
    SOCKET_TIMEOUT_ERROR,
    SOCKET_ERROR,
    UNAUTHORIZED_ERROR,

    CLIENT_ERROR,

    UNEXPECTED_ERROR,
}
