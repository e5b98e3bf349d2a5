package au.com.obbetix.hoc.datafactory.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The description rule of the text parsers.
 */
public class UtilsTest {

    /**
     * The flag decides the parentheses: false keeps "(LH)" as "(Lh)", true drops them, so "BOLT
     * (LH)" gives "Bolt Lh".
     */
    @Test
    public void descriptionsAreTitleCasedExceptHyphenatedAndNumericWords() {
        assertEquals("Bolt, Flange B-PILLAR 12v (Lh)", Utils.getDescriptionField("BOLT, FLANGE B-PILLAR 12V (LH)", false));
        assertEquals("Bolt Lh", Utils.getDescriptionField("BOLT (LH)", true));
    }
}
