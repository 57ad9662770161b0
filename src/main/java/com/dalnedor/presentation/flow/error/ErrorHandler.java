/*
 * Converts throwables from network calls into error models for the presentation layer. handleError
 * sends a RetrofitException through getNetworkErrorType, which classifies it by its cause first
 * and then by HTTP status. It then asks the ErrorDescriptionProvider for text and wraps the type,
 * text and request URL in a NetworkErrorModel. Any other throwable becomes a generic unexpected
 * error. A client error seen while the device is online also switches the app into server-down
 * mode through LoaderUtils, and a single shared instance built from the application's resources is
 * available through getErrorHandler.
 */
package com.dalnedor.presentation.flow.error;

import com.dalnedor.android.MyApp;
import com.dalnedor.data.retrofit.RetrofitException;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.NetworkErrorModel;
import com.dalnedor.presentation.flow.NetworkErrorType;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.loader.LoaderUtils;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

public class ErrorHandler {
    private ErrorDescriptionProvider errorDescriptionProvider;

    public ErrorHandler(ErrorDescriptionProvider errorDescriptionProvider) {
        this.errorDescriptionProvider = errorDescriptionProvider;
    }

    /**
     * Returns the one instance held by LazyHolder. The JVM initializes that holder class only on
     * the first call, so the application context must be available by then.
     */
    public static ErrorHandler getErrorHandler() {
        return LazyHolder.instance;
    }

    public ErrorModel handleError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            NetworkErrorModel error = getNetworkError((RetrofitException) throwable);
            // Only CLIENT_ERROR triggers server-down mode, and only while ConnectivityUtil reports
            // the device online; a failure while offline is returned without changing the mode.
            if (error.getErrorType() == NetworkErrorType.CLIENT_ERROR && ConnectivityUtil.isOnline()) {
                LoaderUtils.putAppInServerDownMode();
            }

            return error;
        } else {
            return ErrorModel.unexpectedError(throwable.getLocalizedMessage());
        }
    }

    private NetworkErrorModel getNetworkError(RetrofitException retrofitException) {
        final ErrorModel.Kind errorHttpKind = ErrorModel.Kind.NETWORK;
        final NetworkErrorType networkErrorType = getNetworkErrorType(retrofitException.getResponse(), retrofitException.getCause());
        // The description is built from the RetrofitException itself, not its cause, so a category
        // outside the three socket ones shows that exception's localized message.
        final String networkErrorDescription = errorDescriptionProvider.provideHumanReadableDescription(networkErrorType, retrofitException);

        return new NetworkErrorModel(networkErrorDescription, errorHttpKind, networkErrorType, retrofitException.getUrl());
    }

    /**
     * Classifies by the cause before looking at the response. SocketTimeoutException is a subclass
     * of InterruptedIOException, so it must be tested first or timeouts would come out as
     * CONNECTION_ERROR. An UnknownHostException counts as CLIENT_ERROR while online and
     * CONNECTION_ERROR offline.
     */
    private NetworkErrorType getNetworkErrorType(Response response, Throwable throwable) {
        // First, search through root causes of error
        if (throwable instanceof SocketTimeoutException) {
            return NetworkErrorType.SOCKET_TIMEOUT_ERROR;
        } else if (throwable instanceof InterruptedIOException) {
            return NetworkErrorType.CONNECTION_ERROR;
        } else if (throwable instanceof SocketException) {
            return NetworkErrorType.SOCKET_ERROR;
        } else if (throwable instanceof UnknownHostException) {
            if (ConnectivityUtil.isOnline()) {
                return NetworkErrorType.CLIENT_ERROR;
            }
            return NetworkErrorType.CONNECTION_ERROR;
        }

        // With no recognized cause, a missing response is treated as a connection problem.
        // Otherwise the status code decides, e.g. 500 or 403 both map to UNEXPECTED_ERROR.
        if (response == null) {
            return NetworkErrorType.CONNECTION_ERROR;
        } else {
            switch (response.code()) {
                case 401:
                    return NetworkErrorType.UNAUTHORIZED_ERROR;
                case 404:
                    return NetworkErrorType.NOT_FOUND_ERROR;
                case 400:
                    return NetworkErrorType.CLIENT_ERROR;
                default:
                    return NetworkErrorType.UNEXPECTED_ERROR;
            }
        }
    }

    private static class LazyHolder {
        /**
         * The unqualified call resolves to the holder's own getErrorHandler, not the outer one, so
         * initializing the holder does not recurse into itself.
         */
        private static final ErrorHandler instance = getErrorHandler();

        private static ErrorHandler getErrorHandler() {
            return new ErrorHandler(new ErrorDescriptionProviderImpl(MyApp.getContext().getResources()));
        }
    }

}
