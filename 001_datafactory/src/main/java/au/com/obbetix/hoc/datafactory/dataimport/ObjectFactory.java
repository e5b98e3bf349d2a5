/*
 * Chooses the record parser and data reader for the one source type named in the configuration, so
 * the shared import pipeline can process each kind of delimited, hotspot and price source. init
 * must run first: it keeps the configuration and turns the configured string into a SourceType
 * constant, and both createRecordParser and createDataReader switch on that constant. Each parser
 * class serves the two brand-specific constants of its kind. Readers come from the base factory
 * except for catalogue, illustration and hotspot sources.
 */
package au.com.obbetix.hoc.datafactory.dataimport;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.AbstractBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.hoc.datafactory.data.reader.impl.CatalogueDelimiteredDataReadDeletePoster;
import au.com.obbetix.hoc.datafactory.data.reader.impl.HotspotsRawDataReader;
import au.com.obbetix.hoc.datafactory.data.reader.impl.IllustrationDelimiteredDataReader;
import au.com.obbetix.hoc.datafactory.parser.impl.CatalogDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.ColrDescDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.HotspotRawRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.IllstrgDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.IllustrDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.MdlMstrDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.MdlMstrsDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.NarrowStDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.PartCommDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.PartDescDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.PartGlbDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.PriceDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.RectsDelimiteredRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.RefPartDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.SectStrsDelimitedRecordParser;
import au.com.obbetix.hoc.datafactory.parser.impl.SectionsDelimitedRecordParser;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One instance serves a single source type; sourceType is null until init succeeds, and a switch
 * over a null enum throws NullPointerException, so the create methods and getSourceType depend on
 * init having run.
 */
public class ObjectFactory extends AbstractBuildersFactory {

    /** source type.*/
    private SourceType sourceType;

    /** Data Source directory.*/
    private static final String DATA_SOURCE_DIR = "data.source.dir";

    /** data source type.*/
    private String dataSourceType;

    /** Config.*/
    private Configuration config;

    /**
     * Runs the base init first, so base state is set up even when the source type below is
     * rejected and this method throws.
     */
    @Override
    public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
        super.init(repositoryType, conf, doDataMonitoring);
        // Kept for getConfig and for the hotspot parsers; createDataReader uses the configuration
        // passed to it instead.
        this.config = conf;

