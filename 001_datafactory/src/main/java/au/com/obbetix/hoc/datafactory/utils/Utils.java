package au.com.obbetix.hoc.datafactory.utils;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.sender.http.HttpConnector;
import au.com.obbetix.hoc.datafactory.data.reader.impl.ImageFileDecryptor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * @brief: A utilities class with the methods used in Hotspots for HOC
 */
public class Utils {

    private static final Logger logger = Logger.getLogger(Utils.class);

    /**
     * Uppercases the initial letter of each word in the phrase
     */
    public static String getDescriptionField(String phrase, final boolean brackets) {
        String description = "";
        if (brackets) {
            phrase = StringUtils.replace(phrase, "(", "");
            phrase = StringUtils.replace(phrase, ")", "");
        }
        final StringBuilder sb = new StringBuilder();
        // A null phrase throws here, outside the try. Repeated spaces collapse to one and the
        // result is trimmed.
        final StringTokenizer words = new StringTokenizer(phrase, " ");
        int intTmp = 0;
        int pos = 0;
        String word = "";
        try {
            while (words.hasMoreTokens()) {
                word = words.nextToken().toString();
                // Words containing '-' are left exactly as given.
                if (StringUtils.split(word, "-").length == 1) {
                    word = word.toLowerCase();
                    // Words starting with a digit are lowercased but not capitalised.
                    if (!au.com.obbetix.datafactory.common.Utils.checkForNumeric(String.valueOf(word.charAt(0)))) {
                        // A leading non-letter such as a quote moves capitalisation to the second
                        // character.
                        if ((checkForAlphabetic(String.valueOf(word.charAt(0))) == false) && (word.length() > 1)) {
                            pos = 1;
                        }
                        if (checkForAlphabetic(String.valueOf(word.charAt(pos)))) {
                            // Subtracting 32 maps ASCII 'a'-'z' to 'A'-'Z', e.g. 'w' (119) to 'W'
                            // (87). This works because the word was lowercased and only a-z/A-Z
                            // passed the check.
                            intTmp = (word.charAt(pos) - 32);
                            final char[] carray = word.toCharArray();
                            carray[pos] = (char) intTmp;
                            word = String.valueOf(carray);
                        }
                    }
                }
                sb.append(word).append(" ");
                pos = 0;
            }
        }
        catch (final Exception e) {
            // The words processed so far are still returned.
            logger.info("Title Caps Failed");
        }
        description = sb.toString().trim();
        return description;
    }

    /**
     * Returns true if the input is entirely alphabetic
     */
    public static boolean checkForAlphabetic(final String input) {
        boolean isAlphabetic = false;
        // An empty string also matches, so it returns true. A null input throws.
        if (input.matches("[a-zA-Z]*")) {
            isAlphabetic = true;
        }
        return isAlphabetic;
    }

    /**
     * Writes the PNG signature over the first bytes and inverts the bytes at
     * positions derived from the key
     */
    public static byte[] DecodeJARImage(final byte[] bytes, final String key) {
        final Integer[] signature = new Integer[] {
            137,
            80,
            78,
            71,
            13,
            10,
            26,
            10
        };
        Integer keyIndex = 0;
        Integer countInKey = 0;

        Integer keyValue = 0;
        Integer bytePos = 0;
        Integer keyStartPos = 0;
        final Integer interval = 8;

        // The first 8 bytes are overwritten, not inverted, so key blocks start at offset 8.
        for (int j = 0; j < signature.length; j++) {
            bytes[j] = signature[j].byteValue();
        }

        int i = 0;
        keyStartPos = signature.length;
        final int bytelen = bytes.length;

        while (i < bytelen) {
            // Each key character c covers a block of c bytes, inverting every (c % 8 + 1)th byte.
            // For example 'A' (65) gives step 2 and inverts offsets 8, 10, ..., 72, and the next
            // block starts at 73. The key repeats once exhausted.
            if (countInKey >= keyValue) {
                if (keyIndex >= key.length()) {
                    keyIndex = 0;
                }
                if (i > 0) {
                    // The start moves by the previous character's value. This is never past the
                    // current i, so i stays below bytelen.
                    keyStartPos = keyStartPos + keyValue;
                }

                keyValue = (int) key.charAt(keyIndex);
                bytePos = (keyValue % interval) + 1;
                keyIndex = keyIndex + 1;
                countInKey = 0;
                i = keyStartPos;
            }
            // For every signed byte this equals a bitwise NOT: 0x00 becomes 0xFF and 0xFE becomes
            // 0x01.
            bytes[i] = (byte) Math.abs(bytes[i] - 255);
            i = i + bytePos;
            countInKey = countInKey + bytePos;
        }
        return bytes;
    }

