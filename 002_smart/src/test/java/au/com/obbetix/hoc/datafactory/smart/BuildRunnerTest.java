package au.com.obbetix.hoc.datafactory.smart;

import static au.com.obbetix.hoc.datafactory.SolrTestServer.price;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.query;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.single;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.smartstore;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.hoc.datafactory.SolrTestServer;
import au.com.obbetix.hoc.datafactory.dataimport.InfostorePoster;

import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.junit.Before;
import org.junit.Test;

/**
 * Each smart build as BuildRunner runs it, on an Infostore filled by InfostorePoster, read back
 * from a real Smartstore or the disk.
 */
public class BuildRunnerTest {

    /** the source lines of a brand; {C} stands for its catalogue, {P} for its part number prefix. */
    private static final Map<String, String[]> SOURCES = Map.ofEntries(
        Map.entry("catalog", new String[] {"{C};CATALOGUE {C};A;TL", "99ZZ;CATALOGUE WITHOUT MODELS;A;NSX"}),
        Map.entry("mdlmstrs", new String[] {"{C};0;0;1;TL", "{C};0;2;1;2004", "{C};0;2;3;2005", "{C};3;2;1;2004"}),
        Map.entry("refpart", new String[] {"{C};B-1-1;1;{P}-000;1;2;1;true;KA;100;200"}),
        Map.entry("partdesc", new String[] {"0;{P}-000;BOLT;BK", "3;{P}-000;BOULON;BK"}),
        Map.entry("colrdesc", new String[] {"0;BK;NIGHTHAWK BLACK", "3;BK;NOIR"}),
        Map.entry("partglb", new String[] {"0;{P}-000;(BOLT FLANGE)"}),
        Map.entry("partcomm", new String[] {"0;{C};B-1-1;1;{P}-000;FRONT ONLY"}),
        Map.entry("narrowst", new String[] {"{C};1;3;1;011;1;1;1;1;1;001"}),
        Map.entry("sectstrs", new String[] {"0;5;ENGINE"}),
        Map.entry("sections", new String[] {"{C};5;1"}),
        Map.entry("illstrg", new String[] {"0;{C};B-1-1;ENGINE BLOCK"}),
        Map.entry("illustr", new String[] {"{C};1;5;B-1-1;E1234;1;0"}));

    /**
     * The root folder the source files are written under, with one folder per brand and source.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        // Each test starts from what reset returns, so it sees no documents or files left by
        // another test.
        data = SolrTestServer.reset();
    }

    /** Imports the sources for Acura (catalogue 12AB, parts 11111-AAA) and Honda (34CD, 22222-HHH). */
    private void importSources(String... sources) throws Exception {
        String[][] brands = {{"acura", "12AB", "11111-AAA"}, {"honda", "34CD", "22222-HHH"}};
        for (String[] brand : brands) {
            for (String source : sources) {
                // Cloned, because replacing the placeholders in the shared SOURCES arrays would
                // leave the second brand with the values of the first.
                String[] lines = SOURCES.get(source).clone();
                for (int i = 0; i < lines.length; i++) {
                    // For acura, "{C};0;2;1;2004" becomes "12AB;0;2;1;2004", and "{P}-000" becomes
                    // "11111-AAA-000".
                    lines[i] = lines[i].replace("{C}", brand[1]).replace("{P}", brand[2]);
                }
                // Each source gets its own config named after the source and brand, e.g. catalog
                // with acura gives catalogacura-config.xml.
                write(new File(data, brand[0] + "/" + source), source + ".txt", lines);
                InfostorePoster.main(new String[] {source + brand[0] + "-config.xml"});
            }
        }
    }

    @Test
    public void catalogueListHasOneDocumentPerCatalogueAndLanguageWithItsFeaturesAndColours() throws Exception {
        importSources("catalog", "mdlmstrs", "refpart", "partdesc", "colrdesc");
        // No config is named, and the run must still build the catalogue list and its version
        // record.
        BuildRunner.main(new String[0]);

        // 99ZZ has no model masters and no document; the gap in the model year sequence is a blank entry
        assertEquals(4, query(smartstore(), "meta_documenttype:CL").size());
        SolrDocument english = single(smartstore(), "meta_documenttype:CL Brand:acura CatalogueCode:12AB LanguageCode:en");
        // The display name keeps its capitals, but colour descriptions are title cased.
        assertEquals("CATALOGUE 12AB", english.getFieldValue("CatalogueDisplayName"));
        assertEquals("Model:TL", english.getFieldValue("ModelCodes"));
        assertEquals("Model Year:2004||2005", english.getFieldValue("ModelYearCodes"));
        assertEquals("BK", english.getFieldValue("ExteriorColourCodes"));
        assertEquals("Exterior Colour:Nighthawk Black", english.getFieldValue("ExteriorColourDesc"));
        SolrDocument french = single(smartstore(), "meta_documenttype:CL Brand:honda CatalogueCode:34CD LanguageCode:fr");
        assertTrue(String.valueOf(french.getFieldValue("ExteriorColourDesc")).endsWith(":Noir"));

        // The version record id is VERSION followed by the smart document type.
        SolrDocument version = single(smartstore(), "id:VERSIONCL");
        // The message shows every descriptor when none matches.
        assertTrue(version.getFieldValues("VersionDescriptors").toString(),
            version.getFieldValues("VersionDescriptors").stream().anyMatch(d -> d.toString().startsWith("CATALOGHONDA:catalog/catalog.txt:")));
    }

