package au.com.obbetix.helper.datafactory.util;

import java.nio.charset.StandardCharsets;

public class Utils {

    public static boolean isNullAndEmpty(String input) {
        return au.com.obbetix.datafactory.common.Utils.isNullAndEmpty(input);
    }

    public static boolean checkForNumeric(String input) {
        return au.com.obbetix.datafactory.common.Utils.checkForNumeric(input);
    }

    public static String getFileSeparator() {
        return au.com.obbetix.datafactory.common.Utils.getFileSeparator();
    }

    public static int arr2short(byte[] bytes, int offset) {
        return au.com.obbetix.datafactory.common.Utils.arr2short(bytes, offset);
    }

    /**
     * @return the trimmed text of length bytes from the offset
     */
    public static String parseString(byte[] bytes, int offset, int length) {
        // ISO-8859-1 maps each byte to one char, so there are exactly length chars before
        // trimming. A range past the end of the array throws.
        return new String(bytes, offset, length, StandardCharsets.ISO_8859_1).trim();
    }

    /**
     * @return the letters and digits of a part number, without separators
     */
    public static String stripPartNumber(String partNumber) {
        // Null gives null. Input made only of separators gives "". For example, "12345-ABC-000"
        // gives "12345ABC000".
        if (partNumber == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : partNumber.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
