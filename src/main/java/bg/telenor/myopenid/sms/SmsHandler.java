package bg.telenor.myopenid.sms;

/**
 * The extension of this interface receive SMS messages from the user's phone.
 */
public interface SmsHandler {
    /**
     * The message given here is received SMS message.
     *
     * @param smsMessage The received SMS message
     */
    void receivedSms(String smsMessage);
}
