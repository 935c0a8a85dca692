/*
 * Immutable value for one step the page asks the app to do, built by the JavaScript bridge from
 * JSON and read by the web client when an SMS arrives.
 */
package bg.telenor.myopenid.ui;

import java.util.List;

/**
 * A step the sign-in page asks of the app, e.g. {@link #READ_SMS_PIN}: find the PIN in the next
 * SMS with the regular expressions in the arguments and pass it to the page's callback function.
 */
public class Instruction {
    /**
     * The only action the web client acts on; instructions with other actions are kept but never
     * run.
     */
    public static final String READ_SMS_PIN = "readSmsPin";

    private final String action;
    private final List<Object> arguments;
    /**
     * Name of the page function that receives the result; empty when the JSON had no callback.
     */
    private final String callback;

    public Instruction(String action, List<Object> arguments, String callback) {
        this.action = action;
        // The list is stored as given, not copied.
        this.arguments = arguments;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public List<Object> getArguments() {
        return arguments;
    }

    public String getCallback() {
        return callback;
    }
}