    /**
     * Writes the content to the file, optionally appending to it
     */
    public static void writeToFile(final File file, final String content, final boolean append) {
        Writer output = null;
        try {
            output = new BufferedWriter(new FileWriter(file, append));
            output.write(content);
        }
        catch (final Exception e) {
            // Failures are logged, not thrown. Closing flushes the buffered content.
            logger.error(e.getMessage());
        }
        finally {
            IOUtils.closeQuietly(output);
        }
    }

    // Records the illustration under its catalogue when its image file does not exist
    public static void checkIllustrationFile(final String catalogueCode, final String illustrationCode, final HashMap<String, HashSet<String>> illustMap,
            final String brand) {
        new ImageFileDecryptor(brand);
        final StringBuilder sb = new StringBuilder();
        final String sourceDir = ImageFileDecryptor.getSourceImageDirectory();
        sb.append(sourceDir).append(au.com.obbetix.datafactory.common.Utils.getFileSeparator())
        .append(catalogueCode).append(au.com.obbetix.datafactory.common.Utils.getFileSeparator()).append("illustrations")
        .append(au.com.obbetix.datafactory.common.Utils.getFileSeparator()).append(illustrationCode);
        HashSet<String> illustrations = illustMap.get(catalogueCode);
        if (illustrations == null) {
            illustrations = new HashSet<String>();
        }

        final File f = new File(sb.toString());
        // Catalogues whose illustrations all exist get no map entry.
        if (!f.exists()) {
            illustrations.add(illustrationCode);
            illustMap.put(catalogueCode, illustrations);
        }
    }

    /**
     * Finds the illustration files in the catalogue directory that have no
     * hotspot entry
     */
    public static HashMap<String, HashSet<String>> getMissingHotspots(final HashMap<String, HashSet<String>> hotspotsMap, final String brand, final File catalogueDir) {
        final ImageFileDecryptor processor = new ImageFileDecryptor(brand);
        final HashMap<String, HashSet<String>> missingHotspotsMap = new HashMap<String, HashSet<String>>();
        findMissingCatalogHotspots(hotspotsMap, processor, missingHotspotsMap, catalogueDir);

        return missingHotspotsMap;
    }

    private static void findMissingCatalogHotspots(final HashMap<String, HashSet<String>> hotspotsMap, final ImageFileDecryptor processor,
            final HashMap<String, HashSet<String>> missingHotspotsMap, final File catalogueDir) {

        final String catalogueCode = catalogueDir.getName();
        final HashSet<String> illustrations = hotspotsMap.get(catalogueCode);
        HashSet<String> missingIllustrations = missingHotspotsMap.get(catalogueCode);
        if (missingIllustrations == null) {
            missingIllustrations = new HashSet<String>();
        }

        final File sourceIllustDir = ImageFileDecryptor.getNewDirectory(catalogueDir, "illustrations");
        // listFiles returns null if the illustrations directory is missing or unreadable, and the
        // loop then throws. Subdirectories are skipped.
        final File[] files = sourceIllustDir.listFiles(new FileFilter() {

            @Override
            public boolean accept(final File pathname) {
                return (pathname != null && pathname.isFile()) ? true : false;
            }
        });

        for (final File file : files) {
            try {
                final String illustration = file.getName();
                // Without a hotspot set, every file in the catalogue counts as missing.
                if (illustrations != null) {
                    if (!illustrations.contains(illustration)) {
                        missingIllustrations.add(illustration);
                        // The key is added only once a missing file is found, so catalogues with
                        // none missing stay absent.
                        missingHotspotsMap.put(catalogueCode, missingIllustrations);
                    }
                } else {
                    missingIllustrations.add(illustration);
                    missingHotspotsMap.put(catalogueCode, missingIllustrations);
                }
            }
            catch (final Exception e) {
                logger.warn(e.getMessage() + "; File " + file.getPath());
            }
        }
    }

    /**
     * Deletes all hotspot documents from the index and commits
     */
    public static void main(final String[] args) throws Exception {

        String url = ApplicationPropertiesReader.getInfostoreUrl() + "/update";
        String command = "<delete><query>meta_sourcetype:(HOTSPOT*)</query></delete>";

        long start = System.currentTimeMillis();
        final HttpConnector sender = new HttpConnector(new URL(url));
        sender.sendUpdate(command);

        //Commit
        command = "<commit/>";
        sender.sendUpdate(command);

        long finish = System.currentTimeMillis();
        TimeUtils.printTime(start, finish, logger);
    }
}