    @Test
    public void sectionHierarchyHasMajorAndMinorSections() throws Exception {
        importSources("sectstrs", "sections", "narrowst", "illstrg", "illustr");
        BuildRunner.main(new String[] {"sectionhierarchy-config.xml"});

        SolrDocument major = single(smartstore(), "meta_documenttype:SH Brand:acura SectionCode:5");
        assertEquals("Engine", major.getFieldValue("SectionDescription"));
        assertEquals(List.of(3), major.getFieldValue("ModelCodesArray"));
        assertEquals(List.of(6), major.getFieldValue("ModelYearCodesArray"));
        assertEquals(List.of(1), major.getFieldValue("DoorCodesArray"));
        assertEquals(List.of(4), major.getFieldValue("InteriorColourCodesArray"));
        SolrDocument minor = single(smartstore(), "meta_documenttype:SH Brand:honda SectionCode:B-1-1");
        // The minor section B-1-1 points back to its major section 5.
        assertEquals("5", minor.getFieldValue("SectionParentCode"));
        assertEquals("Engine Block", minor.getFieldValue("SectionDescription"));
        assertEquals("E1234", minor.getFieldValue("IllustrationCode"));
        // Hyphens are stripped from the code: B-1-1 gives B11, as 11111-AAA-000 gives 11111AAA000
        // below.
        assertEquals("B11", minor.getFieldValue("StrippedSectionCode"));
        assertEquals(Boolean.TRUE, minor.getFieldValue("SerialFlg"));
        single(smartstore(), "id:VERSIONSH");
    }

    @Test
    public void sectionPartsHaveADocumentPerPartAndLanguage() throws Exception {
        importSources("refpart", "partdesc", "partglb", "partcomm", "narrowst", "colrdesc");
        BuildRunner.main(new String[] {"sectionparts-config.xml"});

        // Four documents: two brands, each with an English and a French description.
        assertEquals(4, query(smartstore(), "meta_documenttype:PS").size());
        SolrDocument english = single(smartstore(), "meta_documenttype:PS Brand:acura LanguageCode:en");
        assertEquals(List.of("12AB", "B-1-1", "1", "11111-AAA-000", "11111AAA000"), List.of(english.getFieldValue("CatalogueCode"),
            english.getFieldValue("SectionCode"), english.getFieldValue("CalloutCode"), english.getFieldValue("PartNumber"),
            english.getFieldValue("StrippedPartNumber")));
        assertEquals("Bolt", english.getFieldValue("Description_en"));
        // "(BOLT FLANGE)" loses its parentheses and is title cased.
        assertEquals("Bolt Flange", english.getFieldValue("PartGlobal"));
        assertEquals("Front Only", english.getFieldValue("PartComment"));
        assertEquals("Nighthawk Black", english.getFieldValue("PartColourText"));
        assertEquals(List.of(3), english.getFieldValue("ModelCodesArray"));
        SolrDocument french = single(smartstore(), "meta_documenttype:PS Brand:honda LanguageCode:fr");
        assertEquals("Boulon", french.getFieldValue("Description_fr"));
        assertEquals("Noir", french.getFieldValue("PartColourText"));
    }

    @Test
    public void supersessionsCarryTheWholeChain() throws Exception {
        write(new File(data, "acura/pricess"), "prices.txt", price("A", "B"), price("B", "C"), price("C", ""), price("X", ""));
        write(new File(data, "honda/pricess"), "prices.txt", price("H1", "H2"));
        InfostorePoster.main(new String[] {"pricessacura-config.xml"});
        InfostorePoster.main(new String[] {"pricesshonda-config.xml"});
        BuildRunner.main(new String[] {"supersession-config.xml"});

        // Every acura chain document carries the whole chain in sorted order, not only its own
        // link.
        SolrDocumentList chains = query(smartstore(), "meta_documenttype:SS Brand:Acura");
        assertEquals(2, chains.size());
        for (SolrDocument chain : chains) {
            assertEquals("A|B|C", chain.getFieldValue("Supersession"));
        }
        assertEquals("H1|H2", single(smartstore(), "meta_documenttype:SS Brand:Honda").getFieldValue("Supersession"));
    }

