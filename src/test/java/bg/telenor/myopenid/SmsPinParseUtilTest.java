/*
 * Checks SmsPinParseUtil.findPin against one instruction holding two expressions: the order in
 * which they are tried, a message that matches neither, an empty message, and null inputs.
 */
package bg.telenor.myopenid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import bg.telenor.myopenid.sms.SmsPinParseUtil;
import bg.telenor.myopenid.ui.Instruction;

/** The PIN is group 1 of the first of the instruction's expressions that matches the message. */
public class SmsPinParseUtilTest {
    /**
     * The six-digit pattern is listed first, so it is tried before the four-digit one.
     */
    private final Instruction instruction = new Instruction(Instruction.READ_SMS_PIN,
            Arrays.asList("PIN: (\\d{6})", "code (\\d{4})"), "onPin");

    @Test
    public void firstMatchingExpressionGivesItsGroup() {
        assertEquals("4821", SmsPinParseUtil.findPin("Your MyOpenID code 4821", instruction));
        // Both patterns match this message; the six-digit PIN wins because its expression comes
        // first in the list, even though the four-digit code comes first in the text.
        assertEquals("123456", SmsPinParseUtil.findPin("code 4821, PIN: 123456", instruction));
    }

    @Test
    public void noPinWithoutMatchOrMessage() {
        assertNull(SmsPinParseUtil.findPin("Your balance is 12.40", instruction));
        assertNull(SmsPinParseUtil.findPin("", instruction));
        // A null message and a null instruction give null instead of throwing.
        assertNull(SmsPinParseUtil.findPin(null, null));
    }
}
