package com.dalnedor.model.buy;

/**
 * The "PayEaseSDKResponse" object of a reserve-deal answer. The app reads none of its keys.
 */
public class PayEaseSDKResponse {
}
