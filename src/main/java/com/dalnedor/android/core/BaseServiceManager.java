/*
 * Builds request URLs from an endpoint, optional service and action path segments and query
 * parameters, runs OkHttp requests with a bounded retry, and turns every failure into a
 * ConnectionException with a status code and the request URL. Subclasses supply parseHttpResponse,
 * which executeMethod calls only after an attempt has returned a response. The response body is
 * closed once parsing ends, whether it succeeds or fails. getHttpClient hands out the shared
 * client from OkSingleton, and the two converters build form bodies from a list of name-value
 * pairs or from a map.
 */
package com.dalnedor.android.core;

import android.text.TextUtils;

import com.dalnedor.android.R;
import com.dalnedor.android.core.httputil.NameValuePair;
import com.dalnedor.presentation.di.beans.legacy.OkSingleton;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseServiceManager {
	/**
	 * Counts total attempts, not extra retries: executionCount is raised before each try and the
	 * loop stops once it reaches this value, so a request is sent at most twice.
	 */
	private static final int RETRY_COUNT = 2;

	private static final String TAG = "BASE.SERVICE.MANAGER";

	/**
	 * Joins the endpoint with '/' before each non-empty service and action, then appends the
	 * parameters in the map's insertion order as key=value pairs separated by '&'. A null value
	 * becomes an empty string. For example, endpoint "E", service "s", empty action and params
	 * {a=1, b=null} give "E/s?a=1&b=". With needEncode, keys and values are form-encoded as UTF-8,
	 * so a space becomes '+'.
	 */
	protected static String buildUrl(String endpoint, String service, String action,
			LinkedHashMap<String, Object> params, boolean needEncode) {
		StringBuilder builder = new StringBuilder(256);

		builder.append(endpoint);
		if (!TextUtils.isEmpty(service)) {
			builder.append('/');
			builder.append(service);
		}
		if (!TextUtils.isEmpty(action)) {
			builder.append('/');
			builder.append(action);
		}
		if (params != null && !params.isEmpty()) {
			builder.append('?');
			Iterator<String> iterator;
			iterator = params.keySet().iterator();
			// A do-while is fine here because the map was checked to be non-empty. The '&' is
			// added only when another key follows, so the query never ends with a separator.
			do {
				String key = iterator.next();
				String value;
				if (params.get(key) != null)
					value = params.get(key).toString();
				else
					value = "";
				// Every Java platform must support UTF-8, so this catch is not expected to run.
				try {
					if (needEncode)
						key = URLEncoder.encode(key, "UTF-8");
					builder.append(key);
					builder.append('=');
					if (needEncode)
						value = URLEncoder.encode(value, "UTF-8");
					builder.append(value);
				} catch (UnsupportedEncodingException e) {
					ConfigurationUtils.printStackTrace(e);
				}
				if (!iterator.hasNext())
					break;
				builder.append('&');
			} while (true);
		}
		ConfigurationUtils.printLogInfo(TAG, builder);
		return builder.toString();
	}

	/**
	 * Same as the full overload, with URL encoding switched on.
	 */
	protected static String buildUrl(String endpoint, String service, String action, LinkedHashMap<String, Object> params) {
		return buildUrl(endpoint, service, action, params, true);
	}

	OkHttpClient getHttpClient() {
		return OkSingleton.getInstance();
	}

	/**
	 * Sends the request up to RETRY_COUNT times and waits one second after each failed attempt,
	 * including the last one. The first response is passed to parseHttpResponse. If every attempt
	 * fails, the last exception is mapped to a ConnectionException: a timeout or other interrupted
	 * I/O gives 150 with the try-again text, a socket error gives 750, and an unknown host gives
	 * 400 when the device reports it is online and 150 when it is not.
	 */
	protected HttpResponseStatus executeMethod(OkHttpClient client, Request getMethod) throws ConnectionException {
		Response response = null;
		Exception exception = null;
		int executionCount = 0;
		Call call = null;
		boolean unknownHost = false;

		// Repeat until executed successfully or the retry count is exhausted
		while (true) {
			executionCount++;
			try {

				call = client.newCall(getMethod);

				response = call.execute();
				// Clearing the earlier failure lets a success on the second attempt leave the loop
				// normally.
				exception = null;
			} catch (Exception e) {
				exception = e;
				ConfigurationUtils.printLogInfo(TAG, "try #", executionCount, " failed: ", exception);
				ConfigurationUtils.printLogInfo(TAG, "try #", executionCount, " failed: ", exception.getMessage());

				// This flag is reset on each failure and set only when the host lookup fails while
				// ConnectivityUtil reports the device online. The final mapping uses it to choose
				// 400 over 150.
				unknownHost = false;
				if (e instanceof UnknownHostException && ConnectivityUtil.isOnline()) {

					ConfigurationUtils.printLogInfo("INEXCEPTION", e.getCause());
					unknownHost = true;
				}

				try {
					Thread.sleep(1000L);
				} catch (InterruptedException interruptedException) {
					ConfigurationUtils.printLogInfo("INEXCEPTION", e.getCause());
				}
			}

			// Example: attempt 1 fails, count is 1, so the loop retries; attempt 2 fails, count is
			// 2, so the last exception is thrown.
			if (exception == null || executionCount >= RETRY_COUNT) {
				// Cleanup and re-throw last exception
				if (exception != null) {
					if (call != null) {
						// Cancels the last call before any exception leaves the method.
						call.cancel();
					}
					ConfigurationUtils.printLogInfo(TAG, "executeMethod() ", exception);
					ConfigurationUtils.printLogInfo(TAG, "executeMethod() ", exception.getMessage());
					// SocketTimeoutException is a subclass of InterruptedIOException, so it is
					// tested first. Both cases map to status 150 with the try-again text.
					if (exception instanceof SocketTimeoutException) {
						ConfigurationUtils.printLogInfo("BASE_SERVICE", "In interrupted");
						ConnectionException connectionException1 = new ConnectionException(ConnectionException.TYPE_CONNECTION, 150,
								exception.getMessage());
						connectionException1.setTextId(R.string.error_unexpected_try_again);
						throw connectionException1;

					} else {
						if (exception instanceof ConnectionException) {
							ConfigurationUtils.printLogInfo("BASE_SERVICE", "In instance off ");

							if (!(exception instanceof UnknownHostException)) {
								ConnectionException connectionException = ((ConnectionException) exception);
								connectionException.setRequest(getMethod.url().toString());
								throw connectionException;
							} else if (unknownHost) {
								ConnectionException connectionException = new ConnectionException(exception,
										400, getMethod.url().toString());
								throw connectionException;
							} else {
								ConfigurationUtils.printLogInfo("INEXCEPTION", "Unknown host");
								ConnectionException connectionException1 = new ConnectionException(exception,
										150, getMethod.url().toString());
								throw connectionException1;
							}

						} else {
							if (exception instanceof InterruptedIOException) {
								ConfigurationUtils.printLogInfo("BASE_SERVICE", "In interrupted");
								ConnectionException connectionException1 = new ConnectionException(ConnectionException.TYPE_CONNECTION, 150,
										exception.getMessage());
								connectionException1.setTextId(R.string.error_unexpected_try_again);
								throw connectionException1;
							} else if (exception instanceof SocketException) {
								ConfigurationUtils.printLogInfo("BASE_SERVICE", "In interrupted");
								ConnectionException connectionException1 = new ConnectionException(ConnectionException.TYPE_CONNECTION,
										750, exception.getMessage());
								connectionException1.setTextId(R.string.error_unexpected_try_again);
								throw connectionException1;
							}

							ConfigurationUtils.printLogInfo("BASE_SERVICE", "No instance off ");

							// Any other exception is wrapped with the constructor's default status
							// of 200 and tagged with the request URL.
							if (!(exception instanceof UnknownHostException)) {
								ConnectionException connectionException = new ConnectionException(exception);
								connectionException.setRequest(getMethod.url().toString());
								throw connectionException;
							} else if (unknownHost) {
								ConnectionException connectionException = new ConnectionException(exception,
										400, getMethod.url().toString());
								throw connectionException;
							} else {
								ConfigurationUtils.printLogInfo("INEXCEPTION", "Unknown host");
								ConnectionException connectionException1 = new ConnectionException(exception,
										150, getMethod.url().toString());
								throw connectionException1;
							}
						}

					}

				}

				// Reached only after an attempt has succeeded, because every failure path above
				// throws.
				break;
			}
		}

		HttpResponseStatus status;
		try {
			// A ConnectionException from the parser is tagged with the URL and rethrown unchanged.
			// Any other exception is wrapped, and socket errors or timeouts get status 150.
			status = parseHttpResponse(response, getMethod);
			response.body().close();
		} catch (ConnectionException e) {
			ConfigurationUtils.printLogInfo("CONNECTION", "In connection up");
			e.setRequest(getMethod.url().toString());
			throw e;
		} catch (Exception e) {
			ConfigurationUtils.printLogInfo("CONNECTION", "In connection ex");
			ConfigurationUtils.printLogInfo("CONNECTION", e);
			call.cancel();
			ConnectionException connectionException = new ConnectionException(e);
			connectionException.setRequest(getMethod.url().toString());
			if ((e instanceof SocketTimeoutException) || (e instanceof SocketException)) {
				connectionException.setStatusCode(150);
			}
			throw connectionException;
		} finally {
			if (response != null && response.body() != null) {
				response.body().close();
			}
		}
		return status;
	}

	/**
	 * Turns a received response into an HttpResponseStatus. A ConnectionException thrown here
	 * reaches the caller with the request URL attached.
	 */
	protected abstract HttpResponseStatus parseHttpResponse(Response response, Request getMethod)
			throws ConnectionException, IOException;

	/**
	 * Adds the pairs to the form in list order. A null list throws a NullPointerException when the
	 * loop starts.
	 */
	public static RequestBody convertNameValuePairToRequestBody(List<NameValuePair> listNameValuePair) {
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		for (NameValuePair nameValuePair : listNameValuePair) {
			bodyBuilder.add(nameValuePair.getName(), nameValuePair.getValue());
		}
		RequestBody requestBody = bodyBuilder.build();
		return requestBody;
	}

	/**
	 * Adds the entries in map insertion order. A null value becomes an empty field, as in
	 * buildUrl.
	 */
	public static RequestBody convertNameValuePairToRequestBody(LinkedHashMap<String, Object> listNameValuePair) {
		FormBody.Builder bodyBuilder = new FormBody.Builder();
		for (Map.Entry<String,Object> nameValuePair : listNameValuePair.entrySet()) {
			bodyBuilder.add(nameValuePair.getKey(), nameValuePair.getValue() != null ? nameValuePair.getValue().toString() : "");
		}
		RequestBody requestBody = bodyBuilder.build();
		return requestBody;
	}
}
