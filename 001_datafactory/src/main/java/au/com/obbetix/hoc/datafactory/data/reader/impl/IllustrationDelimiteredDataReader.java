/*
 * Reads delimited illustration files line by line: the parser turns each non-empty line into an
 * IllustrDataRecord and is also given a catalogue-to-illustrations map. After each file is read,
 * the map's pairs are appended to a report for the source type as catalogue,illustration lines.
 * The four-argument constructor writes the report header, and every file appends its own block
 * straight after it is read, so files processed before a failure are already in the report. A
 * ParseException skips the file; any other exception is logged and rethrown, which stops the
 * batch.
 */
package au.com.obbetix.hoc.datafactory.data.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IDelimiteredDataBuilder;
import au.com.obbetix.datafactory.builder.impl.DelimiteredDataBuilder;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.BadFileFormatException;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.hoc.datafactory.data.impl.IllustrDataRecord;
import au.com.obbetix.hoc.datafactory.parser.impl.IllustrDelimitedRecordParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * 
 * Reads delimited illustration records, posts them and writes the
 * catalogue/illustration pairs collected by the parser to a report.
 * 
 */
public class IllustrationDelimiteredDataReader implements IDataReader {

    private static final Logger LOG = Logger.getLogger(IllustrationDelimiteredDataReader.class);
    private final IBuildersFactory            factory;
    private final IDelimiteredDataBuilder          builder;
    protected SourceProcessMonitor sourceProcessMonitor;
    
    private Configuration config;
    
    private String brand;
    private File report;
    
    public IllustrationDelimiteredDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception{
    	this.factory = factory;
    	builder = new DelimiteredDataBuilder(conf,factory,sourceProcessMonitor, doPost);
    	this.sourceProcessMonitor = sourceProcessMonitor;
    	config = conf;
    	String reportsDir = ApplicationPropertiesReader.getReportingDirName();
    	// A source type X gives X-MissingIllustrations.txt in the reporting directory.
    	report = new File(reportsDir,  factory.getSourceType() + "-MissingIllustrations.txt");
		au.com.obbetix.hoc.datafactory.utils.Utils.writeToFile(report, "CATALOGUE, ILLUSTRATION" + Utils.getLineSeparator(), false);
    }
    
    /**
     * Sets up neither a builder nor a report file.
     */
    public IllustrationDelimiteredDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor) throws Exception{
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
                
                MetaData metaData = new MetaData(sourceMetaData);
                metaData.setId(RecordIdGenerator.nextId());
                
                DataSourcePropertiesReader.validateMetaDataSourceName(metaData,source);
                brand = metaData.getFrFranchiseName().toLowerCase();
                
                @SuppressWarnings("unchecked")
				IllustrDelimitedRecordParser parser = (IllustrDelimitedRecordParser) factory.createRecordParser(source,metaData,sourceProcessMonitor, this.builder); 
                this.builder.startNewSource(parser,metaData);
                
                // readFile creates a fresh map for each file, so each report block covers only
                // that file.
                HashMap<String, HashSet<String>> illustMap = readFile(source, parser);
                StringBuilder sb = new StringBuilder();
                HashSet<String> illustrations = null;
				if(illustMap.size()>0){
                	for(String catalog:illustMap.keySet()){
                		for(String illustration: illustMap.get(catalog)){
                			sb.append(catalog)
                			.append(",")
                			.append(illustration)
                			.append(Utils.getLineSeparator());
                		}
                	}
                }
				// Written once per file, even when the map is empty and the text is blank.
				au.com.obbetix.hoc.datafactory.utils.Utils.writeToFile(report, sb.toString(), true);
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
    
    public HashMap<String, HashSet<String>> readFile(File source, IllustrDelimitedRecordParser parser) throws IOException {
        
    	// FileReader decodes the file with the platform default charset.
    	BufferedReader reader = new BufferedReader(new FileReader(source));

        String record;
    	
        HashMap<String, HashSet<String>> illustMap = new HashMap<String, HashSet<String>>();
        try {
            while ((record = reader.readLine()) != null){
            	try {
            		if(record.length()==0) {
            			continue;
            		}
        		
            		// The parser gets the same map for every line of this file, so the pairs build
            		// up over the whole file.
            		IllustrDataRecord rec = (IllustrDataRecord)parser.parseDelimiteredRecord(record, illustMap);
            		// Records reach the builder only when one exists; the line is parsed either
            		// way.
            		if(builder!=null){
            			builder.addRecord(rec);
            		}
                } catch(Exception e) {
            		// A failing line is logged with at most its first 120 characters and skipped,
            		// so one bad line does not lose the rest of the file.
            		LOG.error("Error during record processing \nRecord is skipped, file:" + source.getName() +
            				"\nRecord: "+ (record.length()>120?record.substring(0, 120) + "...":record),e);
                }
        	
            }//end while
        } finally {
            // Closes the reader even if the loop throws, and ignores any error from closing.
            IOUtils.closeQuietly(reader);
        }
        return illustMap;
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
