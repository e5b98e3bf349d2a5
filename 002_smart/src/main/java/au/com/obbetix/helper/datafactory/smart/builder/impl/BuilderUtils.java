package au.com.obbetix.helper.datafactory.smart.builder.impl;

import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

public class BuilderUtils {

    /**
     * @return the part numbers of a supersession chain, sorted and separated by "|"
     */
    public static String getSupersession(Set<String> partNumbers) {
        // The TreeSet sorts and drops duplicates: {C, A, B, A} gives "A|B|C". An empty set gives
        // "".
        return StringUtils.join(new TreeSet<String>(partNumbers), "|");
    }
}
