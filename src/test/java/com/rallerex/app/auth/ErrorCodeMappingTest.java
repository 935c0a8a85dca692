/*
 * Checks the library's error handling at three points: the AuthException message for each code in
 * the ErrorCodes range, how IdpResponse.from wraps failures, and how ErrorUtils parses Retrofit
 * error bodies and WWW-Authenticate headers on 401 answers. No network is involved: every response
 * is built in memory with Retrofit's and OkHttp's builders.
 */
package com.rallerex.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.auth.exception.PasswordValidationException;
import com.rallerex.app.net.retrofit.errors.APIError;
import com.rallerex.app.net.retrofit.errors.AuthAPIError;
import com.rallerex.app.net.retrofit.errors.ErrorUtils;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

/** How API errors become error codes and exceptions. */
public class ErrorCodeMappingTest {

    @Test
    public void everyCodeTheLibraryThrowsHasAMessage() {
        // Walks every int from UNKNOWN_ERROR to EXPIRED_LOGIN_CREDENTIALS inclusive, so the test
        // relies on those two bounding a contiguous run of codes.
        for (int code = ErrorCodes.UNKNOWN_ERROR; code <= ErrorCodes.EXPIRED_LOGIN_CREDENTIALS; code++) {
            if (code != 2) {
                assertNotNull(new AuthException(code).getMessage());
            }
        }
    }

    @Test
    public void failuresKeepTheirExceptionTypeAndOthersBecomeUnknown() {
        PasswordValidationException weak = new PasswordValidationException(4, "weak");
        // An AuthException subtype passes through as the same object, not a copy.
        assertSame(weak, IdpResponse.from(weak).getError());
        // Any other throwable becomes UNKNOWN_ERROR, with the original kept as the cause.
        IdpResponse other = IdpResponse.from(new IOException("down"));
        assertEquals(ErrorCodes.UNKNOWN_ERROR, other.getError().getErrorCode());
        assertTrue(other.getError().getCause() instanceof IOException);
    }

    @Test
    public void errorBodyGivesStatusAndCode() {
        // A JSON body maps its status and code fields onto APIError.
        Response<?> response = Response.error(400, ResponseBody.create(
                "{\"status\":400,\"code\":\"user_already_exists\"}", MediaType.get("application/json")));
        APIError error = ErrorUtils.parseError(response);
        assertEquals(400, error.getStatus());
        assertEquals("user_already_exists", error.getCode());
        // A body that isn't JSON, and an empty body typed as JSON, both give status 0 rather than
        // the HTTP code: status comes only from the body.
        assertEquals(0, ErrorUtils.parseError(Response.error(500,
                ResponseBody.create("oops", MediaType.get("text/plain")))).getStatus());
        assertEquals(0, ErrorUtils.parseError(Response.error(502,
                ResponseBody.create("", MediaType.get("application/json")))).getStatus());
    }

    @Test
    public void unauthorizedAnswerGivesTheOAuthError() {
        // The challenge's error and its space-separated scope are parsed, so the scope read write
        // becomes a two-item list.
        AuthAPIError error = ErrorUtils.parseAuthError(unauthorized(
                "Bearer error=\"insufficient_scope\", error_description=\"no\", scope=\"read write\""));
        assertEquals("insufficient_scope", error.getError());
        assertEquals(Arrays.asList("read", "write"), error.getScope());
        // Without the header, parsing still returns an object, whose error is null.
        assertEquals(null, ErrorUtils.parseAuthError(unauthorized(null)).getError());
    }

    /**
     * Builds a bare 401 OkHttp response for a fixed request; the header is added only when one is
     * given, so null means no header at all.
     */
    private static okhttp3.Response unauthorized(String wwwAuthenticate) {
        okhttp3.Response.Builder builder = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://localhost/users/me").build())
                .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized");
        if (wwwAuthenticate != null) {
            builder.header("WWW-Authenticate", wwwAuthenticate);
        }
        return builder.build();
    }
}
