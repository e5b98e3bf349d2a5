package au.com.obbetix.hoc.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.hoc.datafactory.data.BrandType;
import au.com.obbetix.hoc.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.hoc.datafactory.dataimport.SourceType;
import au.com.obbetix.hoc.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.hoc.datafactory.smart.data.impl.SupersessionSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Builds Smartstore supersession (SS) documents, one per forward supersession record, each
 * carrying the whole group of part numbers linked to that record.
 */
public class SupersessionSmartstoreBuilder extends SmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(SupersessionSmartstoreBuilder.class);

    public SupersessionSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost)
            throws Exception
    {
        super(configFileName, SmartDocumentType.SS.name(), context, doPost);
    }

    @Override
    protected void buildDocuments() throws Exception
    {
        // this method handles Acura and Honda, each with its own brand
        List<BaseAbstractDataRecord> supersessionList = BuilderRetrievalUtils.getPriceSSAcura(builderContext,
                PriceDataRecord.class);

        // map all the forward records as key<old partnumber, value<PriceDataRecord>>
        HashMap<String, HashSet<PriceDataRecord>> supersessionsForwardMap =
                BuilderUtils.mapSupersessionForward(supersessionList);
        // map all the back records as key<new partnumber, value<PriceDataRecord>>
        HashMap<String, HashSet<PriceDataRecord>> supersessionsBackMap =
                BuilderUtils.mapSupersessionBack(supersessionList);

        supersessionList = null;

        // The brand is stored as the enum name here, not as its description.
        buildSupersessionRecords(supersessionsBackMap, supersessionsForwardMap, BrandType.Acura.name());

        // now do the Honda records
        supersessionList = BuilderRetrievalUtils.getPriceSSHonda(builderContext, PriceDataRecord.class);
        // map all the forward records as key<old partnumber, value<PriceDataRecord>>
        supersessionsForwardMap = BuilderUtils.mapSupersessionForward(supersessionList);
        // map all the back records as key<new partnumber, value<PriceDataRecord>>
        supersessionsBackMap = BuilderUtils.mapSupersessionBack(supersessionList);
        supersessionList = null;

        buildSupersessionRecords(supersessionsBackMap, supersessionsForwardMap, BrandType.Honda.name());
    }

    private void buildSupersessionRecords(HashMap<String, HashSet<PriceDataRecord>> supersessionsBackMap,
            HashMap<String, HashSet<PriceDataRecord>> supersessionsForwardMap, String brand) throws Exception
    {
        // process forward records - using this will make sure only records that have supersessions are built.
        // we can then use the back map to build the supersession
        Set<String> forwardKeys = supersessionsForwardMap.keySet();

        for (String key : forwardKeys)
        {
            // process each value can do this as many times at the number of values to build the correct supersession for each old
            // partnumber that exists.
            HashSet<PriceDataRecord> supersessionFwdSet = supersessionsForwardMap.get(key);
            // An old part number with several replacements yields one document per replacement
            // record.
            for (PriceDataRecord ssRecord : supersessionFwdSet)
            {
                SupersessionSmartRecord smartRecord = createSupersession(supersessionsBackMap,
                        supersessionsForwardMap, brand, ssRecord);
                super.addRecord(smartRecord);
            }
        }
    }

    /**
     * Process the maps that were created from the database records to determine the groupings of supersessions
     */
    public static SupersessionSmartRecord createSupersession(
            HashMap<String, HashSet<PriceDataRecord>> supersessionsBackMap,
            HashMap<String, HashSet<PriceDataRecord>> supersessionsForwardMap, String brand,
            PriceDataRecord ssRecord)
    {
        // collect every part number of the chain, shared by both direction calls
        Set<String> supersessionSet = new HashSet<String>();

        // create a forward supersession relationship
        createSupersessionChainForward(ssRecord, supersessionSet, supersessionsForwardMap);
        // Runs after the forward pass on the same set, so numbers already reached going forwards
        // stop the backward walk from revisiting them.
        createSupersessionChainBackward(ssRecord, supersessionSet, supersessionsBackMap, supersessionsForwardMap);

        // turn the set into the supersession string format
        String supersession = au.com.obbetix.helper.datafactory.smart.builder.impl.BuilderUtils
                .getSupersession(supersessionSet);
        // this record includes the pointer to the new supersession number
        SupersessionSmartRecord smartRecord = createSupersessionSmartRecord(supersession, ssRecord, brand);
        supersessionSet.clear();
        return smartRecord;
    }

    private static SupersessionSmartRecord createSupersessionSmartRecord(String supersession,
            PriceDataRecord ssRecord, String brand)
    {
        SupersessionSmartRecord smartRecord = new SupersessionSmartRecord();
        smartRecord.setBrand(brand);
        smartRecord.setOldPartNumber(ssRecord.getPartNbr());
        smartRecord.setNewPartNumber(ssRecord.getSsPartNbr());
        smartRecord.setSupersession(supersession);
        return smartRecord;
    }

    /**
     * Adds this record's old number, then follows records whose old number is this record's new
     * number. A record is only followed if its new number is not yet in the set, which ends the
     * walk on cycles such as A to B to A.
     */
    private static void createSupersessionChainForward(PriceDataRecord ssRecord, Set<String> supersessionSet,
            HashMap<String, HashSet<PriceDataRecord>> supersessionsForwardMap)
    {
        supersessionSet.add(ssRecord.getPartNbr());
        String newPartNumber = ssRecord.getSsPartNbr();

        if (!Utils.isNullAndEmpty(newPartNumber))
        {
            Set<PriceDataRecord> supersessionsFwdSet = supersessionsForwardMap.get(newPartNumber);

            if (supersessionsFwdSet != null)
            {

                for (PriceDataRecord ssFwd : supersessionsFwdSet)
                {
                    if (!supersessionSet.contains(ssFwd.getSsPartNbr()))
                    {
                        createSupersessionChainForward(ssFwd, supersessionSet, supersessionsForwardMap);
                    }
                }
            }
        }
        // The new number is recorded even when no further record continues from it.
        supersessionSet.add(newPartNumber);

    }

    /**
     * Adds this record's new number, then follows records whose new number is this record's old
     * number. From each such older record it walks backwards again and then forwards from that
     * record's new number.
     */
    private static void createSupersessionChainBackward(PriceDataRecord ssRecord,
            Set<String> supersessionSet, HashMap<String, HashSet<PriceDataRecord>> supersessionsBackMap,
            HashMap<String, HashSet<PriceDataRecord>> supersessionsForwardMap)
    {
        String oldPartNumber = ssRecord.getPartNbr();
        supersessionSet.add(ssRecord.getSsPartNbr());

        if (!Utils.isNullAndEmpty(oldPartNumber))
        {
            Set<PriceDataRecord> supersessionsBackSet = supersessionsBackMap.get(oldPartNumber);

            if (supersessionsBackSet != null)
            {
                for (PriceDataRecord ssBack : supersessionsBackSet)
                {
                    // Records whose old number is already in the set are skipped, which ends the
                    // walk on cycles.
                    if (!supersessionSet.contains(ssBack.getPartNbr()))
                    {
                        createSupersessionChainBackward(ssBack, supersessionSet, supersessionsBackMap,
                                supersessionsForwardMap);
                        createSupersessionChainForward(ssBack, supersessionSet, supersessionsForwardMap);
                    }
                }
            }
        }
        supersessionSet.add(ssRecord.getPartNbr());

    }

    @Override
    protected void cleanStorage() throws Exception
    {
        StringBuilder query = new StringBuilder();

        // Matches every SS document, Acura and Honda alike.
        query.append("meta_documenttype").append(':')
                .append(SmartDocumentType.SS.name());

        if (logger.isInfoEnabled())
        {
            logger.info(String.format("delete smart storage for %s", SmartDocumentType.SS.name()));
        }
        super.sendDeleteQuery(query.toString(), SupersessionSmartRecord.class.getSimpleName());
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        return new String[]
        {SourceType.PRICESSACURA.name(), SourceType.PRICESSHONDA.name()};
    }

    @Override
    protected String getVersionDocumentType()
    {
        return SmartDocumentType.SS.name();
    }

    protected void retrieveSmartstoreDocument() throws Exception
    {
    }
}
