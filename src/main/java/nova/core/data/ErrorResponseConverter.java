/*
 * Turns failures from network calls into Throwables whose messages are localized resource strings.
 * mapError first tests for connection problems, then sorts HTTP errors by status code, and returns
 * anything else unchanged.
 */
package nova.core.data;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nova.core.R;

import retrofit2.HttpException;

public class ErrorResponseConverter {

    public static final int PRE_CONDITION_REQUIRED_CODE = 428;
    public static String BAD_REQUEST_MESSAGE = "Bad request";

    /**
     * Checking for networking exception
     *
     * @param throwable Throwable
     * @return true if is networking exception
     */
    static Boolean isNetworkException(Throwable throwable) {
        // Checks the throwable and its direct cause only; an exception wrapping
        // UnknownHostException matches, but one nested two levels deep does not. A null throwable
        // throws NullPointerException.
        return throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable.getCause() instanceof SocketTimeoutException
                || throwable.getCause() instanceof UnknownHostException
                || throwable.getCause() instanceof ConnectException;
    }

    /**
     * Mapping to Throwable containing custom error message
     *
     * @param context   Context
     * @param throwable Throwable
     * @return Throwable
     */
    public static Throwable mapError(Context context, Throwable throwable) {
        // Network problems are tested first, so a wrapped timeout gets the network message even if
        // other checks would match.
        if (isNetworkException(throwable))
            return new Throwable(context.getString(R.string.error_network));

        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 403)
                return new Throwable(context.getString(R.string.error_network_forbidden));

            if (((HttpException) throwable).code() == 400)
                return new Throwable(context.getString(R.string.error_network_short), new Throwable(BAD_REQUEST_MESSAGE));

            if (((HttpException) throwable).code() == PRE_CONDITION_REQUIRED_CODE)
                return throwable;

            // Any other status, such as 404 or 500, gets the same short message with no cause.
            return new Throwable(context.getString(R.string.error_network_short));
        }

        return throwable;
    }

}
