/*
 * Wraps the program array of an EPG response; toString prints it through Arrays.toString, which
 * shows a null array as null.
 */
package nova.core.api.response.programs_epg;

import java.io.Serializable;
import java.util.Arrays;

public class AllProgramEPGResponse implements Serializable {
    private Programs[] programs;

    public Programs[] getPrograms() {
        return programs;
    }

    @Override
    public String toString() {
        return "ClassPojo [programs = " + Arrays.toString(programs) + "]";
    }
}
