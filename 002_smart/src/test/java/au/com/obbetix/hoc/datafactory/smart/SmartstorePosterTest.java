package au.com.obbetix.hoc.datafactory.smart;

import static au.com.obbetix.hoc.datafactory.SolrTestServer.query;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.single;
import static au.com.obbetix.hoc.datafactory.SolrTestServer.smartstore;
import static org.junit.Assert.assertEquals;

import au.com.obbetix.hoc.datafactory.SolrTestServer;
import au.com.obbetix.hoc.datafactory.dataimport.HotspotImportTest;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.solr.common.SolrDocument;
import org.junit.Test;

public class SmartstorePosterTest {

    @Test
    public void hotspotsArePostedIntoTheSmartstore() throws Exception {
        // reset() gives the data folder; the hotspot file must sit under
        // acura/catalogs/<catalogue>/hotspots with its image beside it in illustrations.
        File data = SolrTestServer.reset();
        File catalogue = new File(data, "acura/catalogs/EA/12AB");
        HotspotImportTest.writeImage(new File(catalogue, "illustrations"), "E1234", 400, 200);
        // Two references in one record: "5" at 5000,2500 and "6" at 0,0, so two hotspot documents
        // are expected.
        FileUtils.writeByteArrayToFile(new File(catalogue, "hotspots/12AB.hsp"),
            HotspotImportTest.record("12AB", "E1234", "990115", new Object[] {"5", 5000, 2500}, new Object[] {"6", 0, 0}));

        SmartstorePoster.main(new String[0]);

        assertEquals(2, query(smartstore(), "meta_documenttype:HOTSPOTACURA").size());
        // Reference "5" is looked up as "005", so references are stored padded to three digits.
        SolrDocument five = single(smartstore(), "meta_documenttype:HOTSPOTACURA PartIllustId:E1234 RefNoText:005");
        assertEquals(190, five.getFieldValue("Left"));
        // Posting hotspots must leave the Infostore empty.
        assertEquals(0, query(SolrTestServer.infostore(), "*:*").size());
    }
}
