package au.com.obbetix.datafactory.common;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class Utils {

    public static boolean checkForNumeric(String input) {
        // isNumeric accepts digits only, with no sign or point; the isNotEmpty check makes null
        // and "" false.
        return StringUtils.isNotEmpty(input) && StringUtils.isNumeric(input);
    }

    public static String getFileSeparator() {
        return File.separator;
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator");
    }

    public static void deleteDir(File dir) {
        FileUtils.deleteQuietly(dir);
    }

    public static boolean isNullAndEmpty(String input) {
        // True for null, empty or whitespace only.
        return StringUtils.isBlank(input);
    }

    public static String notNull(String input) {
        return input == null ? "" : input;
    }

    /** The big-endian signed short at the offset. */
    public static int arr2short(byte[] bytes, int offset) {
        // Needs two bytes from the offset. Example: 0xFF, 0xFE give -2 because of the cast to
        // short.
        return (short) (((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF));
    }

    public static String reverse(String input) {
        return StringUtils.reverse(input);
    }
}
