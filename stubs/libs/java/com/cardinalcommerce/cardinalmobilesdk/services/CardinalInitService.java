/*
 * Stand-in for the Cardinal Mobile SDK's CardinalInitService, written for this project from
 * CardinalRepository: Cardinal.init answers through it, either with a session id (setup done)
 * or with a ValidateResponse and a server JWT (null when the validation failed).
 */
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalInitService {

    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
