/*
 * Reads raw binary hotspot files one record at a time and hands each record to the raw-data
 * builder. Records are framed by a two-byte length header unless a fixed record length is
 * configured. The parser keeps its hotspot map in static state: readData calls setHotspotsMap
 * before each file, and readFile reads the map back through getHotspotsMap after the last record.
 * The map is compared against the catalogue folder to find illustrations that have no hotspots.
 * Missing pairs from all files are collected in memory and written to the report once, after the
 * loop.
 */
package au.com.obbetix.hoc.datafactory.data.reader.impl;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.IRawDataBuilder;
import au.com.obbetix.datafactory.builder.impl.RawDataBuilder;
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
import au.com.obbetix.hoc.datafactory.parser.impl.HotspotRawRecordParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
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
 * Reads length-prefixed raw hotspot records and writes the catalogue
 * illustrations without hotspots to a report.
 * 
 */
public class HotspotsRawDataReader implements IDataReader {

    private static final Logger LOG = Logger.getLogger(HotspotsRawDataReader.class);
    private final IBuildersFactory            factory;
    private final IRawDataBuilder          builder;
    protected SourceProcessMonitor sourceProcessMonitor;
    
    private Configuration config;
    
    private String brand;
    /**
     * 5 * 1024 = 5120 is the largest body allowed; the buffer has two extra bytes for the header.
     */
    public static final int MAX_RECORD_LENGTH   = 5 * 1024;
    /**
     * Zero means each record carries its own length in its header; any other value is a fixed
     * total record length that includes the two header bytes.
     */
    private final int defaultRecordLength;
    /**
     * Named after the source type: a type X gives X-MissingHotspots.txt in the reporting
     * directory.
     */
    private File report;
    
    public HotspotsRawDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception{
    	this.factory = factory;
    	builder = new RawDataBuilder(conf,factory,sourceProcessMonitor, doPost);
    	this.sourceProcessMonitor = sourceProcessMonitor;
    	config = conf;
    	defaultRecordLength  = DataSourcePropertiesReader.getRecordLength(conf);
    	String reportsDir = ApplicationPropertiesReader.getReportingDirName();
    	// The header line is written here with the final flag set to false; readData later writes
    	// to the report with it set to true.
    	report = new File(reportsDir,  factory.getSourceType() + "-MissingHotspots.txt");
		au.com.obbetix.hoc.datafactory.utils.Utils.writeToFile(report, "CATALOGUE, ILLUSTRATION" + Utils.getLineSeparator(), false);
    }
    
    /**
     * Sets up neither a builder nor a report file.
     */
    public HotspotsRawDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor) throws Exception{
    	this.factory = factory;
    	builder = null;
    	this.sourceProcessMonitor = sourceProcessMonitor;
    	config = conf;
    	defaultRecordLength  = DataSourcePropertiesReader.getRecordLength(conf);
    }

    @Override
    public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws BadFileFormatException, IOException, Exception {
    	// Shared by all files; if a non-parse exception ends the loop, the lines collected so far
    	// are never written.
    	StringBuilder sbReport = new StringBuilder();
        for(File source : sources) {
            BufferedInputStream in = null;
            try {
                LOG.info("Start processing file: " + source.toString());
                
                MetaData metaData = new MetaData(sourceMetaData);
                metaData.setId(RecordIdGenerator.nextId());
                
                DataSourcePropertiesReader.validateMetaDataSourceName(metaData,source);
                brand = metaData.getFrFranchiseName().toLowerCase();
                
                HotspotRawRecordParser parser = (HotspotRawRecordParser) factory.createRecordParser(source,metaData,sourceProcessMonitor, this.builder); 
                this.builder.startNewSource(parser,metaData);
                
                // Called before readFile, which reads the same static map back once the whole file
                // has been passed to the builder.
                HotspotRawRecordParser.setHotspotsMap();
                HashMap<String, HashSet<String>> hotspotsMap = readFile(source, parser, in);
                
                File hotspotFolder = source.getParentFile();
                // The catalogue folder is taken to be the grandparent of the hotspot file, so
                // .../CAT1/hotspots/f gives .../CAT1.
                File catalogue = hotspotFolder.getParentFile();
                HashMap<String, HashSet<String>> missingHotspotsMap = au.com.obbetix.hoc.datafactory.utils.Utils.getMissingHotspots(hotspotsMap, brand, catalogue);
				// Each catalogue and illustration pair becomes one "catalogue,illustration" line.
				if(missingHotspotsMap.size()>0){
                	for(String catalog:missingHotspotsMap.keySet()){
                		for(String illustration: missingHotspotsMap.get(catalog)){
                			sbReport.append(catalog)
                			.append(",")
                			.append(illustration)
                			.append(Utils.getLineSeparator());
                		}
                	}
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
        
        au.com.obbetix.hoc.datafactory.utils.Utils.writeToFile(report, sbReport.toString(), true);
    }
    
    /**
     * The loop ends when fewer than two header bytes can be read, so a trailing single byte is
     * ignored without an error.
     */
    public HashMap<String, HashSet<String>> readFile(File source, HotspotRawRecordParser parser, BufferedInputStream in)
            throws Exception {
    	
    	in = new BufferedInputStream(new FileInputStream(source));
    	
    	try {
	    	long cursor = 0;
	    	byte[] buff = new byte[MAX_RECORD_LENGTH + 2];
	    	int length = 0;
	    	// each record starts with a 2-byte length unless a fixed record length is configured
	    	while(in.read(buff, 0, 2) == 2) {
	    		// cursor counts the bytes consumed and is used only to give the position in the
	    		// error message for a short record.
	    		cursor += 2;
	    		if(defaultRecordLength == 0) {
	    			// With no fixed length configured, the body length is taken from the first two
	    			// bytes of the buffer through Utils.arr2short.
	    			length = Utils.arr2short(buff, 0);
	    		} else {
	    			// With a fixed length, the header bytes are still consumed but not used; for
	    			// example, a configured length of 100 reads a 98-byte body.
	    			length = defaultRecordLength -2;
	    		}
	    		// Rejects any length that cannot fit into the buffer after the header: more than
	    		// 5120 or below zero.
	    		if(length > MAX_RECORD_LENGTH || length < 0 ) {
	    			throw new BadFileFormatException("Unsupported record length: " + length);
	    		}
	    		// One read must return the whole body; a shorter read is reported at cursor +
	    		// length, where the record should have ended.
	    		if(in.read(buff, 2, length) == length) {
	    			cursor += length;
	    		}else {
	    			throw new BadFileFormatException("File format is incorrect starting from position " + (cursor+length));
	    		}
	    		// The builder gets the header and body together, length + 2 bytes from the start
	    		// of a buffer that the next record overwrites.
	    		builder.addRecord(buff, length+2);
	    	}
    	} finally {
    		// Closes the stream even when a format error is thrown.
    		IOUtils.closeQuietly(in);
    	}
    	HashMap<String, HashSet<String>> hotspotsMap= HotspotRawRecordParser.getHotspotsMap();
    	return hotspotsMap;
    }

    public void close(boolean completeSource) throws Exception{	
    	builder.complete(completeSource);
    }

	@Override
	public IBuilder getBuilder() {
		return builder;
	}
 
}
