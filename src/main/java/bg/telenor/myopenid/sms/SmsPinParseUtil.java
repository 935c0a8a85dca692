package bg.telenor.myopenid.sms;

import bg.telenor.myopenid.ui.Instruction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util to parse SMS.
 */
public class SmsPinParseUtil {
    /**
     * Declared but never read by findPin; a message lacking this text is still searched for a PIN.
     */
    private static final String MUST_CONTAIN = "MyOpenID";

    /**
     * Helper method to parse SMS message for the PIN code which is contained inside the message.
     * @param smsToParse The message to be parsed for PIN code.
     * @param instruction The instruction which contains regular expression(s) for the PIN code.
     * @return The relevant PIN code or null if the PIN code is not found.
     */
    public static String findPin(String smsToParse, Instruction instruction) {
        // Null or empty input returns null before the instruction is touched.
        if (smsToParse == null || smsToParse.isEmpty()) {
            return null;
        }

        // Arguments are tried in order and the first regex that matches anywhere wins; each must
        // define capture group 1, which becomes the PIN.
        for (String regex : (List<String>) (List) instruction.getArguments()) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(smsToParse);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }

        return null;
    }
}
