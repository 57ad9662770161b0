/*
 * Defines how a classified network error and its throwable become user-facing text.
 */
package com.dalnedor.presentation.flow.error;

import com.dalnedor.presentation.flow.NetworkErrorType;

public interface ErrorDescriptionProvider {

    String provideHumanReadableDescription(NetworkErrorType networkErrorType, Throwable e);
}