        // the configured source type must match a SourceType constant name
        String source = DataSourcePropertiesReader.getSourceType(conf);
        dataSourceType = source;
        // Enum.valueOf matches the exact, case-sensitive constant name; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException, leaving dataSourceType
        // holding the raw string while sourceType keeps its earlier value.
        sourceType = SourceType.valueOf(source);
    }

    /**
     * Null until init has run.
     */
    public Configuration getConfig() {
        return config;
    }

    /**
     * Builds a new parser on every call; apart from the hotspot kind, every parser receives just
     * the metadata, directory name and monitor, and both brand constants of a kind map to the same
     * parser class.
     */
    public AbstractRecordParser createRecordParser(MetaData metaData, String directoryName,
        SourceProcessMonitor monitor) throws Exception {

        AbstractRecordParser recParser;

        // For example, either price constant yields a PriceDelimitedRecordParser, and either rects
        // constant a RectsDelimiteredRecordParser.
        switch(sourceType) {

        case COLRDESCACURA:
            recParser = new ColrDescDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case COLRDESCHONDA:
            recParser = new ColrDescDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case CATALOGACURA:
            recParser = new CatalogDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case CATALOGHONDA:
            recParser = new CatalogDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case ILLSTRGACURA:
            recParser = new IllstrgDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case ILLSTRGHONDA:
            recParser = new IllstrgDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case ILLUSTRACURA:
            recParser = new IllustrDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case ILLUSTRHONDA:
            recParser = new IllustrDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case MDLMSTRACURA:
            recParser = new MdlMstrDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case MDLMSTRHONDA:
            recParser = new MdlMstrDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case MDLMSTRSACURA:
            recParser = new MdlMstrsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case MDLMSTRSHONDA:
            recParser = new MdlMstrsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case NARROWSTACURA:
            recParser = new NarrowStDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case NARROWSTHONDA:
            recParser = new NarrowStDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTCOMMACURA:
            recParser = new PartCommDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTCOMMHONDA:
            recParser = new PartCommDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTDESCACURA:
            recParser = new PartDescDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTDESCHONDA:
            recParser = new PartDescDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTGLBACURA:
            recParser = new PartGlbDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PARTGLBHONDA:
            recParser = new PartGlbDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case REFPARTACURA:
            recParser = new RefPartDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case REFPARTHONDA:
            recParser = new RefPartDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case SECTIONSACURA:
            recParser = new SectionsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case SECTIONSHONDA:
            recParser = new SectionsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case SECTSTRSACURA:
            recParser = new SectStrsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case SECTSTRSHONDA:
            recParser = new SectStrsDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        // Hotspot parsers are the only ones that also receive the configuration stored by init.
        case HOTSPOTACURA:
            recParser = new HotspotRawRecordParser(metaData, directoryName, monitor, config);
            break;
        case HOTSPOTHONDA:
            recParser = new HotspotRawRecordParser(metaData, directoryName, monitor, config);
            break;
        case PRICESSACURA:
            recParser = new PriceDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case PRICESSHONDA:
            recParser = new PriceDelimitedRecordParser(metaData, directoryName, monitor);
            break;
        case RECTSACURA:
            recParser = new RectsDelimiteredRecordParser(metaData, directoryName, monitor);
            break;
        case RECTSHONDA:
            recParser = new RectsDelimiteredRecordParser(metaData, directoryName, monitor);
            break;
        // Any constant without a case above ends here, so a SourceType constant with no matching
        // case fails at parser creation with its name in the message instead of returning null.
        default:
            throw new Exception("Unsupported source type in the object factory: " + sourceType);
        }

        return recParser;
    }

    /**
     * Specialised readers receive this factory along with the configuration, monitor and doPost
     * flag; the configuration here is the caller's argument, not the one stored by init. A new
     * reader is created on each call.
     */
    @Override
    public IDataReader createDataReader(Configuration config, SourceProcessMonitor monitor, boolean doPost) throws Exception {

        IDataReader dataReader = null;

        switch(sourceType) {
            // Catalogue, illustration and hotspot sources get dedicated readers, each kind mapping
            // its two brand constants to one reader class.
            case CATALOGACURA:
                dataReader = new CatalogueDelimiteredDataReadDeletePoster(config, this, monitor, doPost);
                break;
            case CATALOGHONDA:   
                dataReader = new CatalogueDelimiteredDataReadDeletePoster(config, this, monitor, doPost);
                break;
            case ILLUSTRACURA:
                dataReader = new IllustrationDelimiteredDataReader(config, this, monitor, doPost);
                break;
            case ILLUSTRHONDA:
                dataReader = new IllustrationDelimiteredDataReader(config, this, monitor, doPost);
                break;
            case HOTSPOTACURA:
                dataReader = new HotspotsRawDataReader(config, this, monitor, doPost);
                break;
            case HOTSPOTHONDA:
                dataReader = new HotspotsRawDataReader(config, this, monitor, doPost);
                break;
            // Every other constant, including kinds that have a parser case above, uses the base
            // factory's reader.
            default:
                dataReader = super.createDataReader(config, monitor, doPost);
                break;
        }

        return dataReader;
    }

    /**
     * Returns the constant's name, which after a successful init equals the configured string;
     * before init it throws NullPointerException.
     */
    @Override
    public String getSourceType() {
        return sourceType.name();
    }

    /**
     * Raw configured string, assigned before the valueOf check, so it is filled even when that
     * check throws.
     */
    public String getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Returns null for every type id; no record type is resolved here.
     */
    public BaseAbstractDataRecord getObjectType(String typeId) throws Exception {
        return null;
    }

    /**
     * Returns the fixed string data.source.dir, which reads as a configuration key rather than a
     * directory path.
     */
    public String getSourceLocation() {
        return DATA_SOURCE_DIR;
    }

    /**
     * Always an empty string.
     */
    public String getStorageEndUrl() {
        return "";
    }

    /**
     * Always null; this factory loads no Spring context.
     */
    public ClassPathXmlApplicationContext loadSpringContext() {
        return null;
    }
}
