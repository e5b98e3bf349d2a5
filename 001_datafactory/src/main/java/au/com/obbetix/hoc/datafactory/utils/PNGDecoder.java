package au.com.obbetix.hoc.datafactory.utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads the size of a PNG image from its header.
 */
public class PNGDecoder {

    private static final byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    /**
     * @return the width and the height of the image
     * @throws IOException when the stream does not start with a PNG header
     */
    public static long[] getMeasurements(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] signature = new byte[SIGNATURE.length];
        // readFully throws EOFException on a stream shorter than the header.
        data.readFully(signature);
        // Skips the length of the first chunk. Only the signature and an IHDR type are checked
        // before width and height are read.
        data.readInt();
        byte[] chunkType = new byte[4];
        data.readFully(chunkType);
        if (!Arrays.equals(signature, SIGNATURE) || !"IHDR".equals(new String(chunkType, "US-ASCII"))) {
            throw new IOException("Not a PNG image");
        }
        // The mask reads the 4 bytes as unsigned, so 0xFFFFFFFF gives 4294967295, not -1.
        long width = data.readInt() & 0xFFFFFFFFL;
        long height = data.readInt() & 0xFFFFFFFFL;
        return new long[] {width, height};
    }
}
