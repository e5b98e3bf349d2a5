package au.com.obbetix.hoc.datafactory.dataimport;

import static au.com.obbetix.hoc.datafactory.SolrTestServer.infostore;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.query;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.single;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.hoc.datafactory.SolrTestServer;
import au.com.obbetix.hoc.datafactory.parser.impl.RectsDelimiteredRecordParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Before;
import org.junit.Test;

/**
 * Each import job as InfostorePoster runs it, read back from a real Infostore.
 */
public class InfostorePosterTest {

    private File data;

    @Before
    public void setUp() throws Exception {
        // Every test starts with empty stores and a new data folder.
        data = SolrTestServer.reset();
    }

    private static void post(String config) throws Exception {
        // A null config runs main with no arguments.
        InfostorePoster.main(config == null ? new String[0] : new String[] {config});
    }

    @Test
    public void textSourcesPostOneDocumentPerLineForBothBrands() throws Exception {
        String[][] sources = {
            {"COLRDESC", "0;BK;NIGHTHAWK BLACK (PEARL)", "CtlgPartColorDesc", "Nighthawk Black Pearl"},
            {"ILLSTRG", "0;12AB;B-1-1;ENGINE BLOCK", "CtlgBlkDesc", "Engine Block"},
            {"MDLMSTR", "1;2;3;4;5;6;7;8;9;10;11;12AB;JH4-DC2;1;1000;2000;B18C;100;200;S4C;1;2;TL;4;2004;BASE;TL;KA;US;5AT;BK;"
                + "BLACK;TL;TL4;BLACK LEATHER", "StrippedMdlChasPrefId", "JH4DC2"},
            {"MDLMSTRS", "12AB;0;1;2;BASE", "MdlCmpnValueDesc", "BASE"},
            {"NARROWST", "12AB;1;3;1;2;3;4;5;6;7;8", "ColorApplGrp", "8"},
            {"PARTCOMM", "0;12AB;B-1-1;1;12345-ABC-000;FRONT ONLY", "CtlgPartTxt", "Front Only"},
            {"PARTDESC", "0;12345-ABC-000;BOLT, FLANGE;BK", "CtlgPartColorId", "BK"},
            {"PARTGLB", "0;12345-ABC-000;(BOLT)", "JapanPartDesc", "Bolt"},
            {"SECTIONS", "12AB;5;1", "CtlgSectId", "5"},
            {"SECTSTRS", "0;5;ENGINE", "CtlgSectDesc", "Engine"}};
        for (String brand : new String[] {"acura", "honda"}) {
            for (String[] source : sources) {
                // The empty second line adds no document, so exactly one document per type is
                // expected.
                write(new File(data, brand + "/" + source[0].toLowerCase()), "source.txt", source[1], "");
                post(source[0].toLowerCase() + brand + "-config.xml");
                String type = source[0] + brand.toUpperCase();
                SolrDocumentList docs = query(infostore(), "meta_documenttype:" + type);
                assertEquals(type, 1, docs.size());
                assertEquals(type, source[3], String.valueOf(docs.get(0).getFirstValue(source[2])));
                assertEquals(type, docs.get(0).getFieldValue("meta_sourcetype"));
                // Each import also posts one METADATA document naming the source file.
                single(infostore(), "meta_documenttype:METADATA meta_sourcetype:" + type + " meta_sourcename:source.txt");
            }
        }
        // The chassis prefix keeps its dash, and the last field keeps its space.
        single(infostore(), "meta_documenttype:MDLMSTRHONDA MdlChasPrefId:JH4-DC2 MdlChasBeginId:1000 SlsIntColorDesc:\"BLACK LEATHER\"");
    }

    /**
     * A config that cannot be loaded must make main throw.
     */
    @Test(expected = Exception.class)
    public void aFailedImportFailsTheRun() throws Exception {
        post("nosuch-config.xml");
    }

    @Test
    public void importingAgainReplacesTheDocuments() throws Exception {
        write(new File(data, "acura/partdesc"), "source.txt", "0;12345-ABC-000;BOLT;BK", "1;12345-ABC-000;PERNO;BK");
        post("partdescacura-config.xml");
        List<Object> first = ids(query(infostore(), "*:*"));
        post("partdescacura-config.xml");
        // Three: two part lines plus the METADATA document. The second import must give the same
        // ids, not add more.
        assertEquals(3, first.size());
        assertEquals(first, ids(query(infostore(), "*:*")));
    }

