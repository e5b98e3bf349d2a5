package au.com.obbetix.datafactory.reader;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Reads and writes image files whole.
 */
public class ImageFileReader {

    /**
     * Reads the whole file into memory at once.
     */
    public static byte[] getImageByteArray(File file) throws IOException {
        return FileUtils.readFileToByteArray(file);
    }

    /**
     * Creates or overwrites the file. Missing parent folders are made.
     */
    public static void createImageFile(byte[] bytes, File file) throws IOException {
        FileUtils.writeByteArrayToFile(file, bytes);
    }
}
