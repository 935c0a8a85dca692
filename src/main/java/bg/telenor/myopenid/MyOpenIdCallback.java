package bg.telenor.myopenid;

/**
 * Implemented by the activity that hosts the MyOpenId web page; it is told the outcome of the
 * sign-in.
 */
public interface MyOpenIdCallback {
    /**
     * @param idToken The ID token the sign-in page redirected with
     */
    void onTokenReceived(String idToken);

    /**
     * @param exception Why no token was received
     */
    void onError(MyOpenIdException exception);
}
