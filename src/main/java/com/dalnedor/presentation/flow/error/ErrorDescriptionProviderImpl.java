/*
 * Turns a network error category into a user-facing message. The three socket and connection
 * categories share one string resource, and every other category uses the throwable's own
 * localized message.
 */
package com.dalnedor.presentation.flow.error;

import android.content.res.Resources;

import com.dalnedor.android.R;
import com.dalnedor.presentation.flow.NetworkErrorType;

public class ErrorDescriptionProviderImpl implements ErrorDescriptionProvider {

    private Resources resources;

    public ErrorDescriptionProviderImpl(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String provideHumanReadableDescription(NetworkErrorType networkErrorType, Throwable throwable) {
        // SOCKET_TIMEOUT_ERROR, CONNECTION_ERROR and SOCKET_ERROR all resolve to the same
        // resource. Any other category, including null, falls to the else branch, where
        // getLocalizedMessage may return null.
        if (networkErrorType == NetworkErrorType.SOCKET_TIMEOUT_ERROR) {
            return resources.getString(R.string.error_unexpected_try_again);
        } else if (networkErrorType == NetworkErrorType.CONNECTION_ERROR) {
            return resources.getString(R.string.error_unexpected_try_again);
        } else if (networkErrorType == NetworkErrorType.SOCKET_ERROR) {
            return resources.getString(R.string.error_unexpected_try_again);
        } else {
            return throwable.getLocalizedMessage();
        }
    }
}
