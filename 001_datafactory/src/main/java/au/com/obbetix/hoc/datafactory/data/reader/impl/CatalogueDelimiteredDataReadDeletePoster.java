/*
 * For each input file, builds metadata for that file and starts a new source on the delimited-data
 * builder. It parses every non-empty line into a set of catalogue records, deletes what already
 * exists for those catalogues, and only then adds the records to the builder. Deletion has two
 * parts: a hot delete query per catalogue and configured document type, and removal of the
 * catalogue's folder under four image subfolders, followed by one removal of the sections folder.
 * The brand field is set per file in readData and read by deleteDocumentType, so each query uses
 * the brand of the file being processed.
 */
package au.com.obbetix.hoc.datafactory.data.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IDelimiteredDataBuilder;
import au.com.obbetix.datafactory.builder.impl.DelimiteredDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.hoc.datafactory.data.impl.CatalogDataRecord;
import au.com.obbetix.hoc.datafactory.parser.impl.CatalogDelimitedRecordParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.text.ParseException;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * Reads catalogue records from delimited files, deletes the existing documents
 * and images of each catalogue and then posts the records again.
 * 
 */
public class CatalogueDelimiteredDataReadDeletePoster implements IDataReader {

    private static final Logger LOG = Logger.getLogger(CatalogueDelimiteredDataReadDeletePoster.class);
    private final IBuildersFactory            factory;
    /**
     * Created only by the four-argument constructor; the three-argument constructor leaves it
     * null.
     */
    private final IDelimiteredDataBuilder          builder;
    protected SourceProcessMonitor sourceProcessMonitor;
    
    /**
     * Supplies the pipe-separated list of document types that deleteCatalogData reads.
     */
    private Configuration config;
    
    /**
     * Lower-cased franchise name of the current file, set in readData before any delete runs and
     * upper-cased again when each query is built.
     */
    private String brand;
    