    @Test
    public void refPartPostsACataloguePartForEachLine() throws Exception {
        // The second line leaves its last two fields empty.
        write(new File(data, "honda/refpart"), "refpart.txt", "12AB;B-1-1;1;12345-ABC-000;1;2;1;true;KA;100;200",
            "12AB;B-1-2;3;99999-XYZ-000;1;4;2;false;KA;;");
        post("refparthonda-config.xml");
        SolrDocument refPart = single(infostore(), "meta_documenttype:REFPARTHONDA PartNo:12345-ABC-000");
        assertEquals(Boolean.TRUE, refPart.getFieldValue("Noteflg"));
        assertEquals(2, refPart.getFieldValue("ReflinesSeqNo"));
        assertEquals("200", refPart.getFieldValue("HiUnVisSerGrp"));
        // Each refpart line also gives a CATALOGPARTHONDA document sourced from REFPARTHONDA.
        SolrDocumentList parts = query(infostore(), "meta_documenttype:CATALOGPARTHONDA PartCtlgId:12AB");
        assertEquals(2, parts.size());
        assertEquals("REFPARTHONDA", parts.get(0).getFieldValue("meta_sourcetype"));
    }

    @Test
    public void pricesSkipAShortLineAndPostTheRest() throws Exception {
        String full = SolrTestServer.price("12345-ABC-000", "12345-ABC-010");
        // 1+1+13+1+17+13+1+9+9+1 = 66, so the line ends after the non-return code, without the
        // French description or the last two fields.
        String noFrench = full.substring(0, 66);
        // The middle line is too short and must be skipped. The other two must each give a
        // document.
        write(new File(data, "acura/pricess"), "prices.txt", full, "PA99999-XYZ-000*SHORT", noFrench.replace("12345-ABC-000", "55555-ABC-000"));
        // With no argument, main is expected to run the price import.
        post(null);
        assertEquals(2, query(infostore(), "meta_documenttype:PRICESSACURA").size());
        SolrDocument price = single(infostore(), "meta_documenttype:PRICESSACURA PartNbr:12345-ABC-000");
        assertEquals("BOLT FLANGE", price.getFieldValue("EnglishDesc"));
        assertEquals("12345-ABC-010", price.getFieldValue("SsPartNbr"));
        assertEquals("000002500", price.getFieldValue("RetailPrice"));
        assertEquals("BOULON A COLLERETTE", price.getFieldValue("FrenchDesc"));
        assertEquals("D", price.getFieldValue("PartStatusCde"));
        SolrDocument shortPrice = single(infostore(), "PartNbr:55555-ABC-000");
        assertEquals("N", shortPrice.getFieldValue("NonReturnCode"));
        assertNull(shortPrice.getFieldValue("FrenchDesc"));
    }

