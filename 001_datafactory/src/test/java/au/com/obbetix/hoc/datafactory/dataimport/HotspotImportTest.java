package au.com.obbetix.hoc.datafactory.dataimport;

import static au.com.obbetix.hoc.datafactory.SolrTestServer.infostore;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.query;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.single;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.hoc.datafactory.SolrTestServer;
import au.com.obbetix.hoc.datafactory.data.reader.impl.HotspotsRawDataReader;
import au.com.obbetix.hoc.datafactory.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Test;

/**
 * The hotspot import: images decoded and measured, rectangles posted, missing hotspots reported.
 */
public class HotspotImportTest {

    /** A PNG of the size, encoded as the source images are: the decoding is its own inverse. */
    public static byte[] encodedImage(int width, int height, String name) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        // Because the decoding is its own inverse, this gives the bytes as they are stored in the
        // source folders.
        return Utils.DecodeJARImage(png.toByteArray(), name);
    }

    public static void writeImage(File dir, String name, int width, int height) throws Exception {
        FileUtils.writeByteArrayToFile(new File(dir, name), encodedImage(width, height, name));
    }

    /** A raw hotspot record with its 2-byte length; callouts are {code, x, y}. */
    public static byte[] record(String catalogue, String illustration, String revisionDate, Object[]... callouts) {
        // 433 bytes follow the 2-byte length: a 3+8+13+6+1 = 31-byte header, a 2-byte count, and
        // 40 callouts of 6+2+2 = 10 bytes. That makes 31+2+400 = 433, and 435 in all.
        ByteBuffer record = ByteBuffer.allocate(435);
        record.putShort((short) 433).put(ascii("%-3s%-8s%-13s%-6s%-1s", "HS1", catalogue, illustration, revisionDate, "A"));
        record.putShort((short) 1);
        for (int k = 0; k < 40; k++) {
            // Unused callout slots are blank codes at 0,0.
            Object[] callout = k < callouts.length ? callouts[k] : new Object[] {"", 0, 0};
            record.put(ascii("%-6s", callout[0])).putShort(((Integer) callout[1]).shortValue()).putShort(((Integer) callout[2]).shortValue());
        }
        return record.array();
    }

    private static byte[] ascii(String format, Object... values) {
        return String.format(format, values).getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void hotspotImportDecodesImagesAndPostsARectanglePerCallout() throws Exception {
        File data = SolrTestServer.reset();
        File catalogue = new File(data, "acura/catalogs/EA/12AB");
        writeImage(new File(catalogue, "illustrations"), "E1234", 400, 200);
        writeImage(new File(catalogue, "illustrations"), "E5678", 100, 100);
        writeImage(new File(catalogue, "thumbnails"), "E1234", 40, 20);
        writeImage(new File(data, "acura/sections"), "S1", 30, 30);
        FileUtils.writeByteArrayToFile(new File(catalogue, "hotspots/12AB.hsp"), record("12AB", "E1234", "990115",
            new Object[] {"5", 5000, 2500}, new Object[] {"", 9000, 9000}, new Object[] {"A12", 1000, 1000}));
        // Appends, so the second record follows the first in the same file.
        FileUtils.writeByteArrayToFile(new File(catalogue, "hotspots/12AB.hsp"), record("12AB", "E1234", "050115",
            new Object[] {"123", 0, 5000}), true);

        InfostorePoster.main(new String[] {"hotspotacura-config.xml"});

        File images = new File(data, "acura/images");
        // The stored illustration must equal the decoded bytes, which is the plain PNG.
        assertArrayEquals(Utils.DecodeJARImage(encodedImage(400, 200, "E1234"), "E1234"),
            FileUtils.readFileToByteArray(new File(images, "illustrations/12AB/E1234.png")));
        assertTrue(new File(images, "thumbnails/12AB/E1234.png").isFile());
        assertTrue(new File(images, "sections/S1.png").isFile());

        // Three documents: callouts 5 and A12 from the first record and 123 from the second. The
        // blank callout adds none.
        assertEquals(3, query(infostore(), "meta_documenttype:HOTSPOTACURA meta_sourcetype:HOTSPOTACURA").size());
        SolrDocument five = single(infostore(), "PartCtlgId:12AB PartIllustId:E1234 RefNoText:005");
        // These numbers fit x and y read as parts of 10000 of the 400×200 image, with a box 20
        // pixels wide: 5000 → 200 ± 10 and 2500 → 50 ± 10.
        assertEquals(List.of(190, 40, 210, 60), List.of(five.getFieldValue("Left"), five.getFieldValue("Top"),
            five.getFieldValue("Right"), five.getFieldValue("Bottom")));
        // 990115 becomes 19990115 and 050115 becomes 20050115, so two-digit years fall into two
        // centuries.
        assertEquals("19990115", five.getFieldValue("PartIlustRevDate"));
        assertEquals(5000, five.getFieldValue("IlustLocX"));
        SolrDocument letter = single(infostore(), "RefNoText:A12000");
        // At 1000,1000: 400 × 1000 / 10000 − 10 = 30 and 200 × 1000 / 10000 − 10 = 10.
        assertEquals(List.of(30, 10), List.of(letter.getFieldValue("Left"), letter.getFieldValue("Top")));
        SolrDocument high = single(infostore(), "RefNoText:123000");
        assertEquals("20050115", high.getFieldValue("PartIlustRevDate"));
        // x of 0 gives 0 − 10, so the box may start left of the image.
        assertEquals(-10, high.getFieldValue("Left"));

        List<String> report = FileUtils.readLines(new File(SolrTestServer.reports(), "HOTSPOTACURA-MissingHotspots.txt"), "UTF-8");
        // E5678 has an image but no hotspot record, so it is the only illustration reported.
        assertEquals(List.of("CATALOGUE, ILLUSTRATION", "12AB,E5678"), report);
    }

    @Test
    public void aTooLongOrTruncatedRecordIsABadFileFormat() throws Exception {
        File data = SolrTestServer.reset();
        HotspotsRawDataReader reader = new HotspotsRawDataReader(DataSourcePropertiesReader.load("hotspothonda-config.xml"),
            new ObjectFactory(), null);
        // The first two bytes are the length, big-endian. 0x1770 is 6000, 0xFFFF is -1 as a signed
        // short, and 0x01B1 is 433. Only 2 of those 433 bytes follow, so the third file is
        // truncated after the 435-byte record.
        byte[][] files = {{0x17, 0x70, 1, 2}, {(byte) 0xFF, (byte) 0xFF}, {0x01, (byte) 0xB1, 'H', 'S'}};
        String[] messages = {"Unsupported record length: 6000", "Unsupported record length: -1", "File format is incorrect starting from position 435"};
        for (int i = 0; i < files.length; i++) {
            File file = new File(data, "bad" + i + ".hsp");
            FileUtils.writeByteArrayToFile(file, files[i]);
            try {
                reader.readFile(file, null, null);
                fail("read " + file);
            } catch (BadFileFormatException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
    }

    @Test
    public void utilsMainDeletesTheImportedHotspotsOnly() throws Exception {
        SolrTestServer.reset();
        // All three documents have document type HOTSPOTACURA and differ only in source type. Only
        // id 3, with source type RECTSACURA, may remain.
        String[][] docs = {{"1", "HOTSPOTACURA"}, {"2", "HOTSPOTHONDA"}, {"3", "RECTSACURA"}};
        for (String[] doc : docs) {
            SolrInputDocument input = new SolrInputDocument();
            input.setField("id", doc[0]);
            input.setField("meta_documenttype", "HOTSPOTACURA");
            input.setField("meta_sourcetype", doc[1]);
            infostore().add(input);
        }
        infostore().commit();
        Utils.main(new String[0]);
        assertEquals("3", single(infostore(), "*:*").getFieldValue("id"));
    }
}