    @Test
    public void pricesAreBuiltForEachBrandFromItsOwnPriceRecordsAndReplacedOnRebuild() throws Exception {
        write(new File(data, "acura/pricess"), "prices.txt", price("A", "B"), price("C", ""));
        write(new File(data, "honda/pricess"), "prices.txt", price("H1", ""));
        InfostorePoster.main(new String[] {"pricessacura-config.xml"});
        InfostorePoster.main(new String[] {"pricesshonda-config.xml"});
        BuildRunner.main(new String[] {"pricesmart-config.xml"});
        // Built twice; three documents afterwards show that a rebuild replaces the prices rather
        // than adding to them.
        BuildRunner.main(new String[] {"pricesmart-config.xml"});

        assertEquals(3, query(smartstore(), "meta_documenttype:PRICE").size());
        assertEquals("P|A|*|Bolt Flange|B|S|000001250|000002500|N|Boulon A Collerette|C|D",
            single(smartstore(), "meta_documenttype:PRICE Brand:acura PartNumber:A").getFieldValue("PriceValues"));
        single(smartstore(), "meta_documenttype:PRICE Brand:honda PartNumber:H1");
        single(smartstore(), "id:VERSIONPRICE");
    }

    @Test
    public void rectFilesAreWrittenPerIllustrationAndReadBackByTheRectsImport() throws Exception {
        File rects = new File(data, "acura/images/rects/12AB");
        // Written out of order, so the rebuilt file can show its own ordering.
        write(rects, "E1234.rct", "30\t30\t40\t40\t1\t12", "10\t10\t20\t20\t1\t5", "50\t50\t60\t60\t1\tE0680");
        InfostorePoster.main(new String[] {"rectsacura-config.xml"});
        // The folder is removed, so the file read below can only have been written by the build.
        FileUtils.deleteDirectory(rects);
        BuildRunner.main(new String[] {"rectsmart-config.xml"});

        // Read back ordered, with the 10 line first. The E0680 line is kept as it was.
        assertEquals(Arrays.asList("10\t10\t20\t20\t1\t5", "30\t30\t40\t40\t1\t12", "50\t50\t60\t60\t1\tE0680"),
            FileUtils.readLines(new File(rects, "E1234.rct"), "UTF-8"));
        // The Infostore is emptied and then filled again from the rebuilt file alone, to show that
        // the rects import accepts what the build wrote.
        SolrTestServer.infostore().deleteByQuery("*:*");
        SolrTestServer.infostore().commit();
        InfostorePoster.main(new String[] {"rectsacura-config.xml"});
        assertEquals(3, query(SolrTestServer.infostore(), "meta_documenttype:HOTSPOTACURA PartIllustId:E1234").size());
    }

    @Test
    public void versionSummarySumsUpTheVersionRecords() throws Exception {
        importSources("sectstrs", "catalog", "mdlmstrs");
        // The summary config comes last, after the two builds whose version records it reads.
        BuildRunner.main(new String[] {"sectionhierarchy-config.xml", "cataloglist-config.xml", "versionsummary-config.xml"});

        SolrDocument summary = single(smartstore(), "meta_documenttype:VERSIONSUMMARY");
        // Only the types that were built are listed; no price or section parts version exists
        // here.
        assertEquals(List.of("CL", "SH"), summary.getFieldValue("VersionDocTypes"));
        assertTrue(summary.getFieldValues("VersionDescriptors").stream().anyMatch(d -> d.toString().startsWith("SH:SECTSTRSACURA:sectstrs/")));
        assertTrue(summary.getFieldValues("VersionDescriptors").stream().anyMatch(d -> d.toString().startsWith("CL:MDLMSTRSHONDA:mdlmstrs/")));
    }

    @Test
    public void anUnknownConfigIsLoggedAndTheOthersStillBuild() throws Exception {
        write(new File(data, "acura/pricess"), "prices.txt", price("A", "B"));
        InfostorePoster.main(new String[] {"pricessacura-config.xml"});
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        // The appender is removed in the finally block, so no other test writes into this log.
        Logger.getLogger(BuildRunner.class).addAppender(appender);
        try {
            // The unknown config comes first, and the two builds after it must still run.
            BuildRunner.main(new String[] {"unknown-config.xml", "pricesmart-config.xml", "supersession-config.xml"});
        } finally {
            Logger.getLogger(BuildRunner.class).removeAppender(appender);
        }
        assertTrue(log.toString(), log.toString().contains("Failed to build smart documents for unknown-config.xml"));
        single(smartstore(), "meta_documenttype:PRICE");
        single(smartstore(), "meta_documenttype:SS");
        // Only the failing config is logged; a config that builds writes nothing naming it to this
        // log.
        assertFalse(log.toString().contains("pricesmart-config.xml"));
    }
}
