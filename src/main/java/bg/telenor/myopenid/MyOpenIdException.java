package bg.telenor.myopenid;

/**
 * Raised when the MyOpenId sign-in cannot go on: missing setup, or a redirect that carries no
 * token or a token issued for another request.
 */
public class MyOpenIdException extends RuntimeException {
    public MyOpenIdException(String message) {
        super(message);
    }
}
