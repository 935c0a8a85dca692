package bg.telenor.myopenid.ui;

import java.util.List;

/**
 * The extension of this interface handles {@link Instruction} given to the WebView when a refresh is needed.
 */
public interface InstructionHandler {
    /**
     * The method contains the given instructions.
     * @param instructions The instructions given to the WebView
     */
    void givenInstructions(List<Instruction> instructions);
}
