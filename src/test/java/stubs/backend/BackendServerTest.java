package stubs.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over HTTP, as the auth library and the content API call it. */
public class BackendServerTest {

    private BackendServer server;
    private String basic;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; requests reach the server through the address
        // that baseUrl reports.
        server = BackendServer.start(0);
        String clientId = call("POST", "auth/registerClient", null, null).get("client_id").getAsString();
        // The client id is followed by a colon and no secret, then Base64-encoded; for example, an
        // id of abc becomes Basic YWJjOg==.
        basic = "Basic " + Base64.getEncoder().encodeToString((clientId + ":").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every request carries the form content type, even a bodiless GET. The Authorization header
     * is added only when auth is non-null, and the raw response is returned so that callers can
     * check the status code.
     */
    private HttpResponse<String> send(String method, String path, String auth, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form))
                .header("Content-Type", "application/x-www-form-urlencoded");
        if (auth != null) {
            request.header("Authorization", auth);
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * If the body is not a JSON object, getAsJsonObject throws, and that fails the test.
     */
    private JsonObject call(String method, String path, String auth, String form) throws Exception {
        return JsonParser.parseString(send(method, path, auth, form).body()).getAsJsonObject();
    }

    @Test
    public void signUpThenSignInGivesTheUsersProfile() throws Exception {
        call("POST", "auth/signUp", basic, "username=ana%40mail.example&password=secret1&full_name=Ana&mail_subscribed=false");
        JsonObject tokens = call("POST", "auth/signInWithPassword", basic, "username=ana%40mail.example&password=secret1&grant_type=password");

        JsonObject me = call("GET", "users/me", "Bearer " + tokens.get("access_token").getAsString(), null);

        assertEquals("ana@mail.example", me.get("email").getAsString());
        // The uid in the sign-in answer must match the profile's uid, which ties the bearer token
        // to the account that just signed up.
        assertEquals(tokens.get("uid"), me.get("uid"));
        assertEquals(0, me.getAsJsonArray("packages").size());
    }

    @Test
    public void wrongPasswordAnswers400WithTheCodeTheAuthLibraryMaps() throws Exception {
        HttpResponse<String> response = send("POST", "auth/signInWithPassword", basic,
                "username=viewer%40novaplay.example&password=wrong12&grant_type=password");

        // The status and the code field in the JSON body are checked separately.
        assertEquals(400, response.statusCode());
        assertEquals("invalid_credentials", JsonParser.parseString(response.body()).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void topicsArePagedByOffsetAndLimit() throws Exception {
        // Skips the first topic and asks for at most two, so the page holds the second and third
        // of the four topics, and the first of them has id 31.
        JsonObject page = call("GET", "topics/featured?offset=1&limit=2", null, null);

        assertEquals(4, page.get("total_items").getAsInt());
        assertEquals(2, page.getAsJsonArray("items").size());
        assertEquals("31", page.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsString());
    }
}