    @Test
    public void catalogueImportDeletesItsCataloguesDocumentsAndImagesFirst() throws Exception {
        write(new File(data, "acura/illustr"), "illustr.txt", "12AB;1;5;B-1-1;E1234;1;0", "99ZZ;1;5;B-1-1;E1234;0;0");
        write(new File(data, "honda/illustr"), "illustr.txt", "12AB;1;5;B-1-1;E1234;1;0");
        write(new File(data, "acura/sectstrs"), "sectstrs.txt", "0;5;ENGINE");
        post("illustracura-config.xml");
        post("illustrhonda-config.xml");
        post("sectstrsacura-config.xml");
        File images = new File(data, "acura/images");
        for (String kind : new String[] {"illustrations", "thumbnails", "charts", "rects"}) {
            write(new File(images, kind + "/12AB"), "E1234.png", "image");
        }
        write(new File(images, "illustrations/99ZZ"), "E1234.png", "image");
        write(new File(images, "sections"), "S1.png", "image");

        // 12AB appears twice but must give only one catalogue document.
        write(new File(data, "acura/catalog"), "catalog.txt", "12AB;ACURA TL;A;TL", "12AB;ACURA TL;A;TL", "34CD;ACURA MDX;A;MDX");
        post("catalogacura-config.xml");

        SolrDocumentList catalogues = query(infostore(), "meta_documenttype:CATALOGACURA");
        assertEquals(2, catalogues.size());
        assertEquals("ACURA TL", catalogues.get(0).getFieldValue("PartCtlgName"));
        // Only this brand's documents for the imported catalogue are removed. 99ZZ and Honda's
        // 12AB stay.
        assertEquals(0, query(infostore(), "meta_documenttype:ILLUSTRACURA PartCtlgId:12AB").size());
        single(infostore(), "meta_documenttype:ILLUSTRACURA PartCtlgId:99ZZ");
        single(infostore(), "meta_documenttype:ILLUSTRHONDA PartCtlgId:12AB");
        single(infostore(), "meta_documenttype:SECTSTRSACURA");
        for (String kind : new String[] {"illustrations", "thumbnails", "charts", "rects"}) {
            assertFalse(kind, new File(images, kind + "/12AB").exists());
        }
        assertTrue(new File(images, "illustrations/99ZZ/E1234.png").exists());
        // The sections folder is removed as a whole.
        assertFalse(new File(images, "sections").exists());
    }

    @Test
    public void illustrationsAreReportedWhenTheirImageIsMissing() throws Exception {
        // Only E1234 has an image, so E9999 is the illustration reported.
        write(new File(data, "acura/catalogs/EA/12AB/illustrations"), "E1234", "encoded image");
        write(new File(data, "acura/illustr"), "illustr.txt", "12AB;1;5;B-1-1;E1234;1;0", "12AB;2;6;B-1-2;E9999;0;1");
        post("illustracura-config.xml");
        SolrDocument illustration = single(infostore(), "meta_documenttype:ILLUSTRACURA PartIllustId:E9999");
        assertEquals(Boolean.FALSE, illustration.getFieldValue("SerialFlg"));
        assertEquals(Boolean.TRUE, illustration.getFieldValue("ChrtFlg"));
        assertEquals(6, illustration.getFieldValue("CtlgSectId"));
        List<String> report = FileUtils.readLines(new File(SolrTestServer.reports(), "ILLUSTRACURA-MissingIllustrations.txt"), "UTF-8");
        assertEquals(List.of("CATALOGUE, ILLUSTRATION", "12AB,E9999"), report);
    }

    @Test
    public void rectFilesBecomeHotspotsAndBadLinesAreSkipped() throws Exception {
        write(new File(data, "acura/images/rects/12AB"), "E1234.rct", "10\t20\t30\t40\t1\t5", "11\t21\t31\t41\t2\tE-6-80",
            "x\t20\t30\t40\t1\t7", "12\t22\t32\t42\t1\t123");
        post("rectsacura-config.xml");
        SolrDocumentList hotspots = query(infostore(), "meta_documenttype:HOTSPOTACURA PartCtlgId:12AB PartIllustId:E1234");
        assertEquals(3, hotspots.size());
        SolrDocument numbered = single(infostore(), "RefNoText:005");
        assertEquals(10, numbered.getFieldValue("Left"));
        assertEquals(40, numbered.getFieldValue("Bottom"));
        assertEquals("RECTSACURA", numbered.getFieldValue("meta_sourcetype"));
        assertEquals("acura", numbered.getFieldValue("Brand"));
        single(infostore(), "RefNoText:E0680 CalloutType:2");
        single(infostore(), "RefNoText:123000");
    }

    @Test
    public void rectsParserMainPrintsTheFormattedHyperlink() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured, then restored in finally so later tests print normally.
        System.setOut(new PrintStream(printed));
        try {
            RectsDelimiteredRecordParser.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The same formatting turns E-6-80 into E0680 in the rect import.
        assertEquals("E0680", printed.toString().trim());
    }

    private static List<Object> ids(SolrDocumentList docs) {
        List<Object> ids = new ArrayList<Object>();
        for (SolrDocument doc : docs) {
            ids.add(doc.getFieldValue("id"));
        }
        return ids;
    }
}
