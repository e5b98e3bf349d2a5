package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.HotspotDataRecord;
import au.com.obbetix.hoc.datafactory.data.reader.impl.ImageFileDecryptor;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Rects file builder
 * Creates the required rects file for each illustration and writes it to disk.
 */
public class RectFilesSmartstoreBuilder extends SmartstoreBuilder {

    private static final Logger logger = Logger.getLogger(RectFilesSmartstoreBuilder.class);

    private static final String RECT_EXTENSION = ".rct";

    /**
     * Creates the rects file builder which writes one .rct file per illustration from the data in
     * the hotspot tables
     * 
     * @param context
     * @param configFileName name of the properties file where to get general datafactory
     *        information.
     * @param doPost Boolean indicating whether the json document is sent to the smart storage after
     *        writing it to disk
     * @throws Exception
     */
    public RectFilesSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(configFileName, SourceType.RCT.name(), context, doPost);
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#cleanStorage()
     */
    @Override
    protected void cleanStorage() throws Exception {
        //NO-OP

    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getInfostoreSourceTypes()
     */
    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] {au.com.obbetix.hoc.datafactory.dataimport.SourceType.HOTSPOTACURA.name(),
                        au.com.obbetix.hoc.datafactory.dataimport.SourceType.HOTSPOTHONDA.name()};
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#getVersionDocumentType()
     */
    @Override
    protected String getVersionDocumentType() {
        return SourceType.RCT.name();
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Not needed.
    }

    /*
     * (non-Javadoc)
     * 
     * @see au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder#buildDocuments()
     */
    @Override
    protected void buildDocuments() throws Exception {
        // Acura hotspots are written before Honda, each into its own brand directory.
        List<BaseAbstractDataRecord> hotspotList = BuilderRetrievalUtils.getHotspotsAcura(builderContext,
                        HotspotDataRecord.class);
        // Map structure is: catalogue-->illustration-->list<hotspots>.
        HashMap<String, HashMap<String, List<HotspotDataRecord>>> hotspotsMap = BuilderUtils
                        .mapCatToIllustrationToHotspots(hotspotList);
        // The list is dropped once mapped; the map holds the records that are needed.
        hotspotList = null;

        createRects(hotspotsMap, BrandType.Acura.getDescription(), true);

        hotspotList = BuilderRetrievalUtils.getHotspotsHonda(builderContext, HotspotDataRecord.class);
        // Map structure is: catalogue-->illustration-->list<hotspots>.
        hotspotsMap = BuilderUtils.mapCatToIllustrationToHotspots(hotspotList);
        hotspotList = null;

        createRects(hotspotsMap, BrandType.Honda.getDescription(), true);

    }

    /**
     * @param hotspotsMap
     * @param brand
     * @param write true to write the rects files to disk, false to return them in the map
     * @return map of illustration code to rects content, filled only when not writing
     * @throws IOException
     */
    public static HashMap<String, String> createRects(
                    HashMap<String, HashMap<String, List<HotspotDataRecord>>> hotspotsMap,
                    String brand, boolean write) throws IOException {
        // Files go under a brand directory from the configured source directory, then "rects",
        // then one directory per catalogue.
        String sourceDataDirectory = ApplicationPropertiesReader.getDataSourceDirName();
        File newDirectory = getNewRectsDirectory(sourceDataDirectory, brand);

        // Filled only when write is false. Keys are illustration codes alone, so if the same code
        // appears in two catalogues, only the last one processed is kept.
        HashMap<String, String> rectsMap = new HashMap<String, String>();

        // For each catalogue creates the required rects files...
        Set<String> catKeys = hotspotsMap.keySet();
        for (String catalogueCode : catKeys) {
            File catRectDir = ImageFileDecryptor.getNewDirectory(newDirectory, catalogueCode);
            HashMap<String, List<HotspotDataRecord>> illustMap = hotspotsMap.get(catalogueCode);
            Set<String> illustKeys = illustMap.keySet();

            // Go for each illustration and create the rects content and write to file...
            for (String illustrationCode : illustKeys) {

                List<HotspotDataRecord> hotspots = illustMap.get(illustrationCode);
                String content = createRectContent(hotspots);
                // An illustration whose content is empty produces neither a file nor a map entry.
                if (write && !Utils.isNullAndEmpty(content)) {
                    writeRectsFile(content, catRectDir, illustrationCode);

                } else if (!write && !Utils.isNullAndEmpty(content)) {
                    rectsMap.put(illustrationCode, content);
                }
            }
        }
        return rectsMap;
    }

    /**
     * The file name is the illustration code plus ".rct", placed inside the catalogue directory.
     */
    private static void writeRectsFile(String content, File catRectDir, String illustrationCode) throws IOException {
        // Creates the file containing the rects for each illustration.
        File illustrationRect = new File(catRectDir.getPath(), illustrationCode + RECT_EXTENSION);

        // Write the rects file to disk.
        au.com.obbetix.hoc.datafactory.utils.Utils.writeToFile(illustrationRect, content, false);
    }

    /**
     * @param hotspots
     * @return the rects content for the given hotspots
     */
    public static String createRectContent(List<HotspotDataRecord> hotspots) {

        StringBuilder sb = new StringBuilder();
        String content = "";

        // Sorting hotspots by RefNoText
        // sort retrieved list of hotspots first
        if (hotspots != null) {
            // Sorts the caller's list in place by RefNoText in string order, so "10" comes before
            // "9". A null element or null RefNoText throws NullPointerException.
            Collections.sort(hotspots, new Comparator<HotspotDataRecord>() {
                @Override
                public int compare(HotspotDataRecord o1, HotspotDataRecord o2) {
                    return o1.getRefNoText().compareTo(o2.getRefNoText());
                }
            });

            // For each hotspot, append the content of the rect file
            for (HotspotDataRecord rect : hotspots) {
                // Each hotspot's toString supplies its text, and nothing is added between entries.
                sb.append(rect.toString());
            }
        }
        // Removes only one trailing line separator from the joined text. A null list returns an
        // empty string.
        if (sb.length() > 1) {
            content = StringUtils.removeEnd(sb.toString(), Utils.getLineSeparator());
        }

        return content;
    }

    private static File getNewRectsDirectory(String sourceDataDirectory, String brand) {
        // Get the directory for the brand...
        File parent = ImageFileDecryptor.getNewBrandDirectory(sourceDataDirectory, brand);

        // Then create the rects directory
        File newRectsDir = ImageFileDecryptor.getNewDirectory(parent, "rects");
        return newRectsDir;
    }

}
