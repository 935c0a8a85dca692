/*
 * Runs RallerexAuth against a com.sun HttpServer on a free local port, pointing the library at it
 * through the BaseUrlUtil system property before initialize. Each path gives a fixed answer.
 * /users/me accepts only the fresh token and records every Authorization header it gets, so the
 * first test can prove the order: expired token, then 401, then a refresh with r1, then a retry
 * with the fresh token. Task continuations run on the main looper, so await turns it until each
 * task ends.
 */
package com.rallerex.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.rallerex.app.auth.exception.AuthException;
import com.rallerex.app.network.retrofit.BaseUrlUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Against a small auth server: an expired access token is refreshed and the call retried, and
 * the API's error codes become the library's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RallerexAuthApiTest {

    private HttpServer server;
    /**
     * Written by the server's handler threads and read by the test thread, hence a thread-safe
     * copy-on-write list.
     */
    private final List<String> bearers = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; the actual one is read back when the base URL is
        // set.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/auth/registerClient", ex -> answer(ex, 200, "{\"client_id\":\"c1\"}"));
        server.createContext("/auth/signInWithPassword", ex -> answer(ex, 200,
                "{\"access_token\":\"expired\",\"refresh_token\":\"r1\"}"));
        // Only a refresh that sends r1 gets new tokens; anything else gets an empty object, so a
        // refresh with the wrong token would leave the retry unauthorized.
        server.createContext("/auth/token", ex -> answer(ex, 200,
                body(ex).contains("refresh_token=r1")
                        ? "{\"access_token\":\"fresh\",\"refresh_token\":\"r2\"}" : "{}"));
        // Always refuses sign-up with user_already_exists, which the second test expects to
        // surface as EMAIL_ALREADY_REGISTERED.
        server.createContext("/auth/signUp", ex -> answer(ex, 400,
                "{\"status\":400,\"code\":\"user_already_exists\"}"));
        server.createContext("/users/me", ex -> {
            String bearer = ex.getRequestHeaders().getFirst("Authorization");
            bearers.add(bearer);
            if ("Bearer fresh".equals(bearer)) {
                answer(ex, 200, "{\"uid\":\"u1\",\"email\":\"user@example.com\"}");
            } else {
                // The 401 carries an invalid_token challenge, as an OAuth resource server would
                // send.
                ex.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                answer(ex, 401, "{}");
            }
        });
        server.start();
        // Set before initialize so the services built there take this server's address; Retrofit
        // requires a base URL that ends in a slash.
        System.setProperty(BaseUrlUtil.BASE_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/");
        RallerexAuth.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that later test classes don't reach this stopped server.
        System.clearProperty(BaseUrlUtil.BASE_URL_PROPERTY);
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        RallerexAuth auth = RallerexAuth.getInstance();
        // Leaves the expired access token and the refresh token r1 from the sign-in answer as the
        // current ones.
        await(auth.signInWithEmailAndPassword("user@example.com", "secret"));

        // The call reaches /users/me twice: first with the expired token, which is refused, then
        // with the refreshed one, so u1 arrives only after the refresh and the retry.
        assertEquals("u1", await(auth.getCurrentUser(true)).getUid());
        assertEquals("Bearer expired", bearers.get(0));
        assertEquals("Bearer fresh", bearers.get(1));
        // The refresh answer's r2 replaces r1 as the current refresh token.
        assertEquals("r2", auth.getCurrentRefreshToken().getRaw());
    }

    @Test
    public void existingUserOnSignUpIsEmailAlreadyRegistered() throws Exception {
        try {
            await(RallerexAuth.getInstance().createUserWithEmailAndPassword(
                    "user@example.com", "secret", "User", false));
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof AuthException);
            assertEquals(ErrorCodes.EMAIL_ALREADY_REGISTERED,
                    ((AuthException) e.getCause()).getErrorCode());
            return;
        }
        // Reached only when the sign-up task succeeded.
        throw new AssertionError("sign-up should fail");
    }

    /** Runs the main looper, where the tasks' plain continuations go, until the task ends. */
    private static <T> T await(Task<T> task) throws Exception {
        // At most 500 rounds of 10 ms, about five seconds; the sleep gives OkHttp's threads time
        // to reach the server before the looper is turned again.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A task still pending after the loop also ends up here.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // The length is the byte count, not the character count, so non-ASCII text still matches
        // its Content-Length.
        ex.sendResponseHeaders(code, bytes.length);
        // Closing the response body stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
