package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogPartDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.ColorDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.NarrowStDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PartDescDataRecord;
import au.com.obbetix.hoc.datafactory.data.impl.PriceDataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * The rules the smart builders rest on: supersession chains, applicability decoding, exterior colours.
 */
public class SmartRulesTest {

    /**
     * Builds the back and forward maps from the same price records, then reads the chain through
     * the given record.
     */
    private static String chain(List<BaseAbstractDataRecord> prices, PriceDataRecord of) {
        return SupersessionSmartstoreBuilder.createSupersession(BuilderUtils.mapSupersessionBack(prices),
            BuilderUtils.mapSupersessionForward(prices), "Acura", of).getSupersession();
    }

    @Test
    public void supersessionChainsRunForwardBackwardAndStopAroundALoop() {
        PriceDataRecord ab = new PriceDataRecord("A", "B");
        PriceDataRecord bc = new PriceDataRecord("B", "C");
        PriceDataRecord xy = new PriceDataRecord("X", "Y");
        // "C" has no successor, which ends the A|B|C chain.
        List<BaseAbstractDataRecord> prices = List.of(ab, bc, xy, new PriceDataRecord("C", null));
        assertEquals("A|B|C", chain(prices, ab));
        // Any member of a chain yields the whole chain, first to last.
        assertEquals("A|B|C", chain(prices, bc));
        assertEquals("X|Y", chain(prices, xy));

        PriceDataRecord pq = new PriceDataRecord("P", "Q");
        PriceDataRecord qr = new PriceDataRecord("Q", "R");
        // R points back to P; the chain must stop rather than repeat, listing each part once.
        List<BaseAbstractDataRecord> loop = List.of(pq, qr, new PriceDataRecord("R", "P"));
        assertEquals("P|Q|R", chain(loop, qr));
    }

    @Test
    public void applicabilityGroupsAreDecodedAsReversedBinaryOfTheirLast31Bits() {
        NarrowStDataRecord app = new NarrowStDataRecord();
        app.setModelApplGrp(7);
        app.setAreaApplGrp("0000000001");
        // Forty characters. The expected year value 1 comes from the leading "1" alone, so the "1"
        // at the 36th character must fall outside the 31 bits kept.
        app.setYearApplGrp("1" + "0".repeat(34) + "1" + "0000");
        app.setDoorApplGrp("011");
        app.setOriginApplGrp("1");
        app.setGradeApplGrp("1");
        app.setTransApplGrp("1");
        app.setLabelApplGrp("1");
        app.setColorApplGrp("01");
        HashMap<Integer, NarrowStDataRecord> byId = new HashMap<Integer, NarrowStDataRecord>(Map.of(4, app));
        Integer[][] arrays = new Integer[9][2];
        // Id 99 has no record in byId and must fill nothing; each array has two slots.
        int left = BuilderUtils.getApplicabilityArrays(new HashSet<Integer>(List.of(4, 99)), byId, 2, arrays[0], arrays[1],
            arrays[2], arrays[3], arrays[4], arrays[5], arrays[6], arrays[7], arrays[8]);
        assertEquals(0, left);
        // Which slot id 4 lands in follows HashSet order, so the test finds it instead of assuming
        // slot 0.
        int filled = arrays[0][0] == null ? 1 : 0;
        assertNull(arrays[0][1 - filled]);
        Integer[] decoded = new Integer[9];
        for (int i = 0; i < 9; i++) {
            decoded[i] = arrays[i][filled];
        }
        // First character is the lowest bit: "0000000001" gives 512, "011" gives 6, "01" gives 2.
        assertArrayEquals(new Integer[] {7, 512, 1, 6, 1, 1, 1, 1, 2}, decoded);
    }

    @Test
    public void exteriorColoursAreThoseOfTheCataloguesPartsPerLanguage() {
        List<BaseAbstractDataRecord> catalogueParts = new ArrayList<BaseAbstractDataRecord>();
        for (String[] part : new String[][] {{"12AB", "P1"}, {"12AB", "P2"}, {"34CD", "P3"}}) {
            CatalogPartDataRecord record = new CatalogPartDataRecord();
            record.setPartCtlgId(part[0]);
            record.setPartNo(part[1]);
            catalogueParts.add(record);
        }
        List<BaseAbstractDataRecord> descriptions = new ArrayList<BaseAbstractDataRecord>();
        // P2 has an empty colour id and P9 is in no catalogue, so neither may add a colour.
        for (Object[] desc : new Object[][] {{0, "P1", "BK"}, {3, "P1", "BK"}, {0, "P2", ""}, {0, "P3", "RD"}, {0, "P9", "WH"}}) {
            PartDescDataRecord record = new PartDescDataRecord();
            record.setLangCd((Integer) desc[0]);
            record.setPartNo((String) desc[1]);
            record.setCtlgPartColorId((String) desc[2]);
            descriptions.add(record);
        }
        List<BaseAbstractDataRecord> colours = new ArrayList<BaseAbstractDataRecord>();
        for (Object[] colour : new Object[][] {{0, "BK", "Black"}, {3, "BK", "Noir"}, {0, "RD", "Red"}, {0, "WH", "White"}}) {
            ColorDescDataRecord record = new ColorDescDataRecord();
            record.setLangCd((Integer) colour[0]);
            record.setCtlgPartColorID((String) colour[1]);
            record.setCtlgPartColorDesc((String) colour[2]);
            colours.add(record);
        }
        Map<String, HashMap<Integer, HashMap<String, String>>> map = BuilderUtils.mapCatToExteriorColour(catalogueParts, descriptions, colours);
        // Language codes stay apart: 0 gives Black, 3 gives Noir.
        assertEquals(Map.of(0, Map.of("BK", "Black"), 3, Map.of("BK", "Noir")), map.get("12AB"));
        assertEquals(Map.of(0, Map.of("RD", "Red")), map.get("34CD"));
        assertEquals(Set.of("12AB", "34CD"), map.keySet());
    }
}