    /**
     * doPost is passed unchanged to the DelimiteredDataBuilder.
     */
    public CatalogueDelimiteredDataReadDeletePoster(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception{
    	this.factory = factory;
    	builder = new DelimiteredDataBuilder(conf,factory,sourceProcessMonitor, doPost);
    	this.sourceProcessMonitor = sourceProcessMonitor;
    	config = conf;
    }
    
    /**
     * Creates no builder, so getBuilder returns null for instances made this way.
     */
    public CatalogueDelimiteredDataReadDeletePoster(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor) throws Exception{
    	this.factory = factory;
    	builder = null;
    	this.sourceProcessMonitor = sourceProcessMonitor;
    	config = conf;
    }

    @Override
    public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception {
    	
        for(File source : sources) {
            try {
                LOG.info("Start processing file: " + source.toString());
                
                // Each file gets its own MetaData copy with a fresh id from RecordIdGenerator.
                MetaData metaData = new MetaData(sourceMetaData);
                metaData.setId(RecordIdGenerator.nextId());
                
                DataSourcePropertiesReader.validateMetaDataSourceName(metaData,source);
                brand = metaData.getFrFranchiseName().toLowerCase();
                @SuppressWarnings("unchecked")
				CatalogDelimitedRecordParser parser = (CatalogDelimitedRecordParser) factory.createRecordParser(source,metaData,sourceProcessMonitor, builder); 
                // The builder is started on this source before the deletes and the addRecord calls
                // below use it.
                builder.startNewSource(parser,metaData);
                
                // Held in a HashSet, so records that are equal under CatalogDataRecord's equals
                // and hashCode appear only once.
                HashSet<CatalogDataRecord> catalogs = readCatalogFile(source, parser);
                // Every catalogue in the file is cleared before any of its records is added to the
                // builder.
                deleteCatalogData(catalogs);
				for (CatalogDataRecord catalog : catalogs) {
					builder.addRecord(catalog);
				}
                
            } 
            catch(ParseException e) {
                String errorMessage = "Failed to process file: " + source.getAbsolutePath() + ". File skipped";
                LOG.error(errorMessage, e);
            }
            catch(Exception e) {
                String errorMessage = "Failed to process file: " + source.getAbsolutePath();
                LOG.error(errorMessage, e);
                throw e;
            }
        }
    }

    /**
     * FileReader reads with the platform default charset; the parser adds records to the set
     * itself and its return value is not used.
     */
    protected HashSet<CatalogDataRecord> readCatalogFile(File source, CatalogDelimitedRecordParser parser) throws IOException {
        
    	BufferedReader reader = new BufferedReader(new FileReader(source));

        String record;
        HashSet<CatalogDataRecord> catalogs = new HashSet<>();
    	
        try {
            while ((record = reader.readLine()) != null){
            	try {
            		// Blank lines are skipped without reaching the parser.
            		if(record.length()==0) {
            			continue;
            		}
        		
            		parser.parseDelimiteredRecord(record, catalogs);
        			
                } catch(Exception e) {
                	// A failing line is logged and skipped so the rest of the file is still read;
                	// for example, a 200-character line is logged as its first 120 characters
                	// followed by "...".
                	LOG.error("Error during record processing \nRecord is skipped, file:"+ source.getName() + "\nRecord: "+ (record.length()>120?record.substring(0, 120) + "...":record),e);
                }
        	
            }//end while
        } finally {
            // Closes the reader even if the loop throws, and ignores any error from closing.
            IOUtils.closeQuietly(reader);
        }
        return catalogs;
    }
    
    protected void deleteCatalogData(HashSet<CatalogDataRecord> catalogs) throws Exception {
    	String CASCADING_DELETE_DOCUMENT_TYPES = DataSourcePropertiesReader.getParentProcess(this.config);
    	// splitPreserveAllTokens keeps empty tokens, so a value such as "A||B" gives three types,
    	// "A", "" and "B", and each of them gets a delete query.
    	final String []  arrDocTypes = StringUtils.splitPreserveAllTokens(CASCADING_DELETE_DOCUMENT_TYPES, "|");
    	
    	// the constructor sets up the shared production directory for the brand
    	new ImageFileDecryptor(brand);
    	// The static field is read after the constructor call above, so every catalogue in this
    	// call uses the same directory.
    	File imageProdDir = ImageFileDecryptor.parentProduction;
    	
    	for (CatalogDataRecord catalog : catalogs) {
    		// The part catalogue id is used both as the query value and as the folder name under
    		// each image subfolder.
    		String catalogCode = catalog.getPartCtlgId();
    		
    		//for any document type, delete the data in bo
			for(String documentType : arrDocTypes) {
				deleteDocumentType(catalogCode, documentType);
			}
			
			deleteImages(catalogCode, 
							imageProdDir,
							"illustrations");
			
			deleteImages(catalogCode, 
					imageProdDir,
					"thumbnails");
			
			deleteImages(catalogCode, 
					imageProdDir,
					"charts");
			
			deleteImages(catalogCode, 
					imageProdDir,
					"rects");
			
		}
    	
    	//the sections folder is removed once for all catalogues
    	Utils.deleteDir(new File(imageProdDir,"sections"));
    	
	}
    
    /**
     * Builds the path prodDir/name/catalogCode and deletes that folder only when its normalised
     * form lies strictly inside prodDir/name. For example, a code of "../x" normalises to
     * prodDir/x, which is outside the base, and a blank code normalises to the base itself; in
     * both cases a warning is logged and nothing is deleted.
     */
    private void deleteImages(String catalogCode, File acuraImageProdDir, String name) {
    	StringBuilder sb = new StringBuilder();
		sb.append(acuraImageProdDir)
			.append(Utils.getFileSeparator())
			.append(name)
			.append(Utils.getFileSeparator())
			.append(catalogCode);
		
		Path baseDir = new File(acuraImageProdDir, name).toPath().toAbsolutePath().normalize();
		Path targetDir = new File(sb.toString()).toPath().toAbsolutePath().normalize();
		if (!targetDir.startsWith(baseDir) || targetDir.equals(baseDir)) {
			LOG.warn("Catalogue code " + catalogCode + " does not denote a folder inside " + baseDir + ". Images not deleted");
			sb.delete(0, sb.length());
			return;
		}
		
		Utils.deleteDir(new File(sb.toString()));
		sb.delete(0, sb.length());
    }
    
    /**
     * For example, type "parts" with brand "abc" and code "C1" gives the query
     * "meta_documenttype:PARTSABC PartCtlgId:C1": the type and brand are upper-cased and joined
     * with no separator.
     */
    private void deleteDocumentType(String catalogCode, String documentType) throws Exception {
    	
    	StringBuilder sbDelete =  new StringBuilder();
		sbDelete.append("meta_documenttype")
		.append(':')
		.append(documentType.toUpperCase())
		.append(brand.toUpperCase())
		.append(' ')
		.append("PartCtlgId")
		.append(':')
		.append(catalogCode);
		
		builder.sendHotDeleteQuery(sbDelete.toString());
		sbDelete.delete(0, sbDelete.length());
    }

    /**
     * Passes completeSource on to the builder unchanged.
     */
    public void close(boolean completeSource) throws Exception{	
    	builder.complete(completeSource);
    }

	@Override
	public IBuilder getBuilder() {
		return builder;
	}
 
}
